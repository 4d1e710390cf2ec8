package cyvonix.com.xcwallpaper.utils;

/**
 * Backend addresses and values shared by the screens.
 */
public class AppConstants {
    /** Base address of the pictures the backend stores (an uploaded avatar's path follows it). */
    public static final String IMAGE_BASE_URL = "http://api.wallpapers.example/";
    /** The avatar the backend gives a user who has not set one. */
    public static final String DEFAULT_AVATAR = IMAGE_BASE_URL + "face/default.png";
}
