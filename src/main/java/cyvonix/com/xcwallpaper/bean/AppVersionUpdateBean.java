package cyvonix.com.xcwallpaper.bean;

/**
 * Server answer of Update/index type 1: the latest version's info.
 */
public class AppVersionUpdateBean {
    private int code;
    private AppinfoBean appinfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AppinfoBean getAppinfo() {
        return appinfo;
    }

    public void setAppinfo(AppinfoBean appinfo) {
        this.appinfo = appinfo;
    }

    /**
     * The latest version; vernum is its version code.
     */
    public static class AppinfoBean {
        /**
         * A string: parse it before comparing with the installed version code, since "10" sorts
         * before "9" as text.
         */
        private String vernum;

        public String getVernum() {
            return vernum;
        }

        public void setVernum(String vernum) {
            this.vernum = vernum;
        }
    }
}
