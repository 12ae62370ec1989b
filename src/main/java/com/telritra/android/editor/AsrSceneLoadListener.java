/*
 * Adapts an ApiCallback for ASR child scenes to a ChildSceneCallbacks.AsrLoadCallback. A loader
 * that reports through ApiCallback can then serve a caller expecting the other interface.
 */
package com.telritra.android.editor;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.service.ChildSceneCallbacks;

/** Hands a loaded scene to the caller with its complete status worked out again. */
class AsrSceneLoadListener implements ApiCallback<ASRChildScene> {

    private final StoryEditor editor;
    private final ChildSceneCallbacks.AsrLoadCallback callback;

    AsrSceneLoadListener(StoryEditor editor, ChildSceneCallbacks.AsrLoadCallback callback) {
        this.editor = editor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ASRChildScene scene) {
        // Passes the scene through editor.checkAsrSceneComplete first; whatever that returns is
        // what the caller receives.
        callback.onLoaded(editor.checkAsrSceneComplete(scene));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Drops the error code and message; the caller learns only that loading failed.
        callback.onFailed();
    }
}
