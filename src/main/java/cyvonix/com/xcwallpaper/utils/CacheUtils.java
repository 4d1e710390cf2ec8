/*
 * Works out and clears the space used by the app's internal and external cache folders. Both
 * public methods walk the two folders recursively; a folder that is null or cannot be listed
 * counts as empty and is skipped.
 */
package cyvonix.com.xcwallpaper.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheUtils {

    /**
     * The cache size as text: "0KB" under one kilobyte, else e.g. "12.5KB", "3.2MB", "1.1GB".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can be null when external storage is unavailable. folderSize then
        // gives 0 instead of failing.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language is.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        // Each step divides by 1024. For example, 1,572,864 bytes is 1536 KB, not under 1024, so
        // mb is 1.5 and the text is "1.5MB".
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Folders add the sizes of their contents, not their own length; files add their
                // byte length.
                size += f.isDirectory() ? folderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because a folder that still holds files cannot be deleted. The
                // two cache folders themselves are kept; only their contents are removed.
                deleteContents(f);
                f.delete();
            }
        }
    }
}
