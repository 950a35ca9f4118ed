package com.fenravia.gold.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches: the internal cache directory (where Glide keeps its
 * disk cache) and, when external storage is mounted, the external cache directory.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Total size of both cache directories in bytes.
     */
    public static long getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * The cache size for display: megabytes with one decimal ("0.0MB" when empty), gigabytes from
     * 1024 MB on.
     */
    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getCacheSize(context));
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        double megaBytes = bytes / 1024.0 / 1024.0;
        if (megaBytes < 1024) {
            return String.format(Locale.CHINA, "%.1fMB", megaBytes);
        }
        return String.format(Locale.CHINA, "%.1fGB", megaBytes / 1024.0);
    }
}
