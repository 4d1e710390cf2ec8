/*
 * Holds a login-success flag as a Boolean object, so it starts null rather than false; unboxing
 * the value of getLoginSuccess before it has been set throws NullPointerException.
 */
package cyvonix.com.xcwallpaper.bean;

public class LoginSuccessBean {

    private Boolean isLoginSuccess;

    public Boolean getLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(Boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }
}
