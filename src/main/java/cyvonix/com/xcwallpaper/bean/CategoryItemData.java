/*
 * greenDAO entity storing one wallpaper row. It carries the fields of CategoryItmBean.ListBean
 * except bzdesc, and adds baseUrl and totalSize. Every column except the key is text.
 */
package cyvonix.com.xcwallpaper.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CategoryItemData {
    @Id
    private Long id;
    /**
     * wp_id and cate_id are text, so matching them in a query compares strings, not numbers.
     */
    private String wp_id;
    private String cate_id;
    private String thumb;
    private String big;
    private String wp_path;
    private String user_id;
    /**
     * Counts are text, so sorting by them in SQL is lexical: "10" sorts before "9". Parse them to
     * int before doing any arithmetic.
     */
    private String down_num;
    private String like_num;
    /**
     * Kept as the raw text it was given; no parsing happens here.
     */
    private String time;
    /**
     * Storing the base on every row lets a single row rebuild a full image address without the
     * page answer it came from.
     */
    private String baseUrl;
    /**
     * Text as well, so it must be parsed before it is compared with a count.
     */
    private String totalSize;

    /**
     * Eleven String arguments follow the key in field order. The compiler cannot catch two of them
     * being swapped, so keep this order in step with the fields.
     */
    public CategoryItemData(Long id, String wp_id, String cate_id, String thumb, String big, String wp_path, String user_id, String down_num, String like_num, String time, String baseUrl, String totalSize) {
        this.id = id;
        this.wp_id = wp_id;
        this.cate_id = cate_id;
        this.thumb = thumb;
        this.big = big;
        this.wp_path = wp_path;
        this.user_id = user_id;
        this.down_num = down_num;
        this.like_num = like_num;
        this.time = time;
        this.baseUrl = baseUrl;
        this.totalSize = totalSize;
    }

    /**
     * greenDAO uses this empty constructor when it reads rows back.
     */
    public CategoryItemData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWp_id() {
        return wp_id;
    }

    public void setWp_id(String wp_id) {
        this.wp_id = wp_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public String getWp_path() {
        return wp_path;
    }

    public void setWp_path(String wp_path) {
        this.wp_path = wp_path;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDown_num() {
        return down_num;
    }

    public void setDown_num(String down_num) {
        this.down_num = down_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
