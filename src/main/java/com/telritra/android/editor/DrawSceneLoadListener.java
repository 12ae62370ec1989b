/*
 * Adapts the editor's generic ApiCallback for a draw child scene to the caller's DrawLoadCallback.
 * A loaded scene is passed through StoryEditor.checkDrawSceneComplete, and the result goes to
 * onLoaded; any error becomes a bare onFailed.
 */
package com.telritra.android.editor;

import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.ChildSceneCallbacks;

/** Hands a loaded scene to the caller with its complete status worked out again. */
class DrawSceneLoadListener implements ApiCallback<DrawChildScene> {

    private final StoryEditor editor;
    private final ChildSceneCallbacks.DrawLoadCallback callback;

    DrawSceneLoadListener(StoryEditor editor, ChildSceneCallbacks.DrawLoadCallback callback) {
        this.editor = editor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DrawChildScene scene) {
        callback.onLoaded(editor.checkDrawSceneComplete(scene));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The code and message are dropped, so the caller can tell only that loading failed, not
        // why.
        callback.onFailed();
    }
}
