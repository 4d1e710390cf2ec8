/*
 * greenDAO entity storing one wallpaper summary under a Long key. It keeps the thumbnail path, the
 * title, the two counts and the creation time, all as text.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserWallPaperBean {
    @Id
    private Long id;
    private String thumb;
    private String title;
    /**
     * The counts are text, so SQL sorting is lexical: "10" comes before "9".
     */
    private String like_num;
    private String down_num;
    /**
     * A String, so convert it before any date arithmetic.
     */
    private String create_at;

    /**
     * Five String arguments follow the key in field order, so a swap compiles but lands in the
     * wrong column.
     */
    public UserWallPaperBean(Long id, String thumb, String title, String like_num, String down_num, String create_at) {
        this.id = id;
        this.thumb = thumb;
        this.title = title;
        this.like_num = like_num;
        this.down_num = down_num;
        this.create_at = create_at;
    }

    /**
     * greenDAO uses this empty constructor when reading rows.
     */
    public UserWallPaperBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getDown_num() {
        return down_num;
    }

    public void setDown_num(String down_num) {
        this.down_num = down_num;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
