package nz.co.meldavia.android.util;

import java.io.File;
import java.util.Locale;

public final class JSAFileUtil {

    private JSAFileUtil() {
    }

    /**
     * A byte count in the largest unit that keeps the number at 1 or above, with one decimal
     * place, e.g. 512 B, 1.5 KB, 40.0 MB.
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * Deletes the file, or the directory with everything in it.
     *
     * @return true if everything was deleted
     */
    public static boolean deleteRecursive(File file) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursive(child);
            }
        }
        return file.delete() && deleted;
    }
}
