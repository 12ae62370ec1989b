/*
 * Holds the save callback for a story: the saved story or the failure.
 */
package com.telritra.android.service;

import com.telritra.android.bean.Story;

public class StoryCallbacks {

    public interface SaveCallback {
        void onSaved(Story story);

        void onError(Exception e);
    }
}
