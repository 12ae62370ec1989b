/*
 * Adds and removes stories of a SceneGroup for StoryView, using StoryEditor and the scene groups
 * manager from MakerApp. Creation runs synchronously on the caller's thread and ends with
 * showStory. Deletion edits the group in memory, deletes the story's files, and lets the view
 * update only once the group has been saved.
 */
package com.telritra.android.maker.presenter.story;

import android.content.Context;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.editor.StoryView;
import com.telritra.android.utils.ToastUtils;

/**
 * Creates and deletes the stories of a scene group, in the story store, for the story list.
 */
public class StoryListPresenter {

    private final Context context;
    private final StoryView view;

    public StoryListPresenter(Context context, StoryView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A new story of the group, of the type createType (a SentenceEnum value), in the language,
     * with the picture at imagePath as its background; it is saved, then handed to showStory.
     * trainType is the group's; the story keeps none of its own.
     */
    public void createStory(SceneGroup sceneGroup, int createType, String imagePath, String language, int trainType) {
        StoryEditor editor = MakerApp.getInstance().getStoryEditor();
        // The story is built from the group first. Its type, language, format version and
        // background are then set on it before the single save.
        Story story = editor.createStoryFromGroup(sceneGroup);
        story.setType(createType);
        story.setLanguage(language);
        story.setResourceFormatVersion(sceneGroup.getResourceFormatVersion());
        editor.setStoryBackground(story, imagePath);
        // The story is saved under the group's resource format version, the same value just copied
        // onto the story.
        editor.saveStory(sceneGroup.getResourceFormatVersion(), story);
        // hideLoading comes before showStory, so the loading state ends before the new story is
        // shown.
        view.hideLoading();
        view.showStory(story);
    }

    /** Takes the story out of the group, deletes its files and record, and saves the group. */
    public void deleteStory(final int position, SceneGroup sceneGroup, final Story story) {
        // The story is dropped from both the group's story list and its UUID list before the save.
        // Both changes, and the file deletion, happen whether or not the save below succeeds.
        sceneGroup.getStories().remove(story);
        sceneGroup.getStoryUUIDs().remove(story.getUUID());
        MakerApp.getInstance().getStoryEditor().deleteStoryFiles(sceneGroup.getResourceFormatVersion(),
                sceneGroup.getSubjectId(), sceneGroup.getId(), story.getUUID());
        MakerApp.getInstance().getSceneGroupsManager().saveSceneGroup(sceneGroup.getResourceFormatVersion(), sceneGroup,
                new ApiCallback<SceneGroup>() {
                    @Override
                    public void onSuccess(SceneGroup result) {
                        // The view removes the row only after the group save has succeeded. On
                        // error the story has already left the group in memory, and only a toast
                        // follows.
                        view.showStoryAt(position, story);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils.show(context, errorMsg);
                    }
                });
    }
}
