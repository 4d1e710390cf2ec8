/*
 * Mutable record of one wallpaper: a Long id and thirteen string fields, including paging totals
 * carried on each item. The constructor takes its arguments in declaration order, so every field
 * can be set in one call or left null for the setters.
 */
package cyvonix.com.xcwallpaper.bean;

public class LoveLocalDataBean {

    /**
     * Null until assigned by the caller.
     */
    private Long id;
    private String wp_id;
    private String cate_id;
    private String like_num;
    private String down_num;
    private String create_at;//上传时间？
    private String bzdesc;
    private String label;
    private String bz_name;
    private String thumb;
    private String big;
    private String baseurl;//缩略图加大原图的前部
    /**
     * Paging totals are strings, like the counts; parse them before comparing a page number with
     * totalPage.
     */
    private String totalCount;
    private String totalPage;

    /**
     * Unlike HistoryBean and LoveBean, the parameters follow field declaration order. They are all
     * String after id, so a swap still compiles.
     */
    public LoveLocalDataBean(Long id, String wp_id, String cate_id, String like_num, String down_num, String create_at, String bzdesc, String label, String bz_name, String thumb, String big, String baseurl, String totalCount, String totalPage) {
        this.id = id;
        this.wp_id = wp_id;
        this.cate_id = cate_id;
        this.like_num = like_num;
        this.down_num = down_num;
        this.create_at = create_at;
        this.bzdesc = bzdesc;
        this.label = label;
        this.bz_name = bz_name;
        this.thumb = thumb;
        this.big = big;
        this.baseurl = baseurl;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
    }

    /**
     * Every field stays null until set.
     */
    public LoveLocalDataBean() {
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

    public String getBzdesc() {
        return bzdesc;
    }

    public void setBzdesc(String bzdesc) {
        this.bzdesc = bzdesc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBz_name() {
        return bz_name;
    }

    public void setBz_name(String bz_name) {
        this.bz_name = bz_name;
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

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
