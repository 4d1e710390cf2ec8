/*
 * Holds one exit-login flag, which stays false until setExitLogin is called.
 */
package cyvonix.com.xcwallpaper.bean;

public class ExitLoginBean {

    private boolean isExitLogin;

    public boolean isExitLogin() {
        return isExitLogin;
    }

    public void setExitLogin(boolean exitLogin) {
        isExitLogin = exitLogin;
    }
}
