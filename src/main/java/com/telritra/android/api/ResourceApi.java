/*
 * Serves SceneGroupApi from the local story store. It opens the store for the requested format
 * version and hands the load to SceneGroupService. It then passes the outcome back, dropping the
 * error code and message.
 */
package com.telritra.android.api;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.SceneGroupService;

import java.io.IOException;

/**
 * The resources made on this device: scene groups are read from the story store on the calling
 * thread.
 */
public class ResourceApi implements SceneGroupApi {

    @Override
    public void loadSceneGroup(String version, String subjectId, String sceneGroupId, final LoadCallback callback) {
        SceneGroupService service;
        try {
            service = new SceneGroupService(SubjectApi.openDatabase(version));
        } catch (IOException e) {
            // If the store cannot be opened, onError is reported and the method returns, so no
            // service is created and the callback runs once.
            callback.onError();
            return;
        }
        service.loadSceneGroup(version, subjectId, sceneGroupId, new ApiCallback<SceneGroup>() {
            @Override
            public void onSuccess(SceneGroup sceneGroup) {
                callback.onSuccess(sceneGroup);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError();
            }
        });
    }
}
