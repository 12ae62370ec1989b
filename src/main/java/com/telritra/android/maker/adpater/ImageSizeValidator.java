package com.telritra.android.maker.adpater;

import android.graphics.BitmapFactory;

/**
 * Checks pictures against the sizes the editors need.
 */
public class ImageSizeValidator {

    /**
     * True when the picture at path has the aspect ratio aspectX:aspectY (to 1 %) and is no
     * larger than maxWidth x maxHeight, as the crop with the same values gives.
     */
    public static boolean isValid(String path, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0 || width > maxWidth || height > maxHeight) {
            return false;
        }
        float ratio = (float) width * aspectY / (height * aspectX);
        return Math.abs(ratio - 1f) <= 0.01f;
    }
}
