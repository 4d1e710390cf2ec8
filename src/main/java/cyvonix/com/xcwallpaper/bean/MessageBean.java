/*
 * Holds one page of messages: a status code, an int time value, the page count and the messages.
 * Each message is cut down to its text alone.
 */
package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of user/index type 8: a page of the user's system messages and the time of the newest one.
 */
public class MessageBean {
    private int code;
    /**
     * Unlike the String time fields in the other beans, this one is an int and defaults to 0.
     */
    private int updatatime;
    private int totalPage;
    /**
     * Null until set; an empty page and a missing list are different cases.
     */
    private List<ListBean> list;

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
     * One message.
     */
    public static class ListBean {
        /**
         * Content is the only field kept per message, which matches the single text column of
         * MessageDataBean.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
