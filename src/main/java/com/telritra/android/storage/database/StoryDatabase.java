/*
 * Keeps the story store as JSON files, written and read with one shared Gson instance through the
 * private read and write helpers in UTF-8. A scene group is one file in its own directory. Story
 * records sit in one directory per subject, and child-scene records all share one directory, each
 * file named by UUID. File places come only from storePathProvider; the story and child-scene
 * providers are held only to be handed out through their getters.
 */
package com.telritra.android.storage.database;

import com.google.gson.Gson;
import com.telritra.android.bean.ChildScene;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.storage.local.path.ChildScenePathProvider;
import com.telritra.android.storage.local.path.StorePathProvider;
import com.telritra.android.storage.local.path.StoryPathProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The story store: scene groups (with their ordered stories and story UUIDs), story records and
 * child-scene records, each a JSON file at the place the path providers give.
 */
public class StoryDatabase {

    /**
     * Every scene group directory holds its record under this same file name.
     */
    private static final String SCENE_GROUP_FILE = "scene_group.json";
    private static final Gson GSON = new Gson();

    private final StorePathProvider storePathProvider;
    private final StoryPathProvider storyPathProvider;
    private final ChildScenePathProvider childScenePathProvider;

    public StoryDatabase(StorePathProvider storePathProvider, StoryPathProvider storyPathProvider,
                         ChildScenePathProvider childScenePathProvider) {
        this.storePathProvider = storePathProvider;
        this.storyPathProvider = storyPathProvider;
        this.childScenePathProvider = childScenePathProvider;
    }

    public StoryPathProvider getStoryPathProvider() {
        return storyPathProvider;
    }

    public ChildScenePathProvider getChildScenePathProvider() {
        return childScenePathProvider;
    }

    /** The stored scene group; FileNotFoundException when it was never stored. */
    public SceneGroup getSceneGroup(String subjectId, String sceneGroupId) throws IOException {
        return read(new File(storePathProvider.getSceneGroupPath(subjectId, sceneGroupId), SCENE_GROUP_FILE), SceneGroup.class);
    }

    /** Writes the scene group as it stands, stories and story UUIDs in their order. */
    public void updateSceneGroup(SceneGroup sceneGroup) throws IOException {
        // The place comes from the group's own subject and id, so getSceneGroup with those two
        // values reads back what this writes.
        write(new File(storePathProvider.getSceneGroupPath(sceneGroup.getSubjectId(), sceneGroup.getId()), SCENE_GROUP_FILE), sceneGroup);
    }

    /** Appends the story and its UUID to the scene group and writes it. */
    public void addStory(SceneGroup sceneGroup, Story story) throws IOException {
        sceneGroup.addStory(story);
        sceneGroup.getStoryUUIDs().add(story.getUUID());
        // The order is taken from getStories().size() after addStory runs; if that call appends to
        // the same list, a group holding two stories gives the new one order 3. The story's own
        // record is not written here; saveStory does that.
        story.setOrder(sceneGroup.getStories().size());
        updateSceneGroup(sceneGroup);
    }

    public void saveStory(Story story) throws IOException {
        // Records are keyed by subject and UUID only, so saving a story whose UUID is already
        // stored overwrites that record.
        write(new File(storePathProvider.getStoryRecordPath(story.getSubjectId()), story.getUUID() + ".json"), story);
    }

    public void deleteStory(String subjectId, String storyUUID) {
        new File(storePathProvider.getStoryRecordPath(subjectId), storyUUID + ".json").delete();
    }

    public void saveChildScene(ChildScene childScene) throws IOException {
        // All child-scene records share one directory, so UUIDs must be unique across stories and
        // subjects or records overwrite each other.
        write(childSceneFile(childScene.getUUID()), childScene);
    }

    public <T extends ChildScene> T getChildScene(String childSceneUUID, Class<T> type) throws IOException {
        return read(childSceneFile(childSceneUUID), type);
    }

    public void deleteChildScene(String childSceneUUID) {
        childSceneFile(childSceneUUID).delete();
    }

    private File childSceneFile(String childSceneUUID) {
        return new File(storePathProvider.getChildSceneRecordPath(), childSceneUUID + ".json");
    }

    private static <T> T read(File file, Class<T> type) throws IOException {
        // Turns a missing path, or one that is a directory, into FileNotFoundException carrying
        // the path, so callers see one exception type when there is no record.
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // try-with-resources closes the file even when Gson fails.
            return GSON.fromJson(reader, type);
        }
    }

    private static void write(File file, Object value) throws IOException {
        // Creates any missing directories first; if they can't be made, opening the stream fails
        // with an IOException for the caller. FileOutputStream replaces an existing file's
        // contents.
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(value, writer);
        }
    }
}
