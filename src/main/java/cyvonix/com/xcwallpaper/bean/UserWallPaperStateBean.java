/*
 * Holds one page of the server's answer about the user's uploads as plain fields with getters and
 * setters. Nothing here checks or converts a value, so whatever the answer carries, including a
 * missing list, reaches the caller unchanged. The nested item type holds the per-upload fields.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of user/index type 9: the review state of the user's uploaded wallpapers, one item per upload; thumb is relative to baseurl.
 */
public class UserWallPaperStateBean {
    private int code;
    private String baseurl;
    /**
     * The number of pages the server reports for this listing, used to tell whether a further page
     * can be asked for.
     */
    private int totalPage;
    /**
     * One element per upload on this page; the field stays null when the answer has no list.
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
     * One upload: its state as title, counts, and upload time as yyyy-MM-dd HH:mm:ss.
     */
    public static class ListBean {
        private String thumb;
        private String title;
        /**
         * Both counts are kept as text just as the server sends them, so a caller must parse them
         * before comparing or adding.
         */
        private String like_num;
        private String down_num;
        private String create_at;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
