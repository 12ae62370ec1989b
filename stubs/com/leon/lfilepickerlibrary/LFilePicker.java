/*
 * Stand-in for LFilePicker (not served by the registry): opens LFilePickerActivity on a folder,
 * which hands the chosen file back under Constant.RESULT_INFO with the request code.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Activity activity;
    private int requestCode;
    private String[] fileFilter = new String[0];
    private String startPath = Environment.getExternalStorageDirectory().getPath();

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** File name endings shown, such as ".png"; none given shows every file. */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.EXTRA_PATH, startPath)
                .putExtra(LFilePickerActivity.EXTRA_FILTER, fileFilter), requestCode);
    }
}
