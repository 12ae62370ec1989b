/*
 * Tests the story editor by opening it the way the story list does. A user is logged in against
 * the rule's server, school and topic-type data are loaded, and a scene group and a story are
 * saved. The list screen is then started after a sticky SCENE_GROUP_SELECTED event, and tapping
 * its first row starts EditStoryActivity, which the setup builds from that intent. The tests
 * change the background, add, merge and split icon groups, record voices and texts, and open a
 * draw child scene, checking the in-memory story against the JSON record written for it. The list
 * field stays live so the last steps can check what the list shows after the editor finishes.
 */
package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telritra.android.api.ResourceApi;
import com.telritra.android.api.SceneGroupApi;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ItemType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.utils.ImageCache;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.utils.EventType;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The story editor, opened from the story list with a tap on a stored story (the list posts the
 * sticky EDIT_STORY event and starts it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class EditStoryTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * One LocalStorePaths serves the database in open() and the record path read by stored().
     */
    private final LocalStorePaths paths = new LocalStorePaths();
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    /**
     * Kept so the editor's story can be compared with the list's scene group and adapter.
     */
    private StoryListActivity list;
    private EditStoryActivity screen;

    @Before
    public void open() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        Token token = new Token();
        // User 201 is read from the server's store and given a token issued there, so the saved
        // login is one the server accepts.
        token.accessToken = server.server.store.issueToken("201");
        MakerApp app = MakerApp.getInstance();
        app.saveLogin(new Gson().fromJson(server.server.store.find("users", "id", "201"), User.class), token, null);
        boolean[] ready = {false};
        // load reports through its callback, so ready[0] is set only when that callback runs; the
        // topic types for 1 load beside it.
        app.getSchoolManager().load(() -> ready[0] = true);
        app.getSubjectApi().loadTopicTypes(1, null); // as the make home does: the list shows its topic type's pavilion
        // Waits at most 1000 passes of 20 ms of real sleep until both the school data and topic
        // type 1 are in; each pass also runs 50 ms of looper time so main-thread callbacks are
        // delivered. It does not fail when the time runs out.
        for (int i = 0; i < 1000 && !(ready[0] && app.getTopicTypeManager().getTopicType(1) != null); i++) {
            Thread.sleep(20);
            idle(50);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SceneGroup group = new SceneGroup();
        group.setId("g-1");
        group.setSubjectId("s-1");
        group.setResourceFormatVersion("1.0");
        Background background = new Background();
        background.setSrcPath(picture("group.png", 200, 100));
        group.setBackground(background);
        // The group, with a 200 x 100 background, is stored locally; the story made from it gets a
        // 2080 x 1000 background and is saved under format 1.0, so the list has one stored story
        // to show.
        new StoryDatabase(paths, paths, paths).updateSceneGroup(group);
        Story story = editor.createStoryFromGroup(group);
        editor.setStoryBackground(story, picture("first.png", 2080, 1000));
        editor.saveStory("1.0", story);

        SceneGroup[] loaded = {null};
        // The sticky event below carries whatever loaded[0] holds when loadSceneGroup returns, so
        // the group is in it only if onSuccess ran before then; onError leaves it null.
        new ResourceApi().loadSceneGroup("1.0", "s-1", "g-1", new SceneGroupApi.LoadCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(SceneGroup sceneGroup) {
                loaded[0] = sceneGroup;
            }
        });
        EventBus.getDefault().postSticky(new BaseEvent(EventType.SCENE_GROUP_SELECTED, loaded[0]));
        Intent[] started = {null};
        // The wrapper captures the intent StoryListActivity.start builds, so Robolectric can build
        // the list from it.
        StoryListActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "春游", 1, "S01");
        list = Robolectric.buildActivity(StoryListActivity.class, started[0]).setup().get();
        // Tapping the first stored story makes the list start the editor; that intent is popped
        // and used to build the screen.
        row(list.mRecycleView, 0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        screen = Robolectric.buildActivity(EditStoryActivity.class, edit).setup().get();
        idle(100);
    }

    /**
     * Creates the cache directory first if needed, then writes a blank PNG of the given size and
     * returns its path.
     */
    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The rows are measured and laid out at an exact 1200 x 1200, since
     * findViewHolderForAdapterPosition returns null for a row not laid out.
     */
    private static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1200, 1200);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle(500);
    }

    /**
     * Confirms the newest AlertDialog with its positive button and lets 100 ms of posted work run.
     */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Reads the editor's JSON record for the current story straight from the record folder of
     * subject s-1, named by the story's UUID, and parses it with Gson.
     */
    private Story stored() throws Exception {
        File record = new File(paths.getStoryRecordPath("s-1"), screen.currentScene.getUUID() + ".json");
        return new Gson().fromJson(new String(Files.readAllBytes(record.toPath()), "UTF-8"), Story.class);
    }

    /** Records with the voice dialog and enters a text with the text dialog, for the chosen row. */
    private void voiceAndText(int voiceButton, int textButton, String text) {
        // The voice dialog is a fragment found by its tag, not a Dialog, so its record button is
        // reached through the fragment's view; two clicks start and stop a recording.
        click(voiceButton);
        View record = screen.getSupportFragmentManager().findFragmentByTag("CreateElementVoiceDialogWithImport").getView()
                .findViewById(R.id.btn_voice_record);
        record.performClick();
        record.performClick();
        idle(100);
        click(textButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.btn_create).performClick();
        idle(100);
    }

    @Test
    public void aStoryIsEditedAndSavedBackToTheList() throws Exception {
        Story story = screen.currentScene;
        // assertSame shows the editor works on the list's own story object, not a copy.
        assertSame(list.sceneGroup.getStories().get(0), story);

        // A new background: a picture from the gallery, cropped to 2:1.
        String before = story.getBackground().getSrcPath();
        // Setting the static lastClickTime to 0 makes the next click look far from any earlier
        // one, so a time-gap check in DoubleUtils does not swallow it.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        click(R.id.btn_change_background);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture("picked.png", 3000, 1600));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picker result must come first: handling it starts the crop, whose request is then
        // the next one popped; the crop's 2000 x 1000 output file becomes the background, as the
        // cropped.png ending shows.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(picture("cropped.png", 2000, 1000)))));
        assertNotEquals(before, story.getBackground().getSrcPath());
        assertEquals(story.getBackground().getSrcPath(), stored().getBackground().getSrcPath());
        assertTrue(story.getBackground().getSrcPath().endsWith("cropped.png"));

        // A shot icon cropped from the middle half of the background.
        click(R.id.btn_add_shot_icon_for_background);
        assertEquals(View.VISIBLE, screen.cropImageView.getVisibility());
        find(screen.cropImageView, "确定").performClick();
        idle(500);
        IconGroup shot = story.getIconGroups().get(0);
        assertEquals(IconType.ShotIcon, shot.getIcons().get(0).getIconType());
        // The middle half of the 2000 x 1000 background: x from 2000 / 4 = 500 to 3 x 2000 / 4 =
        // 1500 and y from 250 to 750, each within 2 pixels.
        assertEquals(500, shot.getIcons().get(0).getX(), 2);
        assertEquals(1500, shot.getIcons().get(0).getX1(), 2);
        assertEquals(250, shot.getIcons().get(0).getY(), 2);
        assertEquals(750, shot.getIcons().get(0).getY1(), 2);
        assertEquals(View.VISIBLE, screen.functionContainerForShotImage.getVisibility());

        // An abstract material of the server's, as Home keeps it.
        Image material = new Image();
        material.name = "草地";
        material.filePath = server.server.url() + "files/home/image1.png";
        ImageCache.getInstance().put(1, new ArrayList<>(Collections.singletonList(material)));
        // Row 0, the background, is selected again before its abstract-icon button is used.
        row(screen.mRecycleView, 0).performClick();
        idle(100);
        click(R.id.btn_add_abstract_icon_for_background);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The material is fetched before the icon is added, so the loop waits in real time, at
        // most 500 x 20 ms, for a second group.
        for (int i = 0; i < 500 && story.getIconGroups().size() < 2; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(IconType.AbstractIcon, story.getIconGroups().get(1).getIcons().get(0).getIconType());
        assertEquals("草地", stored().getIconGroups().get(1).getIcons().get(0).getIconKey());

        // Merge the two groups (a long press starts picking rows), then give the group a voice and a text.
        row(screen.mRecycleView, 1).performLongClick();
        assertEquals(View.VISIBLE, screen.iconGroupFunContainer.getVisibility());
        // With picking on, rows 1 and 2, the shot group and the abstract group, are picked; merge
        // and its confirmation leave one stored group of two icons.
        row(screen.mRecycleView, 1).performClick();
        row(screen.mRecycleView, 2).performClick();
        click(R.id.btn_merge);
        yes();
        assertEquals(1, stored().getIconGroups().size());
        assertEquals(2, stored().getIconGroups().get(0).getIcons().size());
        // Row 1 now holds the merged group; tapping it shows the group functions used for its
        // voice and text.
        screen.guideBar.getChildAt(2).performClick();
        row(screen.mRecycleView, 1).performClick();
        idle(100);
        assertEquals(View.VISIBLE, screen.functionContainerForIconGroup.getVisibility());
        voiceAndText(R.id.btn_edit_voice_for_icon_group, R.id.btn_edit_text_for_icon_group, "两朵花");
        IconGroup merged = stored().getIconGroups().get(0);
        assertEquals("两朵花", merged.getName());
        assertTrue(merged.getVoice().getSrcPath().endsWith(".aac"));

        // Split it again.
        row(screen.mRecycleView, 1).performLongClick();
        row(screen.mRecycleView, 1).performClick();
        click(R.id.btn_split);
        yes();
        // After the split the stored groups keep their icons' earlier order: the shot icon first,
        // then the abstract one.
        assertEquals(Arrays.asList(IconType.ShotIcon, IconType.AbstractIcon), Arrays.asList(
                stored().getIconGroups().get(0).getIcons().get(0).getIconType(), stored().getIconGroups().get(1).getIcons().get(0).getIconType()));

        // Finish: the list shows the saved story.
        screen.guideBar.getChildAt(2).performClick();
        screen.guideBar.getChildAt(2).performClick();
        assertEquals("确定完成图景编辑？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes();
        assertTrue(screen.isFinishing());
        // The list's adapter shows the saved story's two groups once the editor has finished.
        assertEquals(2, list.prospectsAdapter.getData().get(0).getIconGroups().size());
        assertEquals(2, stored().getIconGroups().size());
    }

    @Test
    public void aDrawChildSceneIsAddedAndOpened() throws Exception {
        // The add button both adds a DrawChildScene group to the story and starts
        // DrawChildActivity.
        click(R.id.btn_add_draw_child_scene_for_background);
        IconGroup group = screen.currentScene.getIconGroups().get(0);
        assertEquals(ItemType.DrawChildScene, group.getItemType());
        assertEquals(ItemType.DrawChildScene, stored().getIconGroups().get(0).getItemType());
        Intent draw = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrawChildActivity.class.getName(), draw.getComponent().getClassName());
        DrawChildActivity child = Robolectric.buildActivity(DrawChildActivity.class, draw).setup().get();
        // assertSame shows the child screen gets the very scene and story objects the editor
        // holds, not copies.
        assertSame(group.getDrawChildScene(), child.scene);
        assertSame(screen.currentScene, child.story);
        // getNextStartedActivity removes each intent it returns, so null here means the add click
        // started only one activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Depth-first search for the first TextView whose text equals text, comparing any
     * CharSequence; null when none matches, so a caller's performClick fails.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
