/*
 * Shows a Story, either alone or with an int startAt; BaseView is typed on Object.
 */
package com.telritra.android.maker.editor;

import com.telritra.android.bean.Story;
import com.telritra.android.mvp.view.BaseView;

public interface StoryView extends BaseView<Object> {
    void showStory(Story story);

    void showStoryAt(int startAt, Story story);
}
