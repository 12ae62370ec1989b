/*
 * Starts each kind of media pick with its own request code; the calling activity routes the result
 * by that code in onActivityResult. The static methods open the gallery, the file picker or the
 * camera. An instance is needed only for cropping, because it holds the folder where crop outputs
 * go. cropImage starts UCrop with REQUEST_CROP, and onCropResult then turns that result's intent
 * into the cropped file. Gallery thumbnails are loaded through the private Glide engine.
 */
package com.telritra.android.maker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.telritra.android.maker.MakerApp;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Picks pictures and videos from the gallery (PictureSelector) and crops pictures (UCrop). Results
 * come back to the activity's onActivityResult: 102 a picked picture, 103 a crop, 104 a picked video,
 * 108 / 109 a picture / video from the file picker (LFilePicker), 110 a photo.
 */
public class PicturePickUtils {

    /**
     * These codes share the activity's request-code space, so other requests started from the same
     * activity must use different numbers.
     */
    public static final int REQUEST_IMAGE = 102;
    public static final int REQUEST_CROP = 103;
    public static final int REQUEST_VIDEO = 104;
    public static final int REQUEST_FILE_IMAGE = 108;
    public static final int REQUEST_FILE_VIDEO = 109;
    public static final int REQUEST_CAMERA = 110;

    /**
     * Folder into which each crop writes its output picture.
     */
    private final String cachePath;

    public PicturePickUtils(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Uses the app's cache folder from the path manager.
     */
    public PicturePickUtils(Context context) {
        this(MakerApp.getInstance().getPathManager().getCacheDir());
    }

    public static void openImageGallery(Activity activity) {
        openImageGalleryWithLimit(activity, 1);
    }

    public static void openImageGalleryWithLimit(Activity activity, int maxCount) {
        // More than 1 switches to multiple selection: 3 allows up to three pictures, while 0 or 1
        // picks a single one. The camera tile is hidden in the gallery.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxCount).selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(false).forResult(REQUEST_IMAGE);
    }

    public static void openVideoGallery(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo()).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).isCamera(false).forResult(REQUEST_VIDEO);
    }

    /** Picks a picture with the file picker (result 108). */
    public static void openFilePickerImage(Activity activity) {
        // Only files with these endings are offered.
        new LFilePicker().withActivity(activity).withRequestCode(REQUEST_FILE_IMAGE)
                .withFileFilter(new String[]{".png", ".jpg", ".jpeg", ".gif"}).start();
    }

    /** Picks a video with the file picker (result 109). */
    public static void openFilePickerVideo(Activity activity) {
        new LFilePicker().withActivity(activity).withRequestCode(REQUEST_FILE_VIDEO)
                .withFileFilter(new String[]{".mp4", ".3gp", ".mkv", ".webm"}).start();
    }

    /** Takes a photo with the camera (result 110, with a compressed copy). */
    public static void openCameraForImage(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.INSTANCE)
                .isCompress(true).forResult(REQUEST_CAMERA);
    }

    /** The MIME type of the file by its name's ending (such as image/png), or null. */
    public String getImageMimeType(String path) {
        // Uses the text after the last dot, lower-cased because MimeTypeMap looks up lower-case
        // extensions. For example, photo.JPG gives jpg and then image/jpeg; a name without a dot
        // gives null.
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }

    /** Crops the picture at uri to aspectX:aspectY, at most outWidth x outHeight, into the cache. */
    public void cropImage(Activity activity, Fragment fragment, Uri uri, int aspectX, int aspectY, int outWidth, int outHeight) {
        // The time in the name gives each crop its own file, so an earlier crop is not
        // overwritten.
        Uri output = Uri.fromFile(new File(cachePath, "crop_" + System.currentTimeMillis() + ".png"));
        UCrop crop = UCrop.of(uri, output).withAspectRatio(aspectX, aspectY).withMaxResultSize(outWidth, outHeight);
        // With a fragment, the result goes to that fragment's onActivityResult instead of the
        // activity's.
        if (fragment != null) {
            crop.start(activity, fragment, REQUEST_CROP);
        } else {
            crop.start(activity, REQUEST_CROP);
        }
    }

    /** The cropped picture of a crop result, or null. */
    public File onCropResult(Activity activity, Fragment fragment, int requestCode, Intent data) {
        // A null intent, or one without UCrop's output, yields null rather than a file.
        Uri output = data == null ? null : UCrop.getOutput(data);
        // The output was made with Uri.fromFile, so its path is the file's path.
        return output == null || output.getPath() == null ? null : new File(output.getPath());
    }

    /** Shows the gallery's pictures with Glide. */
    private static class GlideEngine implements ImageEngine {
        /**
         * One shared engine is enough because it holds no state.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // Loads into the plain ImageView, the same way as the other methods.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
