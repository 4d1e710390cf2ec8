package cyvonix.com.xcwallpaper.application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * The host's part: under Robolectric there is no native library directory, so SoLoader is put in
 * test mode before ApplicationConfig initialises Fresco. Fresco's native code is then not loaded,
 * so Fresco is set up again to keep fetched bytes in Java buffers (not NativeMemoryChunks) and to
 * resize with its Java transcoder; otherwise every fetch dies on the network thread unseen and the
 * drawees keep their placeholder. Robolectric picks this class by name.
 */
public class TestApplicationConfig extends ApplicationConfig {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, which initialises Fresco and so would load native code
        // first.
        SoLoader.setInTestMode();
        super.onCreate();
        // Fresco is already initialised by super.onCreate; shutting it down lets the next call
        // apply the Java-only config.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
    }
}
