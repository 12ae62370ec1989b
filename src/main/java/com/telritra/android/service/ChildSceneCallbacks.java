/*
 * Groups the save and load callback interfaces for the four kinds of child scene; each pair
 * differs only in the scene type. ChildSceneService's save methods report through the save
 * interfaces, while its loads report through ApiCallback instead.
 */
package com.telritra.android.service;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.UploadChildScene;

public class ChildSceneCallbacks {

    /**
     * A save callback gets either the failure or the saved scene, which is the same object that
     * was passed in to be saved.
     */
    public interface AsrSaveCallback {
        void onError(Exception e);

        void onSaved(ASRChildScene scene);
    }

    public interface ClickSaveCallback {
        void onError(Exception e);

        void onSaved(ClickChildScene scene);
    }

    public interface DrawSaveCallback {
        void onError(Exception e);

        void onSaved(DrawChildScene scene);
    }

    public interface UploadSaveCallback {
        void onError(Exception e);

        void onSaved(UploadChildScene scene);
    }

    /**
     * A load callback gets the scene, or a failure that carries no cause.
     */
    public interface AsrLoadCallback {
        void onLoaded(ASRChildScene scene);

        void onFailed();
    }

    public interface ClickLoadCallback {
        void onLoaded(ClickChildScene scene);

        void onFailed();
    }

    public interface DrawLoadCallback {
        void onLoaded(DrawChildScene scene);

        void onFailed();
    }

    public interface UploadLoadCallback {
        void onLoaded(UploadChildScene scene);

        void onFailed();
    }
}
