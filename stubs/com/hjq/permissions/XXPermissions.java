/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): collects the
 * permissions, asks the platform for those not yet held through an invisible fragment, and
 * answers the c_2 callback. MANAGE_EXTERNAL_STORAGE is granted in the system settings only
 * (Android 11 and later), so it is checked there and never asked for in a dialog.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public void request(c_2 callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) missing.add(permission);
        }
        List<String> askable = new ArrayList<>(missing);
        // A MANAGE_EXTERNAL_STORAGE that is not held is only reported as denied in this stub,
        // whereas XXPermissions opens its settings page to ask for it.
        askable.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (askable.isEmpty()) {
            answer(callback, permissions, missing, false);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.owner = this;
            fragment.callback = callback;
            fragment.asked = askable;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        }
    }

    /** Opens the settings page where the user can grant what was denied. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (Build.VERSION.SDK_INT >= 30 && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                && !isGranted(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        activity.startActivity(intent);
    }

    static boolean isGranted(Activity activity, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // Below Android 11 this stub counts it as held, where XXPermissions checks the read
            // and write external storage permissions instead.
            if (Build.VERSION.SDK_INT < 30) return true;
            int mode = activity.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    "android:manage_external_storage", Process.myUid(), activity.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
                    && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void answer(c_2 callback, List<String> asked, List<String> denied, boolean neverAgain) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!granted.isEmpty()) callback.b(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.a(denied, neverAgain);
    }

    /** The invisible fragment that asks the platform and receives its answer. */
    public static class RequestFragment extends Fragment {
        XXPermissions owner;
        c_2 callback;
        List<String> asked;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked.toArray(new String[0]), 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = new ArrayList<>();
            boolean neverAgain = false;
            for (String permission : owner.permissions) {
                if (!isGranted(owner.activity, permission)) {
                    denied.add(permission);
                    neverAgain |= asked.contains(permission) && !shouldShowRequestPermissionRationale(permission);
                }
            }
            answer(callback, owner.permissions, denied, neverAgain);
        }
    }
}
