/*
 * greenDAO entity with its Long key as the only column, so each row stores nothing beyond that id.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WallPaperCategoryAdBeanData {
    @Id
    private Long id;

    public WallPaperCategoryAdBeanData(Long id) {
        this.id = id;
    }

    public WallPaperCategoryAdBeanData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
