/*
 * Wraps StoryDatabase's child-scene record calls in callback form for the four kinds of child
 * scene. Every save goes through save(), which turns an IOException into a returned value. Every
 * load goes through the generic load(), which reads the record as the requested class. Work
 * happens on the calling thread and the callback fires before the method returns. The record's
 * file is chosen by the child scene's UUID alone, whatever rootPath, subject, scene group or story
 * is passed.
 */
package com.telritra.android.service;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.storage.database.StoryDatabase;

import java.io.IOException;

/**
 * Stores child-scene records, by the child scene's UUID. rootPath is the root the callers pass;
 * the records go to the story store. Callbacks run on the calling thread.
 */
public class ChildSceneService {

    private final StoryDatabase database;

    public ChildSceneService(StoryDatabase database) {
        this.database = database;
    }

    public void saveAsrChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                  ASRChildScene scene, ChildSceneCallbacks.AsrSaveCallback callback) {
        // Exactly one callback runs: onError with the IOException, or onSaved with the same scene
        // object that was written.
        Exception error = save(scene);
        if (error != null) callback.onError(error); else callback.onSaved(scene);
    }

    public void saveClickChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                    ClickChildScene scene, ChildSceneCallbacks.ClickSaveCallback callback) {
        Exception error = save(scene);
        if (error != null) callback.onError(error); else callback.onSaved(scene);
    }

    public void saveDrawChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                   DrawChildScene scene, ChildSceneCallbacks.DrawSaveCallback callback) {
        Exception error = save(scene);
        if (error != null) callback.onError(error); else callback.onSaved(scene);
    }

    public void saveUploadChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                     UploadChildScene scene, ChildSceneCallbacks.UploadSaveCallback callback) {
        Exception error = save(scene);
        if (error != null) callback.onError(error); else callback.onSaved(scene);
    }

    public void loadAsrChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                  String childSceneUUID, ApiCallback<ASRChildScene> callback) {
        // Only the UUID locates the record; the class passed here decides which type its JSON is
        // read into.
        load(childSceneUUID, ASRChildScene.class, callback);
    }

    public void loadClickChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                    String childSceneUUID, ApiCallback<ClickChildScene> callback) {
        load(childSceneUUID, ClickChildScene.class, callback);
    }

    public void loadDrawChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                   String childSceneUUID, ApiCallback<DrawChildScene> callback) {
        load(childSceneUUID, DrawChildScene.class, callback);
    }

    public void loadUploadChildScene(String rootPath, String subjectId, String sceneGroupId, String storyUUID,
                                     String childSceneUUID, ApiCallback<UploadChildScene> callback) {
        load(childSceneUUID, UploadChildScene.class, callback);
    }

    public void deleteChildScene(String rootPath, String childSceneUUID) {
        // Removes only the record file; the child scene's directory from ChildScenePathProvider is
        // not touched, and a missing record is ignored without any report.
        database.deleteChildScene(childSceneUUID);
    }

    /**
     * Returns null on success and the caught IOException otherwise, so the public save methods
     * choose their callback with one null check.
     */
    private Exception save(ChildScene scene) {
        try {
            database.saveChildScene(scene);
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    private <T extends ChildScene> void load(String childSceneUUID, Class<T> type, ApiCallback<T> callback) {
        T scene;
        try {
            scene = database.getChildScene(childSceneUUID, type);
        } catch (IOException e) {
            // A missing record arrives here as FileNotFoundException. -1 is the code passed for
            // every read failure, with the exception's text as the message.
            callback.onError(-1, e.toString());
            return;
        }
        // Runs outside the try, so an exception thrown by onSuccess itself does not become an
        // onError call.
        callback.onSuccess(scene);
    }
}
