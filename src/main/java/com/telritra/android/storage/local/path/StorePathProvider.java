package com.telritra.android.storage.local.path;

/** Where the records of the story store go. */
public interface StorePathProvider {

    /** The directory of a scene group: its record and its stories' directories. */
    String getSceneGroupPath(String subjectId, String sceneGroupId);

    /** The directory of the stored story records of a subject. */
    String getStoryRecordPath(String subjectId);

    /** The directory of the stored child-scene records. */
    String getChildSceneRecordPath();
}
