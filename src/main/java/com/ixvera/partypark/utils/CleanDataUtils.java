/*
 * Measures and empties the app's internal cache directory and its external cache directory. Sizes
 * are summed recursively, and clearing removes everything inside both directories while keeping
 * the directories themselves.
 */
package com.ixvera.partypark.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CleanDataUtils {

    /**
     * Example: 1023 bytes gives "1023B", and 1536 bytes gives 1.5 KB, formatted as "1.50KB".
     * Locale.US keeps the decimal point a dot in every locale.
     */
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        return mb < 1024 ? String.format(Locale.US, "%.2fMB", mb) : String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null directory, for example when external storage is unavailable, counts as 0 bytes.
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory that cannot be read, and that directory then adds
        // 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recurses first, so a subdirectory is emptied before its own delete, which would fail
            // on a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
