/*
 * greenDAO entity keeping one image path string under a Long key.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UpLoadDataBeana {
    @Id
    private Long id;
    /**
     * Stored exactly as given; nothing in this class checks that the path exists.
     */
    private String image_path;

    /**
     * A null id lets greenDAO assign the key on insert.
     */
    public UpLoadDataBeana(Long id, String image_path) {
        this.id = id;
        this.image_path = image_path;
    }

    public UpLoadDataBeana() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
