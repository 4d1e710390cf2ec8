package cyvonix.com.xcwallpaper.bean;

/**
 * Posted sticky on each network change: whether there is a connection.
 */
public class NetWorkIsConnectionBean {

    /**
     * False unless set. Being posted sticky, the latest value reaches subscribers that register
     * later.
     */
    private boolean netIsConn;

    public boolean isNetIsConn() {
        return netIsConn;
    }

    public void setNetIsConn(boolean netIsConn) {
        this.netIsConn = netIsConn;
    }
}
