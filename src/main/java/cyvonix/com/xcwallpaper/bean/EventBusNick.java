/*
 * Mutable holder pairing a nickname string with a boolean flag; until set, the string is null and
 * the flag is false.
 */
package cyvonix.com.xcwallpaper.bean;

public class EventBusNick {

    private String nickString;
    private boolean isNick;

    public boolean isNick() {
        return isNick;
    }

    public void setNick(boolean isNick) {
        this.isNick = isNick;
    }

    public String getNickString() {
        return nickString;
    }

    public void setNickString(String nickString) {
        this.nickString = nickString;
    }
}
