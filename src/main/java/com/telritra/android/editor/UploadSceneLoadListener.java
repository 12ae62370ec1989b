/*
 * Adapts the editor's generic ApiCallback for an upload child scene to the caller's
 * UploadLoadCallback. A loaded scene is passed through StoryEditor.checkUploadSceneComplete, and
 * the result goes to onLoaded; any error becomes a bare onFailed.
 */
package com.telritra.android.editor;

import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.ChildSceneCallbacks;

/** Hands a loaded scene to the caller with its complete status worked out again. */
class UploadSceneLoadListener implements ApiCallback<UploadChildScene> {

    private final StoryEditor editor;
    private final ChildSceneCallbacks.UploadLoadCallback callback;

    UploadSceneLoadListener(StoryEditor editor, ChildSceneCallbacks.UploadLoadCallback callback) {
        this.editor = editor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UploadChildScene scene) {
        callback.onLoaded(editor.checkUploadSceneComplete(scene));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The code and message are dropped, so the caller can tell only that loading failed, not
        // why.
        callback.onFailed();
    }
}
