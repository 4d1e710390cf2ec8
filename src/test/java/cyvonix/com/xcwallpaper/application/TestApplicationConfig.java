package cyvonix.com.xcwallpaper.application;

import com.facebook.soloader.SoLoader;

/**
 * The host's part: under Robolectric there is no native library directory, so SoLoader is put in
 * test mode before ApplicationConfig initialises Fresco. Robolectric picks this class by name.
 */
public class TestApplicationConfig extends ApplicationConfig {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
