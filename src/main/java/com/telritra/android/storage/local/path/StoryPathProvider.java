package com.telritra.android.storage.local.path;

/** Where a story's own files go. */
public interface StoryPathProvider {

    /** The story's directory, ending with a separator. */
    String getStoryPath(String subjectId, String sceneGroupId, String storyUUID);
}
