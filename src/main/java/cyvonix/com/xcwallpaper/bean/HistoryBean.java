/*
 * Plain mutable record of one wallpaper entry: a Long id plus eleven string fields. Counts and
 * time are kept as strings, so numeric use needs parsing first. LoveDao.insertHistory saves it
 * with insertOrReplace, so a record whose id matches an existing row replaces that row.
 */
package cyvonix.com.xcwallpaper.bean;

public class HistoryBean {

    /**
     * Null until assigned, either by the caller or by the storage layer after an insert.
     */
    private Long id;
    private String imageBzdesc;//壁纸描述
    private String imageWp_path;//原图地址
    private String imageID;//图片ID
    private String imageBig;//大图
    private String imageThumb;//缩略图
    private String imageTime;//上传时间？
    /**
     * Like and download counts are strings, so compared as text "10" sorts before "9" unless they
     * are parsed first.
     */
    private String imageLike_num;//喜欢量
    private String imageDown_num;//下载量
    private String imageUser_id;//用户ID
    private String loveBaseUrl;//缩略图加大原图的前部
    private String mcateId;


    /**
     * Parameters follow a different order from the field declarations: imageID, imageBig and
     * imageBzdesc come before the counts, and imageWp_path comes near the end. Almost all of them
     * are String, so swapping two arguments still compiles but stores values in the wrong fields.
     */
    public HistoryBean(Long id, String imageID, String imageBig, String imageBzdesc, String imageDown_num, String imageLike_num, String imageThumb, String imageTime, String imageUser_id, String imageWp_path, String loveBaseUrl, String mcateId) {
        this.id = id;
        this.imageID = imageID;
        this.imageBig = imageBig;
        this.imageBzdesc = imageBzdesc;
        this.imageDown_num = imageDown_num;
        this.imageLike_num = imageLike_num;
        this.imageThumb = imageThumb;
        this.imageTime = imageTime;
        this.imageUser_id = imageUser_id;
        this.imageWp_path = imageWp_path;
        this.loveBaseUrl = loveBaseUrl;
        this.mcateId = mcateId;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public HistoryBean() {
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

    public String getImageBig() {
        return imageBig;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getImageBzdesc() {
        return imageBzdesc;
    }

    public void setImageBzdesc(String imageBzdesc) {
        this.imageBzdesc = imageBzdesc;
    }

    public String getImageDown_num() {
        return imageDown_num;
    }

    public void setImageDown_num(String imageDown_num) {
        this.imageDown_num = imageDown_num;
    }

    public String getImageLike_num() {
        return imageLike_num;
    }

    public void setImageLike_num(String imageLike_num) {
        this.imageLike_num = imageLike_num;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public String getImageUser_id() {
        return imageUser_id;
    }

    public void setImageUser_id(String imageUser_id) {
        this.imageUser_id = imageUser_id;
    }

    public String getImageWp_path() {
        return imageWp_path;
    }

    public void setImageWp_path(String imageWp_path) {
        this.imageWp_path = imageWp_path;
    }

    public String getLoveBaseUrl() {
        return loveBaseUrl;
    }

    public void setLoveBaseUrl(String loveBaseUrl) {
        this.loveBaseUrl = loveBaseUrl;
    }

    public String getMcateId() {
        return mcateId;
    }

    public void setMcateId(String mcateId) {
        this.mcateId = mcateId;
    }
}
