/*
 * Decides whether a path names a video by looking up its extension's MIME type.
 */
package com.telritra.android.maker.utils;

import android.webkit.MimeTypeMap;

/** Tells video files by their name's ending. */
public class VideoFileUtils {

    public static boolean isVideoFile(String path) {
        // A null path, or one with no dot, is never a video; the extension is lowercased before
        // the lookup, so "CLIP.MP4" counts.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) return false;
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type != null && type.startsWith("video/");
    }
}
