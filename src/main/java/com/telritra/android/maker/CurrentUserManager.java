/*
 * Keeps the logged-in user, their token and the current student in memory and mirrors each into
 * preferences as JSON through PreferenceHelper. The constructor reads all three back, and a
 * missing or empty entry gives null. saveLogin stores the user and token. A student-type user
 * becomes their own current student, then every registered callback hears the login.
 * saveCurrentStudent tells callbacks only about a non-null student. clear drops the callbacks
 * before saving nulls, so a logout reaches no listener.
 */
package com.telritra.android.maker;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, their token and the student currently chosen, kept across restarts in the
 * preferences.
 */
public class CurrentUserManager {

    public interface UserInfoCallback {
        void onUserLoaded(User user);
    }

    private static final String KEY_USER = "current_user";
    private static final String KEY_TOKEN = "current_token";
    private static final String KEY_STUDENT = "current_student";

    /**
     * Listeners are held until removed, so a caller that never removes one keeps receiving every
     * later load.
     */
    private final List<UserInfoCallback> callbacks = new ArrayList<>();
    private User user;
    private Token token;
    private User currentStudent;

    CurrentUserManager() {
        user = read(KEY_USER, User.class);
        token = read(KEY_TOKEN, Token.class);
        currentStudent = read(KEY_STUDENT, User.class);
    }

    public User getUser() {
        return user;
    }

    public Token getToken() {
        return token;
    }

    /** A student is their own current student; teachers and parents choose one. */
    public User getCurrentStudent() {
        return currentStudent;
    }

    public void saveLogin(User user, Token token) {
        this.user = user;
        this.token = token;
        PreferenceHelper.getInstance().putObject(KEY_USER, user);
        PreferenceHelper.getInstance().putObject(KEY_TOKEN, token);
        // For a student, callbacks are told twice: once here with the student, then again below
        // with the same user.
        if (user != null && user.type == User.ROLE_STUDENT) {
            saveCurrentStudent(user);
        }
        // Iterating a copy lets a callback add or remove itself during notification without a
        // ConcurrentModificationException.
        for (UserInfoCallback callback : new ArrayList<>(callbacks)) {
            callback.onUserLoaded(user);
        }
    }

    /** A newly chosen student is told to the UserInfoCallbacks. */
    public void saveCurrentStudent(User student) {
        currentStudent = student;
        PreferenceHelper.getInstance().putObject(KEY_STUDENT, student);
        // The stored null still overwrites the preference; only the notification is skipped.
        if (student == null) return;
        for (UserInfoCallback callback : new ArrayList<>(callbacks)) {
            callback.onUserLoaded(student);
        }
    }

    public void addUserInfoCallback(UserInfoCallback callback) {
        callbacks.add(callback);
    }

    public void removeUserInfoCallback(UserInfoCallback callback) {
        callbacks.remove(callback);
    }

    public void clear() {
        // Callbacks go first, so neither of the null saves below notifies anyone.
        callbacks.clear();
        saveCurrentStudent(null);
        saveLogin(null, null);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = PreferenceHelper.getInstance().getString(key);
        // An absent or empty preference string maps to null instead of being handed to Gson.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
    }
}
