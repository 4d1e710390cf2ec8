/*
 * Mutable record of one image: a Long id plus a thumbnail path and a full-image path.
 * LocalUserUpLoadBeanDao builds it through the three-argument constructor and reads it back
 * through the getters.
 */
package cyvonix.com.xcwallpaper.bean;

public class LocalUserUpLoadBean {

    private Long id;
    private String image_thumb_url;//图片缩略图路径
    private String image_big_url;//原图路径

    /**
     * Argument order id, thumbnail, big image matches the DAO's columns 0 to 2; the two path
     * strings can be swapped without a compile error.
     */
    public LocalUserUpLoadBean(Long id, String image_thumb_url, String image_big_url) {
        this.id = id;
        this.image_thumb_url = image_thumb_url;
        this.image_big_url = image_big_url;
    }

    /**
     * Leaves all three fields null; the DAO's in-place readEntity fills such an instance through
     * the setters.
     */
    public LocalUserUpLoadBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage_thumb_url() {
        return image_thumb_url;
    }

    public void setImage_thumb_url(String image_thumb_url) {
        this.image_thumb_url = image_thumb_url;
    }

    public String getImage_big_url() {
        return image_big_url;
    }

    public void setImage_big_url(String image_big_url) {
        this.image_big_url = image_big_url;
    }
}
