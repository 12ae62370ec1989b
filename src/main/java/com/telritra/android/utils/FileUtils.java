/*
 * Static file helpers for checking that a path exists, deleting files or whole folders, and saving
 * a Bitmap as PNG. Every delete name ends in deleteFile(File), and exists ends in isFileExists, so
 * a change to those two reaches every caller.
 */
package com.telritra.android.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    public static boolean isFileExists(String path) {
        // A null path gives false without touching the file system.
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        // listFiles gives null for a plain file, so only folders recurse. Children go first
        // because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        // Child results are ignored, so one child that cannot be deleted makes this false while
        // its siblings are already gone.
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean delete(String path) {
        return deleteFile(path);
    }

    public static boolean deletePath(String path) {
        return deleteFile(path);
    }

    public static boolean removeFile(String path) {
        return deleteFile(path);
    }

    /** Deletes a recorded voice's file. */
    public static boolean deleteVoiceFile(String path) {
        return deleteFile(path);
    }

    public static boolean deleteVoiceFileByPath(String path) {
        return deleteFile(path);
    }

    /** Writes a cropped picture to path, as saveBitmap does. */
    public static boolean copyFile(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path);
    }

    /** Writes the bitmap as PNG to path (making its folder); false when it cannot. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream throws
        // and the catch returns false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The stream is closed before
            // the result is returned.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.log("saveBitmap " + path + ": " + e);
            return false;
        }
    }
}
