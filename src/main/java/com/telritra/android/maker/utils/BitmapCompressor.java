/*
 * Two separate steps. decodeBitmap shrinks a picture file in memory, and saveBitmap writes any
 * bitmap to a path, creating its folders first.
 */
package com.telritra.android.maker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes a picture scaled down to fit a box and writes it back as PNG.
 */
public class BitmapCompressor {

    /** The picture at path, scaled down (never up) to fit maxWidth x maxHeight; null if unreadable. */
    public Bitmap decodeBitmap(String path, float maxWidth, float maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // The tighter of the two ratios wins, capped at 1. For example, 4000x3000 in a 1000x1000
        // box gives min(0.25, 0.333) = 0.25, so the result is 1000x750.
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
        // Creates missing parent folders so that opening the stream does not fail on a new path.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so Android ignores the quality for it; capping at 100 keeps the
            // value within what compress accepts.
            bitmap.compress(Bitmap.CompressFormat.PNG, Math.min(quality, 100), out);
        }
    }
}
