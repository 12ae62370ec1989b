/*
 * Robolectric tests of StoryEditor covering timer ownership, completeness checks, merging and
 * splitting groups, and the save, load and delete cycle on disk. Each test builds its own Story
 * through story(), with group "g-1" and subject "s-1", which match the scene group that
 * saveLoadAndDeleteAStory registers. The editor comes from the MakerApp singleton, so all tests
 * share one editor.
 */
package com.telritra.android.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.AnswerType;
import com.telritra.android.enums.CompleteStatusEnum;
import com.telritra.android.enums.SentenceEnum;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.service.ChildSceneCallbacks;
import com.telritra.android.service.SceneGroupCallbacks;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules of StoryEditor the story screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoryEditorTest {

    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    /**
     * Used both as the database's path sources and to work out where saved files should land.
     */
    private final LocalStorePaths paths = new LocalStorePaths();

    private static Story story() {
        Story story = Story.newInstance("g-1");
        story.setSubjectId("s-1");
        return story;
    }

    /**
     * Writes three bytes into the cache folder, so a real file exists for the editor to copy into
     * the story folder.
     */
    private File file(String name) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * Reads each group's timer flag in list order, so the assertions compare the whole story at
     * once.
     */
    private static List<Boolean> timers(Story story) {
        Boolean[] timers = new Boolean[story.getIconGroups().size()];
        for (int i = 0; i < timers.length; i++) timers[i] = story.getIconGroups().get(i).getTimer();
        return Arrays.asList(timers);
    }

    @Test
    public void oneGroupHoldsTheTimer() {
        Story story = story();
        editor.addTipsIcon(story, "提示", 0, 0, 1, 1);
        editor.addShotIcon(story, "a", 0, 0, 1, 1);
        editor.addShotIcon(story, "b", 0, 0, 1, 1);
        // Each added icon got its own group, giving three groups with no timer yet.
        assertEquals(Arrays.asList(false, false, false), timers(story));
        editor.setStoryGroupTimer(story, story.getIconGroups().get(2), true);
        // Setting the timer on the third group leaves the others false.
        assertEquals(Arrays.asList(false, false, true), timers(story));
        editor.setStoryGroupTimer(story, story.getIconGroups().get(2), false);
        // On save a story without a timer gives it to its first ordinary group.
        editor.saveStory("1.0", story);
        // The story has no timer after turning it off, and saving hands it to index 0.
        assertEquals(Arrays.asList(true, false, false), timers(story));
    }

    @Test
    public void aFailingGroupIsNotUndoneByALaterPassingOne() {
        Story story = story();
        story.setSentenceText("小猫");
        editor.setStoryBackground(story, "/bg.png");
        editor.setStorySentence(story, "/s.wav");
        Icon named = editor.addShotIcon(story, "a", 0, 0, 1, 1);
        editor.setIconName(named, "猫");
        editor.addCheckIcon(story, "c", 0, 0, 1, 1);
        // The named shot icon still has no voice, so the story is incomplete.
        assertFalse(editor.isStoryComplete(story));
        editor.setIconVoice(named, "/v.wav");
        // With the voice set, every part of the story passes.
        assertTrue(editor.isStoryComplete(story));

        ASRChildScene scene = editor.addAsrChildScene(story);
        scene.setSentenceText("说");
        editor.setAsrBackground(scene, "/bg.png");
        editor.setSceneSentence(scene, "/s.wav");
        editor.setIconName(editor.addSceneShotIcon(scene, "a", 0, 0, 1, 1), "狗");
        editor.addSceneCheckIcon(scene, "c", 0, 0, 1, 1);
        // The ASR scene's shot icon has a name but no voice, so the scene reports NOT_COMPLETE.
        assertEquals(CompleteStatusEnum.NOT_COMPLETE, editor.checkAsrSceneComplete(scene).getCompleteStatus());
        // The failing child scene makes the story incomplete again, even though its own groups
        // still pass.
        assertFalse(editor.isStoryComplete(story));
    }

    @Test
    public void aVoiceStoryNeedsItsSentenceAndOneTryWhenAnswered() {
        Story story = story();
        story.setType(SentenceEnum.VOICE.value());
        assertFalse(editor.isStoryComplete(story));
        editor.setStorySentence(story, "/s.wav");
        // A voice story with answers off needs only its sentence recording.
        assertTrue(editor.isStoryComplete(story));
        story.setQuestionRespond(true);
        story.setMaxTryTimes(2);
        // With answers on, a try count of 2 makes the same story incomplete.
        assertFalse(editor.isStoryComplete(story));
    }

    @Test
    public void mergeAndSplitGroupsInPlace() {
        Story story = story();
        Icon a = editor.addShotIcon(story, "a", 0, 0, 1, 1);
        Icon b = editor.addShotIcon(story, "b", 0, 0, 1, 1);
        Icon c = editor.addShotIcon(story, "c", 0, 0, 1, 1);
        // This is the story's live list: the sizes asserted below change in it without a fresh
        // getIconGroups call.
        List<IconGroup> groups = story.getIconGroups();
        IconGroup merged = editor.mergeStoryGroups(story, Arrays.asList(groups.get(1), groups.get(2)));
        assertEquals(2, groups.size());
        // The merged group takes the place of the first group merged, at index 1, and keeps icon
        // order b, c.
        assertEquals(merged, groups.get(1));
        assertEquals(Arrays.asList(b, c), merged.getIcons());
        // Splitting gives one group per icon again, back in the order a, b, c.
        editor.splitStoryGroup(story, merged);
        assertEquals(3, groups.size());
        assertEquals(Arrays.asList(a, b, c), Arrays.asList(groups.get(0).getIcons().get(0), groups.get(1).getIcons().get(0),
                groups.get(2).getIcons().get(0)));
    }

    @Test
    public void saveLoadAndDeleteAStory() throws Exception {
        // The same paths object serves all three storage roles, so the test can look up every file
        // the database writes.
        StoryDatabase database = new StoryDatabase(paths, paths, paths);
        SceneGroup group = new SceneGroup();
        group.setId("g-1");
        group.setSubjectId("s-1");
        // Registering the group first lets createStoryFromGroup and loadSceneGroup find it.
        database.updateSceneGroup(group);
        Story story = editor.createStoryFromGroup(group);
        editor.setStoryBackground(story, file("bg.png").getPath());
        ClickChildScene click = editor.addClickChildScene(story);
        editor.addSceneCheckIcon(click, "r", 0, 0, 1, 1);
        editor.addSceneCheckIcon(click, "e", 0, 0, 1, 1);
        // The first check group is marked as the right answer and the second as the wrong one.
        editor.setClickAnswerTypes(click, Collections.singletonList(click.getIconGroups().get(0)), AnswerType.RIGHT);
        editor.setClickAnswerTypes(click, Collections.singletonList(click.getIconGroups().get(1)), AnswerType.ERROR);
        editor.saveStory("1.0", story);
        // The second save must not add the ids again; the asserts expect one id in each list.
        editor.saveStory("1.0", story);
        assertEquals(1, click.getRightItemIdList().size());
        assertEquals(1, click.getErrorItemIdList().size());

        String storyDir = paths.getStoryPath("s-1", "g-1", story.getUUID());
        // A one-element array lets the anonymous callback hand the result out. It is read right
        // after the call, so the load must answer before it returns.
        SceneGroup[] loaded = {null};
        editor.loadSceneGroup("1.0", "s-1", "g-1", new SceneGroupCallbacks.LoadCallback() {
            @Override
            public void onLoaded(SceneGroup sceneGroup) {
                loaded[0] = sceneGroup;
            }

            @Override
            public void onFailed() {
            }
        });
        Story stored = loaded[0].getStories().get(0);
        assertEquals(Collections.singletonList(story.getUUID()), loaded[0].getStoryUUIDs());
        // A story created from a group gets this default name and order 1.
        assertEquals("图景1", stored.getName());
        assertEquals(1, stored.getOrder());
        // The background was copied from the cache into the story folder under its own file name.
        assertEquals(new File(storyDir, "bg.png").getPath(), stored.getBackground().getSrcPath());
        assertTrue(new File(stored.getBackground().getSrcPath()).isFile());
        ClickChildScene[] scene = {null};
        editor.loadClickChildScene("1.0", "s-1", "g-1", story.getUUID(), click.getUUID(), new ChildSceneCallbacks.ClickLoadCallback() {
            @Override
            public void onLoaded(ClickChildScene loadedScene) {
                scene[0] = loadedScene;
            }

            @Override
            public void onFailed() {
            }
        });
        assertEquals(click.getErrorItemIdList(), scene[0].getErrorItemIdList());

        // A group is removed before the files are deleted, so the delete runs on a changed story.
        editor.removeGroupFromStory(story, story.getIconGroups().get(0));
        editor.deleteStoryFiles("1.0", "s-1", "g-1", story.getUUID());
        // Deleting removes the story folder, the story's record and its child scene's record.
        assertFalse(new File(storyDir).exists());
        assertFalse(new File(paths.getStoryRecordPath("s-1"), story.getUUID() + ".json").exists());
        assertFalse(new File(paths.getChildSceneRecordPath(), click.getUUID() + ".json").exists());
    }
}
