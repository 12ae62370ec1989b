/*
 * Builds every store path by string concatenation from root(), with each level adding a name and a
 * separator, so every result ends with the separator. The paths nest: a child scene's path extends
 * its story's path, which extends its scene group's path.
 */
package com.telritra.android.storage.local.path;

import com.telritra.android.app.AppContextHolder;

import java.io.File;

/**
 * The story store's layout under the app's root path:
 * story/&lt;subject&gt;/&lt;scene group&gt;/ holds the scene group's record and a directory per story,
 * which holds a directory per child scene; story/&lt;subject&gt;/stories/ and story/scenes/ hold the
 * story and child-scene records.
 */
public class LocalStorePaths implements StoryPathProvider, ChildScenePathProvider, StorePathProvider {

    private static String root() {
        // Read on each call rather than cached, so every path follows the root path
        // AppContextHolder gives at that moment.
        return AppContextHolder.getRootPath() + File.separator + "story" + File.separator;
    }

    @Override
    public String getSceneGroupPath(String subjectId, String sceneGroupId) {
        return root() + subjectId + File.separator + sceneGroupId + File.separator;
    }

    @Override
    public String getStoryPath(String subjectId, String sceneGroupId, String storyUUID) {
        return getSceneGroupPath(subjectId, sceneGroupId) + storyUUID + File.separator;
    }

    @Override
    public String getChildScenePath(String subjectId, String sceneGroupId, String storyUUID, String childSceneUUID) {
        // With root /r and '/' as the separator, subject s1, group g1, story u1 and child c1 give
        // /r/story/s1/g1/u1/c1/.
        return getStoryPath(subjectId, sceneGroupId, storyUUID) + childSceneUUID + File.separator;
    }

    @Override
    public String getStoryRecordPath(String subjectId) {
        return root() + subjectId + File.separator + "stories" + File.separator;
    }

    @Override
    public String getChildSceneRecordPath() {
        return root() + "scenes" + File.separator;
    }
}
