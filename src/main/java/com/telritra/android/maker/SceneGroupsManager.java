/*
 * Every public call posts its work to the main thread, so writes and copies run one at a time in
 * call order, and each callback fires there as well. A copy serialises the source story to JSON
 * and rewrites its directory, UUID and child scene ids as text. It then parses the result back,
 * copies the files on disk, and saves the child scenes and the story through StoryDatabase. An
 * IOException becomes onError with code -1.
 */
package com.telritra.android.maker;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.StoryPathProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Scene groups in the story store: saving one, and copying a story into one (clone and paste).
 * Every call does its work on the main thread in call order and answers there, so a save asked
 * for after some copies writes the group with the copies the callbacks added.
 */
public class SceneGroupsManager {

    /**
     * HTML escaping is off so that characters such as = or & in paths stay literal in the JSON,
     * where the text replacements below can find them.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final StoryDatabase database;
    private final StoryPathProvider paths;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SceneGroupsManager(StoryDatabase database) {
        this.database = database;
        // Paths come from the database itself, so copies land where that database looks for them.
        this.paths = database.getStoryPathProvider();
    }

    /** Writes the scene group with its stories and story UUIDs in their current order. */
    public void saveSceneGroup(String version, SceneGroup sceneGroup, ApiCallback<SceneGroup> callback) {
        mainHandler.post(() -> {
            try {
                // Only an IOException from the write is reported as an error; onSuccess hands back
                // the same object that was passed in.
                database.updateSceneGroup(sceneGroup);
            } catch (IOException e) {
                callback.onError(-1, e.toString());
                return;
            }
            callback.onSuccess(sceneGroup);
        });
    }

    /** A copy of the story in the same scene group, in the given language. */
    public void cloneStory(SceneGroup sceneGroup, Story story, String language, ApiCallback<Story> callback) {
        // The copy stays in the source's scene group, and its subject comes from sceneGroup rather
        // than from the story.
        mainHandler.post(() -> answer(callback, () -> copyStory(story, sceneGroup.getSubjectId(), sceneGroup, language)));
    }

    /** A copy, in the scene group dst, of the story storyUUID of the stored scene group of the source ids. */
    public void pasteStory(String version, String srcSubjectId, String srcSceneGroupId, String storyUUID,
                           String dstSubjectId, SceneGroup dst, ApiCallback<Story> callback) {
        mainHandler.post(() -> answer(callback, () -> {
            // The source group is read from the database, so a story held only in memory and never
            // saved cannot be found.
            SceneGroup source = database.getSceneGroup(srcSubjectId, srcSceneGroupId);
            for (Story story : source.getStories()) {
                // The first story with that UUID is copied; the language stays as in the source,
                // since null is passed.
                if (story.getUUID().equals(storyUUID)) {
                    return copyStory(story, dstSubjectId, dst, null);
                }
            }
            // Thrown so that a missing story reaches the callback as onError, like any read
            // failure.
            throw new IOException("story " + storyUUID + " not found");
        }));
    }

    private interface Copy {
        Story run() throws IOException;
    }

    private static void answer(ApiCallback<Story> callback, Copy copy) {
        Story story;
        try {
            // The copy runs first and the callback is answered afterwards, in the same main-thread
            // turn.
            story = copy.run();
        } catch (IOException e) {
            callback.onError(-1, e.toString());
            return;
        }
        callback.onSuccess(story);
    }

    /**
     * The copy gets a new UUID, and its child scenes new ids; its files are copied to its own
     * directory and its paths point there. Its records (story, child scenes) are written; adding
     * it to the group is the caller's.
     */
    private Story copyStory(Story story, String subjectId, SceneGroup dst, String language) throws IOException {
        Story copy = Story.newInstance(dst.getId());
        String srcDir = paths.getStoryPath(story.getSubjectId(), story.getSceneGroupId(), story.getUUID());
        String dstDir = paths.getStoryPath(subjectId, dst.getId(), copy.getUUID());
        // Replacement is plain text over the whole JSON, so every field holding the source
        // directory or UUID now holds the copy's. For example, a file path under srcDir becomes
        // the same relative path under dstDir.
        String json = GSON.toJson(story).replace(srcDir, dstDir).replace(story.getUUID(), copy.getUUID());
        // The ids are taken from the source story; they still match the JSON text, since only the
        // directory and UUID were changed.
        for (IconGroup group : story.getIconGroups()) {
            if (group.isChildScene()) {
                // Each child scene gets a random UUID wherever its id appears, so the copy's
                // records do not overwrite the source's.
                json = json.replace(group.getId(), UUID.randomUUID().toString());
            }
        }
        // Parsing the rewritten text builds the copy; the earlier newInstance object served only
        // to supply the new UUID.
        copy = GSON.fromJson(json, Story.class);
        // Set explicitly because the JSON still carries the source's subject and group ids.
        copy.setSubjectId(subjectId);
        copy.setSceneGroupId(dst.getId());
        if (language != null) {
            copy.setLanguage(language);
        }
        // Files are copied before any record is saved, so a failed copy throws before any record
        // points at the new directory.
        copyDir(new File(srcDir), new File(dstDir));
        for (IconGroup group : copy.getIconGroups()) {
            // Child scenes are written before the story that refers to them.
            if (group.getAsrChildScene() != null) database.saveChildScene(group.getAsrChildScene());
            if (group.getClickChildScene() != null) database.saveChildScene(group.getClickChildScene());
            if (group.getDrawChildScene() != null) database.saveChildScene(group.getDrawChildScene());
            if (group.getUploadChildScene() != null) database.saveChildScene(group.getUploadChildScene());
        }
        database.saveStory(copy);
        return copy;
    }

    private static void copyDir(File src, File dst) throws IOException {
        File[] children = src.listFiles();
        // A missing or non-directory source yields null; then nothing is copied and no target
        // directory is made.
        if (children == null) {
            return;
        }
        dst.mkdirs();
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyDir(child, target);
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the file, which ends the loop; the buffer is
                    // never empty, so 0 is not returned.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
