/*
 * Singleton over one private SharedPreferences file, giving typed access to a few settings and to
 * a JSON clipboard for scenes. setAppContext must be called before the first getInstance, because
 * the constructor opens the file through that context. Scenes and arbitrary objects are serialised
 * to strings with Gson. The take methods read an entry and then delete it, so each saved copy can
 * be taken once. All writes use commit, which writes synchronously and returns whether it
 * succeeded.
 */
package com.telritra.android.maker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telritra.android.maker.data.bean.local.CopyChildScene;
import com.telritra.android.maker.data.bean.local.CopyScene;

/**
 * SharedPreferences的帮助类
 */

public class PreferenceHelper {

    private static PreferenceHelper instance;
    /**
     * Read only by the constructor, so changing it after the first getInstance has no effect.
     */
    private static Context appContext;

    private SharedPreferences preferences;
    private PreferenceHelper() {
        preferences = appContext.getSharedPreferences("taochengbao_info", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置全局应用的上下文
     */
    public static void setAppContext(Context mContextapp) {
        appContext = mContextapp;
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * 获取要复制的子场景，读取后即删除
     */
    public CopyChildScene takeCopyChildScene() {
        String subStr = preferences.getString("copy_child_scene", null);
        CopyChildScene subScene = null;
        // With no stored entry the result is null and nothing is removed.
        if (!TextUtils.isEmpty(subStr)) {
            subScene = new Gson().fromJson(subStr, CopyChildScene.class);
            // Removal happens only after parsing; if fromJson throws, the entry stays stored.
            preferences.edit().remove("copy_child_scene").commit();
        }
        return subScene;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * 读取保存的方格数，未保存时为0
     */
    public int getGridNum() {
        return preferences.getInt("grid_num", 0);
    }

    /**
     * take CopyScene by Key.
     */
    public CopyScene takeCopyScene() {
        String jsonStr = preferences.getString("copy_scene", null);
        CopyScene origin = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            origin = new Gson().fromJson(jsonStr, CopyScene.class);
            preferences.edit().remove("copy_scene").commit();
        }
        return origin;
    }

    /**
     * 保存应用版本。
     *
     * @return 是否保存成功
     */
    public boolean setAppVersion(int versionCode) {
        // Returns commit's result, false when the write fails.
        return preferences.edit().putInt("app_version", versionCode).commit();
    }

    /**
     * Overwrites any copy not yet taken, which takeCopyChildScene later reads and removes.
     */
    public boolean saveCopyChildScene(CopyChildScene subScene) {
        String json = new Gson().toJson(subScene);
        return preferences.edit().putString("copy_child_scene", json).commit();
    }

    /**
     * 保存要复制的场景。
     *
     * @return 是否保存成功
     */
    public boolean saveCopyScene(CopyScene subScene) {
        String json = new Gson().toJson(subScene);
        return preferences.edit().putString("copy_scene", json).commit();
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString("device_id", deviceId).commit();
    }

    /**
     * Stores the object as JSON under the given key; read it back with getString and parse it with
     * Gson.
     */
    public void putObject(String key, Object obj) {
        String json = new Gson().toJson(obj);
        // Unlike setGridNum, the commit result is discarded.
        preferences.edit().putString(key, json).commit();
    }

    /**
     * 保存方格数
     *
     * @param gridNum 方格数
     * @return 是否保存成功
     */
    public boolean setGridNum(int gridNum) {
        return preferences.edit().putInt("grid_num", gridNum).commit();
    }
}
