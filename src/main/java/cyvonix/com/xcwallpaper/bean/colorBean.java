/*
 * greenDAO entity that stores only its Long key.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class colorBean {
    @Id
    private Long id;

    public colorBean(Long id) {
        this.id = id;
    }

    public colorBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
