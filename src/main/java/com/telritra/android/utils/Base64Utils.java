/*
 * Static helpers for picture files: reading a whole file into Base64 text, decoding a file to a
 * Bitmap, and asking the media scanner to index a saved file.
 */
package com.telritra.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 text of files, as the server takes pictures.
 */
public class Base64Utils {

    /** The file's bytes as Base64 without line breaks, or null when there is no such file. */
    public static String encodeFile(String path) {
        if (path == null) return null;
        // Any IOException, a missing file included, is logged and turns into null; the stream is
        // closed either way.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole file into memory before encoding; read returns -1 at the end of the
            // file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.log("encodeFile " + path + ": " + e);
            return null;
        }
    }

    /** The picture at path, or null. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmap(path);
    }

    /** Lets the gallery know of a picture saved at path. */
    public static void notifyGallery(Context context, String path) {
        // The scan is started with null MIME types and a null callback, and is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Puts a picture saved at path into the album. */
    public static void saveToAlbum(Context context, String path) {
        // Only scans the file where it already is; nothing is copied.
        notifyGallery(context, path);
    }
}
