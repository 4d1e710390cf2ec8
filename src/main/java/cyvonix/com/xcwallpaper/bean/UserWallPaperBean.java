package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserWallPaperBean {
    @Id
    private Long id;

    public UserWallPaperBean(Long id) {
        this.id = id;
    }

    public UserWallPaperBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
