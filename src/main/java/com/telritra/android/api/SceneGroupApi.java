/*
 * A load ends in LoadCallback, either with the scene group or with onError, which carries no code
 * or message.
 */
package com.telritra.android.api;

import com.telritra.android.bean.SceneGroup;

/**
 * Reading a scene group with its stories from where its resources are kept.
 */
public interface SceneGroupApi {

    interface LoadCallback {
        void onError();

        void onSuccess(SceneGroup sceneGroup);
    }

    void loadSceneGroup(String version, String subjectId, String sceneGroupId, LoadCallback callback);
}
