/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package cyvonix.com.xcwallpaper;

public final class Permissions {

    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE = "cyvonix.com.xcwallpaper.permission.JPUSH_MESSAGE";
    }
}
