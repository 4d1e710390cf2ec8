package cyvonix.com.xcwallpaper.bean;

/**
 * Event from the wallpaper viewer: the position a category grid scrolls to, so the wallpaper
 * last viewed stays visible.
 */
public class ImageDetailScrollPositionBean {

    /**
     * An adapter position; an event posted without setPos scrolls to item 0.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
