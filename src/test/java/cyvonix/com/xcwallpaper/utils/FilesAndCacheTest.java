/*
 * Writes files of known sizes under the Robolectric application's files and cache folders and
 * checks the results of FileListReader and CacheUtils against them.
 */
package cyvonix.com.xcwallpaper.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloads list (FileListReader) and the settings cache size and clearing (CacheUtils). */
@RunWith(RobolectricTestRunner.class)
public class FilesAndCacheTest {

    private static void write(File file, int bytes) throws Exception {
        // Creates the whole parent chain, so nested paths such as image_manager_disk_cache/one can
        // be written into a fresh folder.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes that many zero bytes, so each file's length is exactly the given count.
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void fileListHasOnlyTheFilesWithTheEnding() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads");
        write(new File(folder, "a.jpg"), 1);
        write(new File(folder, "b.png"), 1);
        write(new File(folder, "c.jpg"), 1);
        // A folder whose name ends in .jpg must be left out, so the list must hold files only and
        // not every name with the ending.
        new File(folder, "d.jpg").mkdirs();

        List<String> paths = new FileListReader().getFileList(folder.getPath(), ".jpg");
        // Sorted because the order in which a folder's entries are listed is not fixed.
        Collections.sort(paths);

        assertEquals(2, paths.size());
        assertEquals(new File(folder, "a.jpg").getAbsolutePath(), paths.get(0));
        assertEquals(new File(folder, "c.jpg").getAbsolutePath(), paths.get(1));
        // A folder that does not exist gives an empty list, not null or an exception.
        assertEquals(0, new FileListReader().getFileList(new File(folder, "none").getPath(), ".jpg").size());
    }

    @Test
    public void cacheSizeIsShownAsTextAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0KB", CacheUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "image_manager_disk_cache/one"), 2048);
        write(new File(context.getExternalCacheDir(), "two"), 512);
        // Internal and external cache are both counted: 2048 + 512 = 2560 bytes, shown as 2.5KB.
        assertEquals("2.5KB", CacheUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "three"), 3 * 1024 * 1024);
        // 2560 + 3145728 = 3148288 bytes, about 3.002 MB, shown with one decimal as 3.0MB.
        assertEquals("3.0MB", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearAllCache(context);
        assertEquals("0KB", CacheUtils.getTotalCacheSize(context));
        // Clearing removes the subfolder as well as the files, leaving the cache folder with no
        // entries.
        assertEquals(0, context.getCacheDir().list().length);
    }
}
