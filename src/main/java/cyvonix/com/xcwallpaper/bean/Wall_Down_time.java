/*
 * greenDAO entity with one column, its Long key, and no other stored value.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Wall_Down_time {
    @Id
    private Long id;

    public Wall_Down_time(Long id) {
        this.id = id;
    }

    public Wall_Down_time() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
