/*
 * greenDAO entity whose only column is its Long key, so a row holds nothing but its own id.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WallPaperAdBeanData {
    @Id
    private Long id;

    public WallPaperAdBeanData(Long id) {
        this.id = id;
    }

    public WallPaperAdBeanData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
