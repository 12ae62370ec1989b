/*
 * Two loading calls, one for a SpeckProspect and one for a SpeckStory, each taking an ApiCallback
 * typed to the same bean it receives.
 */
package com.telritra.android.maker.view.topic;

import com.telritra.android.callback.ApiCallback;
import com.telritra.android.maker.data.bean.SpeckProspect;
import com.telritra.android.maker.data.bean.SpeckStory;
import com.telritra.android.presenter.FragmentPresenter;

public interface SpeckView extends FragmentPresenter {
    void loadSpeckProspect(String message, String name, SpeckProspect speckProspect, ApiCallback<SpeckProspect> callback);

    void loadSpeckStory(SpeckStory speckStory, int offset, String name, int index, int count, ApiCallback<SpeckStory> callback);
}
