/*
 * Static helpers for picture sizes. They give fixed target sizes for abstract and assistant icons
 * and the file path of an abstract icon under the app's root. A size check reads only a picture's
 * bounds to test its size and aspect ratio.
 */
package com.telritra.android.maker.adpater;

import android.graphics.BitmapFactory;

import com.telritra.android.enums.ElementType;
import com.telritra.android.maker.MakerApp;

import java.io.File;

/**
 * Checks pictures against the sizes the editors need.
 */
public class ImageSizeValidator {

    /** The width and height of an abstract element's picture. */
    public static int[] abstractIconSize() {
        return new int[]{350, 350};
    }

    /** The width and height of an assistant element's picture. */
    public static int[] assistantIconSize() {
        return new int[]{200, 200};
    }

    /** Where the app's abstract icon with the key is kept (a GIF for a dynamic one). */
    public static String getAbsIconPath(ElementType elementType, String iconKey) {
        // A DYNAMIC element gets a .gif file and any other type a .png, both in the abstract
        // folder under the root path.
        return MakerApp.getInstance().getPathManager().getRootPath() + File.separator + "abstract" + File.separator
                + iconKey + (elementType == ElementType.DYNAMIC ? ".gif" : ".png");
    }

    /**
     * True when the picture at path has the aspect ratio aspectX:aspectY (to 1 %) and is no
     * larger than maxWidth x maxHeight, as the crop with the same values gives.
     */
    public static boolean isValid(String path, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read, so no pixels are loaded into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A file that can't be decoded leaves non-positive bounds and fails here, as does one
        // larger than the maximum in either direction.
        if (width <= 0 || height <= 0 || width > maxWidth || height > maxHeight) {
            return false;
        }
        // Cross-multiplied so that a matching ratio gives 1: a 320 x 180 picture checked against
        // 16:9 gives 320*9 / (180*16) = 1.
        float ratio = (float) width * aspectY / (height * aspectX);
        return Math.abs(ratio - 1f) <= 0.01f;
    }
}
