package cyvonix.com.xcwallpaper.bean;

/**
 * Event posted on log out: a flag and the text the mine page shows in place of the user's name.
 */
public class EventExitBean {

    /**
     * Both start unset, exitString null and isExit false, until the poster sets them.
     */
    private String exitString;
    private boolean isExit;

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    public String getExitString() {
        return exitString;
    }

    public void setExitString(String exitString) {
        this.exitString = exitString;
    }
}
