/*
 * greenDAO entity in which each row pairs a database key with the id of one image. It has a full
 * constructor and the no-argument one greenDAO needs to build rows it reads.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WallPagerLove {
    /**
     * A Long rather than a long, so a new row can carry null as its key.
     */
    @Id
    private Long id;
    private String imageID;

    public WallPagerLove(Long id, String imageID) {
        this.id = id;
        this.imageID = imageID;
    }

    public WallPagerLove() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}
