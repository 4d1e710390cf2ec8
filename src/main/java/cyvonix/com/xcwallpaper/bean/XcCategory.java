/*
 * Plain holder of the category answer: a status code, an update time and the list of categories,
 * each with an id and a name. It only has getters and setters, with no checks.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of MobileWallpaper/index type 6: the categories and the time they were last changed.
 */
public class XcCategory {
    private int code;
    /**
     * An int in whatever unit the server sends. Comparing it with an earlier answer's value is how
     * a change can be spotted.
     */
    private int updatatime;
    private List<CatelistBean> catelist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getUpdatatime() {
        return updatatime;
    }

    public void setUpdatatime(int updatatime) {
        this.updatatime = updatatime;
    }

    public List<CatelistBean> getCatelist() {
        return catelist;
    }

    public void setCatelist(List<CatelistBean> catelist) {
        this.catelist = catelist;
    }

    /**
     * One category.
     */
    public static class CatelistBean {
        /**
         * The id is text, not a number, so compare it with equals, not with ==.
         */
        private String cate_id;
        private String name;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
