/*
 * greenDAO entity whose single column is its Long key; a row carries no other data.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WallPaperLocalAd {
    @Id
    private Long id;

    public WallPaperLocalAd(Long id) {
        this.id = id;
    }

    public WallPaperLocalAd() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
