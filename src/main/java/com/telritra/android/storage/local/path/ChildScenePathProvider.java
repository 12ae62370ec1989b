/*
 * Path lookup for a child scene's directory, keyed by every level above it.
 */
package com.telritra.android.storage.local.path;

/** Where a child scene's own files go. */
public interface ChildScenePathProvider {

    String getChildScenePath(String subjectId, String sceneGroupId, String storyUUID, String childSceneUUID);
}
