package cyvonix.com.xcwallpaper.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of a folder.
 */
public class FileListReader {

    /**
     * The paths of the files in the folder whose names end with the given ending; empty when the
     * folder is missing.
     */
    public List<String> getFileList(String folder, String ending) {
        List<String> paths = new ArrayList<>();
        // listFiles() is null for a missing or unreadable folder, and the list is then empty.
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are skipped. The ending match is case-sensitive, so ".JPG" does not
                // match ".jpg".
                if (f.isFile() && f.getName().endsWith(ending)) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
