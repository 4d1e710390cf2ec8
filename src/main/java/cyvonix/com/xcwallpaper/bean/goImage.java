package cyvonix.com.xcwallpaper.bean;

/**
 * Event posted by the history and download screens when the user asks to go to the pictures
 * (category) page; the value is "go".
 */
public class goImage {

    /**
     * Null until the poster sets it. Receivers test it against "go".
     */
    private String goImage;

    public String getGoImage() {
        return goImage;
    }

    public void setGoImage(String goImage) {
        this.goImage = goImage;
    }
}
