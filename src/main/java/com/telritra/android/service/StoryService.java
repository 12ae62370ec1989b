/*
 * Writes and deletes story records through StoryDatabase on the calling thread; the record's file
 * is chosen by the story's subject and UUID.
 */
package com.telritra.android.service;

import com.telritra.android.bean.Story;
import com.telritra.android.storage.database.StoryDatabase;

import java.io.IOException;

/**
 * Stores story records. rootPath is the resource format version the callers pass; the record
 * goes to the story store. Callbacks run on the calling thread.
 */
public class StoryService {

    private final StoryDatabase database;

    public StoryService(StoryDatabase database) {
        this.database = database;
    }

    public void saveStory(String rootPath, Story story, StoryCallbacks.SaveCallback callback) {
        try {
            database.saveStory(story);
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        // Reached only when the write succeeded; the story object that was passed in is handed
        // back.
        callback.onSaved(story);
    }

    public void deleteStory(String rootPath, String subjectId, String storyUUID) {
        // A missing record is ignored without any report, and the scene group's list of story
        // UUIDs is not changed here.
        database.deleteStory(subjectId, storyUUID);
    }
}
