/*
 * greenDAO entity that stores only a Long primary key; greenDAO uses the empty constructor when
 * loading rows.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LunBoBean {
    @Id
    private Long id;

    public LunBoBean(Long id) {
        this.id = id;
    }

    public LunBoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
