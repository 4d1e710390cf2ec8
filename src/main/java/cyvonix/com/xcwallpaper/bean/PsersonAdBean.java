/*
 * greenDAO entity with only its Long key; passing null as the id on insert lets greenDAO assign
 * it.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PsersonAdBean {
    @Id
    private Long id;

    public PsersonAdBean(Long id) {
        this.id = id;
    }

    public PsersonAdBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
