/*
 * Adapts the editor's generic ApiCallback for a click child scene to the caller's
 * ClickLoadCallback. A loaded scene is passed through StoryEditor.checkClickSceneComplete, and the
 * result goes to onLoaded; any error becomes a bare onFailed.
 */
package com.telritra.android.editor;

import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.ChildSceneCallbacks;

/** Hands a loaded scene to the caller with its complete status worked out again. */
class ClickSceneLoadListener implements ApiCallback<ClickChildScene> {

    private final StoryEditor editor;
    private final ChildSceneCallbacks.ClickLoadCallback callback;

    ClickSceneLoadListener(StoryEditor editor, ChildSceneCallbacks.ClickLoadCallback callback) {
        this.editor = editor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ClickChildScene scene) {
        callback.onLoaded(editor.checkClickSceneComplete(scene));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The code and message are dropped, so the caller can tell only that loading failed, not
        // why.
        callback.onFailed();
    }
}
