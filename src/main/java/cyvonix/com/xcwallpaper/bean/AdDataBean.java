/*
 * greenDAO entity whose only column is its Long primary key; greenDAO uses the no-argument
 * constructor when it loads rows.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AdDataBean {
    @Id
    private Long id;

    public AdDataBean(Long id) {
        this.id = id;
    }

    public AdDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
