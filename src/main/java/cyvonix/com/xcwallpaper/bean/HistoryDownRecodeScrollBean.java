package cyvonix.com.xcwallpaper.bean;

/**
 * Event from the picture pager: the position the history, download and upload record grids
 * scroll to when the pager closes.
 */
public class HistoryDownRecodeScrollBean {

    /**
     * 0 unless set, which scrolls the grid to its first item.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
