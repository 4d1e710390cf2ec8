package cyvonix.com.xcwallpaper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cyvonix.com.xcwallpaper";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yingyongbao";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.0.3";
}
