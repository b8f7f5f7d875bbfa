/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize walks
 * both trees recursively, sums the file lengths and formats the total in binary units.
 * clearAllCache walks the same two trees and deletes their contents from the bottom up. Both
 * methods tolerate a null or missing directory.
 */
package com.dorreza.anquangongchengshi.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @description 缓存管理：统计并清除应用的缓存目录（内部 cache 与外部 cache）
 */
public class AqCacheDataManager {

    /**
     * @description 获取缓存大小，如 "0.0Byte"、"12.3KB"、"1.5MB"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache dir is null when no external storage is available.
        cacheSize += getFolderSize(context.getExternalCacheDir());
        // The long total widens to a double for formatting; for example, 1536 bytes gives 1536 /
        // 1024 = 1.5, shown as "1.5KB".
        return getFormatSize(cacheSize);
    }

    /**
     * @description 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    /**
     * Deletes everything below dir; the cache dir itself stays.
     */
    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error or when access is denied; nothing is deleted
        // then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied first because File.delete fails on a non-empty directory; the
            // child itself is deleted only after that.
            deleteDirContent(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null directory, such as a missing external cache, and a file that does not exist both
        // count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // Only regular file lengths are added; a directory contributes just the sum of its
            // children.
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

    /**
     * Bytes are shown as a double ("512.0Byte"); larger units with one decimal, rounded half up.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return format(gigaByte) + "GB";
        }
        // Anything from 1024 GB up stays in TB; for example, 2048 GB shows as "2.0TB".
        return format(teraByte) + "TB";
    }

    private static String format(double value) {
        // Double.toString gives the shortest decimal text, so BigDecimal rounds that text and not
        // the binary value; for example, 1.25 becomes 1.3 under HALF_UP.
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
