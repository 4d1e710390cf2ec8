/*
 * Mutable holder pairing a sex string with a boolean flag; until set, the string is null and the
 * flag is false.
 */
package cyvonix.com.xcwallpaper.bean;

public class EventBusSex {

    private String sexString;
    private boolean isSex;

    public boolean isSex() {
        return isSex;
    }

    public void setSex(boolean isSex) {
        this.isSex = isSex;
    }

    public String getSexString() {
        return sexString;
    }

    public void setSexString(String sexString) {
        this.sexString = sexString;
    }
}
