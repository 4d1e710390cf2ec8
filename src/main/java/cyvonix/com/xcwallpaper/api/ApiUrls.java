/*
 * Holds the server endpoints the app posts to as string constants. Interface fields are implicitly
 * public static final, so callers read them without an instance, as the category screens do with
 * wallpaperIndexUrl.
 */
package cyvonix.com.xcwallpaper.api;

public interface ApiUrls {
    String userIndexUrl = "http://api.wallpapers.example/user/index";
    String userIndexUrl2 = "http://api.wallpapers.example/user/index";
    String userIndexUrl3 = "http://api.wallpapers.example/user/index";
    String userIndexUrl4 = "http://api.wallpapers.example/user/index";
    String userIndexUrl5 = "http://api.wallpapers.example/user/index";
    /**
     * One endpoint serves several requests, told apart by the "type" form field. The category
     * screens send 6 for the category list, 12 for the category update time and 7 for one
     * category's wallpapers.
     */
    String wallpaperIndexUrl = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl2 = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl3 = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl4 = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl5 = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl6 = "http://api.wallpapers.example/MobileWallpaper/index";
    String wallpaperIndexUrl7 = "http://api.wallpapers.example/MobileWallpaper/index";
    String adApiUrl = "http://api.wallpapers.example/MobileAd/api";
    String adApiUrl2 = "http://api.wallpapers.example/MobileAd/api";
    String userIndexUrl6 = "http://api.wallpapers.example/user/index";
    String userIndexUrl7 = "http://api.wallpapers.example/user/index";
    String recommendApiUrl = "http://api.wallpapers.example/Recommend/api";
    String userIndexUrl8 = "http://api.wallpapers.example/user/index";
    String userIndexUrl9 = "http://api.wallpapers.example/user/index";
    String userIndexUrl10 = "http://api.wallpapers.example/user/index";
    String updateUrl = "http://api.wallpapers.example/Update/index";
    /**
     * Several constants in this interface hold the same address under different names, so changing
     * one leaves the others untouched.
     */
    String oauthUrl = "http://api.wallpapers.example/User/OAuth";
    /**
     * Ends in an open "w=" query parameter, so a caller appends its value to build the full share
     * address.
     */
    String shareUrl = "http://api.wallpapers.example/Share/index.html?cc=2&w=";
    String shareStatisticUrl = "http://api.wallpapers.example/share/statistic";
    String shareStatisticUrl2 = "http://api.wallpapers.example/share/statistic";
    String wallpaperIndexUrl8 = "http://api.wallpapers.example/MobileWallpaper/index";

}
