/*
 * Checks and requests runtime permissions in three sets (storage, voice and camera) and offers a
 * few device helpers. Each has-method goes through granted, which needs every permission of its
 * set. Each request-method hands its set and a code to ActivityCompat, and the answer reaches the
 * activity's onRequestPermissionsResult with that code. Callers therefore match on
 * REQUEST_STORAGE, REQUEST_VOICE or their own camera code. Several names are aliases:
 * hasPermissions for storage, checkPermission for voice.
 */
package com.telritra.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions. Storage is asked for with request code 132, the camera with the code the
 * caller gives.
 */
public class PermissionUtils {

    public static final int REQUEST_STORAGE = 132;
    public static final int REQUEST_VOICE = 133;

    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The voice set also needs storage writing, so a user who allowed only the microphone still
     * fails hasVoicePermissions.
     */
    private static final String[] VOICE = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermission(Activity activity) {
        return granted(activity, STORAGE);
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
    }

    /** The permissions the app needs before a login: storage. */
    public static boolean hasPermissions(Activity activity) {
        return hasStoragePermission(activity);
    }

    public static void requestPermissions(Activity activity) {
        requestStoragePermission(activity);
    }

    /** Recording a voice: the microphone and storage. */
    public static boolean hasVoicePermissions(Activity activity) {
        return granted(activity, VOICE);
    }

    public static void requestVoicePermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, VOICE, REQUEST_VOICE);
    }

    /**
     * This checks the voice set, not storage, despite the generic name.
     */
    public static boolean checkPermission(Activity activity) {
        return hasVoicePermissions(activity);
    }

    public static void requestPermission(Activity activity) {
        requestVoicePermissions(activity);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        // The caller picks the code. Any value other than 132 and 133 keeps camera answers apart
        // from the storage and voice ones.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    public static boolean isExternalStorageMounted() {
        // Calling equals on the constant guards against a null state. A read-only mount is a
        // different state, so it counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isExternalStorageMounted();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this package name sends the settings screen to this app's details
        // page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Stops at the first permission not granted. An empty list returns true.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
