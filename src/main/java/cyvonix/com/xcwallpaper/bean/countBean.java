/*
 * greenDAO entity holding the like and download counts of one wallpaper. The wallpaper's id is the
 * key, so there is one row per wallpaper.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class countBean {
    /**
     * The key is the wallpaper's own id, not a generated number. Saving a second row with the same
     * id refers to the same record.
     */
    @Id
    private String wp_id;
    /**
     * Both counts are stored as text, as given, and must be parsed before doing arithmetic.
     */
    private String love_count;
    private String down_count;

    public countBean(String wp_id, String love_count, String down_count) {
        this.wp_id = wp_id;
        this.love_count = love_count;
        this.down_count = down_count;
    }

    public countBean() {
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
    }

    public String getLove_count() {
        return love_count;
    }

    public void setLove_count(String love_count) {
        this.love_count = love_count;
    }

    public String getDown_count() {
        return down_count;
    }

    public void setDown_count(String down_count) {
        this.down_count = down_count;
    }
}
