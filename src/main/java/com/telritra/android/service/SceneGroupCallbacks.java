/*
 * Holds the load callback for a scene group: the group, or a failure with no cause.
 */
package com.telritra.android.service;

import com.telritra.android.bean.SceneGroup;

public class SceneGroupCallbacks {

    public interface LoadCallback {
        void onLoaded(SceneGroup sceneGroup);

        void onFailed();
    }
}
