/*
 * Reads a scene group on the calling thread and reports through ApiCallback before returning; only
 * subjectId and sceneGroupId choose the record.
 */
package com.telritra.android.service;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.storage.database.StoryDatabase;

import java.io.IOException;

/**
 * Reads scene groups from the story store. rootPath is the resource format version the callers
 * pass. Callbacks run on the calling thread.
 */
public class SceneGroupService {

    private final StoryDatabase database;

    public SceneGroupService(StoryDatabase database) {
        this.database = database;
    }

    public void loadSceneGroup(String rootPath, String subjectId, String sceneGroupId, ApiCallback<SceneGroup> callback) {
        SceneGroup sceneGroup;
        try {
            sceneGroup = database.getSceneGroup(subjectId, sceneGroupId);
        } catch (IOException e) {
            // A group that was never stored arrives as FileNotFoundException and is reported with
            // code -1 and the exception's text.
            callback.onError(-1, e.toString());
            return;
        }
        callback.onSuccess(sceneGroup);
    }
}
