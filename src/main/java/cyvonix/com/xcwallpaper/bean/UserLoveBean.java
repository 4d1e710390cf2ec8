package cyvonix.com.xcwallpaper.bean;

import java.util.List;

/**
 * Server answer of user/index type 7: a page of the wallpapers the user liked; thumb and big are relative to baseurl.
 */
public class UserLoveBean {
    private int code;
    private String baseurl;
    private int totalPage;
    /**
     * Each element is a CategoryItmBean.ListBean and so Serializable. A List of them is still not
     * a List<CategoryItmBean.ListBean>; pass it on through a wildcard or a copy.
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
     * One liked wallpaper.
     */
    public static class ListBean extends CategoryItmBean.ListBean {
    }
}
