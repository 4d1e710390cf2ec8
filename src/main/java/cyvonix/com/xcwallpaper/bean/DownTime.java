package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class DownTime {
     @Id
     private Long id;
     @Property
     private String down_time;
    @Property
    private String down_wp_id;
    @Property
    private String image_is_down;
    @Property
    private String wallpaper_is_down;
    @Generated(hash = 500995449)
   public DownTime(Long id, String down_time, String down_wp_id,
          String image_is_down, String wallpaper_is_down) {
       this.id = id;
       this.down_time = down_time;
       this.down_wp_id = down_wp_id;
       this.image_is_down = image_is_down;
       this.wallpaper_is_down = wallpaper_is_down;
   }
   @Generated(hash = 861402856)
   public DownTime() {
   }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getDown_time() {
        return down_time;
    }
    public void setDown_time(String down_time) {
        this.down_time = down_time;
    }
    public String getDown_wp_id() {
        return down_wp_id;
    }
    public void setDown_wp_id(String down_wp_id) {
        this.down_wp_id = down_wp_id;
    }
    public String getImage_is_down() {
        return image_is_down;
    }
    public void setImage_is_down(String image_is_down) {
        this.image_is_down = image_is_down;
    }
    public String getWallpaper_is_down() {
        return wallpaper_is_down;
    }
    public void setWallpaper_is_down(String wallpaper_is_down) {
        this.wallpaper_is_down = wallpaper_is_down;
    }
    
    
}
