/*
 * Holds one page of the user's uploads: a status code, a base address, the page count and items.
 * Each item keeps only its two image paths.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of user/index type 6: a page of the user's uploads; thumb and big are relative to baseurl.
 */
public class UpLoadJsonBean {
    /**
     * Stays 0 when the answer omits it.
     */
    private int code;
    private String baseurl;
    /**
     * An int that defaults to 0 when unset.
     */
    private int totalPage;
    /**
     * Null until set; check it before iterating.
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
     * One upload.
     */
    public static class ListBean {
        /**
         * Each item has no id, so the two paths are all that is available for showing it.
         */
        private String thumb;
        private String big;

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
    }
}
