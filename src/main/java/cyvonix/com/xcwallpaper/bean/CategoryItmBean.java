/*
 * Holds one page of a category's wallpapers: a status code, a base address, a total, a page count
 * and the items. The fields keep the answer's snake_case spelling, so renaming one leaves it unset
 * after parsing. The page and its items both implement Serializable, so they can travel whole in
 * an Intent or Bundle.
 */
package cyvonix.com.xcwallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server answer of MobileWallpaper/index type 7: a page of one category's wallpapers; thumb and big are relative to baseurl. Its items are handed to the viewer.
 */
public class CategoryItmBean implements Serializable {
    /**
     * An int, so it stays 0 when the answer lacks it.
     */
    private int code;
    private String baseurl;
    /**
     * The total is a String while totalPage is an int, so parse total before comparing it with a
     * count.
     */
    private String total;
    /**
     * Stays 0 if it was never set.
     */
    private int totalPage;
    /**
     * Null until set; check before iterating. Serializing the page works only because every
     * element is a Serializable ListBean.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One wallpaper, as the grids, the history and the viewer hand it on.
     */
    public static class ListBean implements Serializable {
        /**
         * ListBean implements Serializable on its own because a nested class does not inherit that
         * from its outer class. RecommandBean's WallpaperBean and UserLoveBean.ListBean both
         * extend it, so a field added here appears in both.
         */
        private String wp_id;
        private String cate_id;
        private String user_id;
        private String thumb;
        private String big;
        private String wp_path;
        /**
         * The like and download counts are text; to change one, parse it to int and write it back
         * as a string.
         */
        private String like_num;
        private String down_num;
        /**
         * Kept as text exactly as received.
         */
        private String time;
        /**
         * bzdesc is the one field that CategoryItemData does not store.
         */
        private String bzdesc;

        public String getWp_id() {
            return wp_id;
        }

        public void setWp_id(String wp_id) {
            this.wp_id = wp_id;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public String getWp_path() {
            return wp_path;
        }

        public void setWp_path(String wp_path) {
            this.wp_path = wp_path;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getDown_num() {
            return down_num;
        }

        public void setDown_num(String down_num) {
            this.down_num = down_num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBzdesc() {
            return bzdesc;
        }

        public void setBzdesc(String bzdesc) {
            this.bzdesc = bzdesc;
        }
    }
}
