/*
 * Holds one recommendation page: a status code, a base address, the page count and a list of
 * groups. Each group nests its own wallpaper list. Those items subclass CategoryItmBean.ListBean,
 * so they reuse its fields and are Serializable, even though this outer class is not.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of Recommend/api type 1: a page of recommended wallpaper groups; thumb and big are relative to baseurl.
 */
public class RecommandBean {
    /**
     * An int that stays 0 when unset.
     */
    private int code;
    private String baseurl;
    private int totalPage;
    /**
     * There are two levels of lists: list holds the groups, and each group's wallpaper holds the
     * items. Either one can be null.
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
     * One group: title, text, creation time in Unix seconds, and its 2 to 9 wallpapers.
     */
    public static class ListBean {
        private String title;
        private String content;
        /**
         * Held as a String, so parse it to a long before formatting it as a date.
         */
        private String create_at;
        /**
         * Each WallpaperBean is a CategoryItmBean.ListBean, so a group's items can go wherever
         * that type is expected.
         */
        private List<WallpaperBean> wallpaper;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public List<WallpaperBean> getWallpaper() {
            return wallpaper;
        }

        public void setWallpaper(List<WallpaperBean> wallpaper) {
            this.wallpaper = wallpaper;
        }

        /**
         * One wallpaper of a group.
         */
        public static class WallpaperBean extends CategoryItmBean.ListBean {
        }
    }
}
