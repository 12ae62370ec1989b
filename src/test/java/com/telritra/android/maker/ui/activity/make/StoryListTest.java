/*
 * Robolectric tests that drive the story list screen and the voice editor it opens, checking both
 * what the screens hold in memory and what ends up on disk. Each test first logs in user 201
 * through the server rule and stores scene groups in a StoryDatabase. It then opens the list the
 * way the group screen does: it posts the loaded group as a sticky EventBus event and replays a
 * captured start intent. Clicks, simulated activity results and permission callbacks stand in for
 * the user. waitFor polls while idling the main looper, and the story records, background files
 * and stored UUID order are read back from disk to check the results.
 */
package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telritra.android.api.ResourceApi;
import com.telritra.android.api.SceneGroupApi;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.ui.activity.language.LearnActivity;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.PermissionUtils;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The stories of a scene group, opened as StoryGroupListActivity opens them, as teacher t1. */
@RunWith(RobolectricTestRunner.class)
public class StoryListTest {

    /**
     * Gives each test a server whose store issues the login token and supplies the user record
     * used in logIn.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * One paths object serves all three path arguments of the database, and the record and
     * story-directory helpers below resolve files through the same instance.
     */
    private final LocalStorePaths paths = new LocalStorePaths();
    private final StoryDatabase database = new StoryDatabase(paths, paths, paths);

    @Before
    public void logIn() {
        // Clears sticky events so a SCENE_GROUP_SELECTED event left by an earlier test cannot
        // reach the next opened screen.
        EventBus.getDefault().removeAllStickyEvents();
        Token token = new Token();
        // The token is issued for the same id as the user record looked up on the next lines, so
        // the saved login is consistent.
        token.accessToken = server.server.store.issueToken("201");
        MakerApp app = MakerApp.getInstance();
        // The user comes from the server store as JSON and is converted with Gson.
        app.saveLogin(new Gson().fromJson(server.server.store.find("users", "id", "201"), User.class), token, null);
        // A one-element array acts as a mutable flag the lambda can set.
        boolean[] loaded = {false};
        app.getSchoolManager().load(() -> loaded[0] = true);
        // The make home loads its pavilion's topic types (儿歌 is type 3 of pavilion 1).
        app.getSubjectApi().loadTopicTypes(1, null);
        // Both the school manager callback and topic type 3 must be ready before any screen opens,
        // because open() gives the group topic type "3".
        waitFor(() -> loaded[0] && app.getTopicTypeManager().getTopicType(3) != null);
        // Storage permissions start granted. The voice test revokes one later to exercise the
        // request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls at most 1000 times. Each round sleeps 20 ms of real time for background threads, then
     * advances the main looper by 50 ms so posted callbacks run. That bounds the wait at about 20
     * s of sleeping.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than a silently shorter wait.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    /** A scene group of subject s-1 in the story store, as the scene group screen stores it. */
    private SceneGroup storedGroup(String id) throws Exception {
        SceneGroup group = new SceneGroup();
        group.setId(id);
        group.setSubjectId("s-1");
        group.setName(id);
        group.setResourceFormatVersion("1.0");
        Background background = new Background();
        // A small 200 by 100 PNG gives the group a background file that exists.
        background.setSrcPath(picture("group.png", 200, 100).getPath());
        group.setBackground(background);
        database.updateSceneGroup(group);
        return group;
    }

    /** As StoryGroupListActivity enters a group: load it, post it sticky, start the list. */
    private StoryListActivity open(String groupId) {
        SceneGroup[] loaded = {null};
        // loaded[0] is read right after this call returns, so the test relies on onSuccess having
        // run by then.
        new ResourceApi().loadSceneGroup("1.0", "s-1", groupId, new SceneGroupApi.LoadCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(SceneGroup sceneGroup) {
                loaded[0] = sceneGroup;
            }
        });
        // Topic type 3 matches the type loaded in logIn.
        loaded[0].setTopicType("3");
        loaded[0].setSubjectId("s-1");
        EventBus.getDefault().postSticky(new BaseEvent(EventType.SCENE_GROUP_SELECTED, loaded[0]));
        Intent[] started = {null};
        // The wrapper records the intent instead of launching it, so the extras set by
        // StoryListActivity.start ("春游", 3, "S01") can be handed to Robolectric.
        StoryListActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "春游", 3, "S01");
        // setup() drives the activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(StoryListActivity.class, started[0]).setup().get();
    }

    /**
     * Measuring and laying out at an exact 1200 by 1200 makes the RecyclerView bind its view
     * holders. The position must be one that fits in that area, or the holder lookup returns null.
     */
    private static View item(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 1200);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Creates a story through the guide bar: picture picked and cropped, type and languages chosen. */
    private Story createStory(StoryListActivity screen, boolean voice) throws Exception {
        // The count before creation lets the wait and the returned story refer to the newly
        // appended entry at index before.
        int before = screen.sceneGroup.getStories().size();
        // Guide bar child 2 opens the creation dialog.
        screen.guideBar.getChildAt(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // PictureSelector ignores a second pick within 800 ms of the last (a double-click guard).
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        dialog.findViewById(R.id.iv_create_scene_image).performClick();
        // The first activity started for a result is the picker, answered with a 3000 by 1600
        // image. The second is the cropper, answered with a 2000 by 1000 output URI. The two
        // results must be delivered in that order.
        File picked = picture("picked.png", 3000, 1600);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        File cropped = picture("cropped.png", 2000, 1000);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        // Choosing the voice type makes creation open EditStoryVoiceActivity instead of
        // EditStoryActivity.
        if (voice) dialog.findViewById(R.id.rb_create_scene_voice).performClick();
        dialog.findViewById(R.id.btn_create_scene_confirm).performClick();
        waitFor(() -> screen.sceneGroup.getStories().size() == before + 1);
        // The cropped file in the cache directory is gone after creation, while the story keeps
        // its own background copy.
        assertFalse(cropped.exists());
        return screen.sceneGroup.getStories().get(before);
    }

    /**
     * Writes an all-black PNG of the given size into the app cache directory. The same name
     * overwrites the file from any earlier call.
     */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * A story's record is a JSON file named by its UUID under the subject's record path.
     */
    private File record(Story story) {
        return new File(paths.getStoryRecordPath("s-1"), story.getUUID() + ".json");
    }

    /**
     * Reads the order of story UUIDs as persisted for the group, independent of any open screen.
     */
    private List<String> storedUUIDs(String groupId) throws Exception {
        return database.getSceneGroup("s-1", groupId).getStoryUUIDs();
    }

    @Test
    public void createAStoryFindItOnDiskAndListedAfterARestart() throws Exception {
        storedGroup("g-1");
        StoryListActivity screen = open("g-1");
        Story story = createStory(screen, false);

        // The first story in an empty group is named 图景1.
        assertEquals("图景1", story.getName());
        assertEquals(EditStoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(record(story).isFile());
        File background = new File(story.getBackground().getSrcPath());
        // The background is a copy inside the story's own directory, not the cropped cache file.
        assertEquals(new File(paths.getStoryPath("s-1", "g-1", story.getUUID())), background.getParentFile());
        assertTrue(background.isFile());
        assertEquals(Collections.singletonList(story.getUUID()), storedUUIDs("g-1"));

        // Finishing and reopening reloads the group through ResourceApi, so the assertions below
        // check what was persisted.
        screen.finish();
        StoryListActivity again = open("g-1");
        assertEquals(1, again.mRecycleView.getAdapter().getItemCount());
        assertEquals(story.getUUID(), again.prospectsAdapter.getData().get(0).getUUID());
        assertEquals(background.getPath(), again.prospectsAdapter.getData().get(0).getBackground().getSrcPath());
    }

    @Test
    public void cloneCopyPasteReorderAndDelete() throws Exception {
        storedGroup("g-1");
        storedGroup("g-2");
        StoryListActivity screen = open("g-1");
        Story first = createStory(screen, false);

        // Clone the first story into both languages.
        screen.btnEdit.performClick();
        // Edit mode must be on before clicking an item selects it for clone or copy.
        item(screen.mRecycleView, 0).performClick();
        screen.btnClone.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout languages = dialog.findViewById(R.id.ll_create_scene_languages);
        ((CheckBox) languages.getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.btn_create_scene_confirm).performClick();
        // Waits until both clones exist and the latest dialog has been dismissed.
        waitFor(() -> screen.sceneGroup.getStories().size() == 3 && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        Story cn = screen.sceneGroup.getStories().get(1);
        Story en = screen.sceneGroup.getStories().get(2);
        assertEquals(Arrays.asList("cn", "en"), Arrays.asList(cn.getLanguage(), en.getLanguage()));
        assertEquals("s-1", en.getSubjectId());
        assertEquals("g-1", en.getSceneGroupId());
        assertNotEquals(first.getUUID(), en.getUUID());
        assertTrue(new File(en.getBackground().getSrcPath()).isFile());
        // The clone's background path contains its own UUID, so it has a separate file rather than
        // sharing the original's.
        assertTrue(en.getBackground().getSrcPath().contains(en.getUUID()));
        assertEquals(screen.sceneGroup.getStoryUUIDs(), storedUUIDs("g-1"));

        // Copy the english clone and paste it into the other group.
        screen.btnEdit.performClick();
        item(screen.mRecycleView, 2).performClick();
        screen.btnCopy.performClick();
        // The copied story survives finishing this screen and is pasted from a different list
        // instance.
        screen.finish();
        StoryListActivity other = open("g-2");
        other.btnPaste.performClick();
        waitFor(() -> "粘贴成功".equals(ShadowToast.getTextOfLatestToast()));
        Story pasted = other.sceneGroup.getStories().get(0);
        assertEquals("g-2", pasted.getSceneGroupId());
        assertEquals("en", pasted.getLanguage());
        assertTrue(new File(pasted.getBackground().getSrcPath()).isFile());
        assertEquals(Collections.singletonList(pasted.getUUID()), storedUUIDs("g-2"));

        // Back in the first group: drag the first story to the end.
        other.finish();
        StoryListActivity back = open("g-1");
        RecyclerView grid = back.mRecycleView;
        List<String> order = new ArrayList<>(back.sceneGroup.getStoryUUIDs());
        // ItemTouchHelper attaches itself as the grid's first item decoration, and its callback is
        // read by reflection to simulate a drag.
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field(grid.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder moved = grid.getChildViewHolder(item(grid, 0));
        // Moving from 0 to 2 and then calling clearView ends the drag, and the new order is saved.
        // Example: [a, b, c] becomes [b, c, a].
        drag.onMove(grid, moved, grid.getChildViewHolder(item(grid, 2)));
        drag.clearView(grid, moved);
        waitFor(() -> "编辑顺序成功".equals(ShadowToast.getTextOfLatestToast()));
        order.add(order.remove(0));
        assertEquals(order, storedUUIDs("g-1"));

        // Delete the story now first (not complete: delete is its only menu item).
        Story deleted = back.sceneGroup.getStories().get(0);
        // The popup's content view is clicked directly because delete is its only entry for an
        // unfinished story.
        item(grid, 0).findViewById(R.id.btn_prospect_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // After removing the head of [b, c, a], the stored order is [c, a].
        assertEquals(order.subList(1, 3), storedUUIDs("g-1"));
        assertFalse(record(deleted).exists());
        assertFalse(new File(paths.getStoryPath("s-1", "g-1", deleted.getUUID())).exists());
    }

    @Test
    public void aVoiceStoryRecordedAndSavedThenItsVoiceDeleted() throws Exception {
        storedGroup("g-1");
        StoryListActivity screen = open("g-1");
        Story story = createStory(screen, true);
        // Creating with voice opens the voice editor, which is then built from the same intent.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditStoryVoiceActivity.class.getName(), editor.getComponent().getClassName());
        EditStoryVoiceActivity voice = Robolectric.buildActivity(EditStoryVoiceActivity.class, editor).setup().get();
        // The title joins the group name given to start with the story name.
        assertEquals("春游: 图景1", ((android.widget.TextView) voice.guideBar.getChildAt(1)).getText().toString());

        // Without storage permission the button asks for it; the grant (code 132) opens the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        voice.findViewById(R.id.btn_add_voice).performClick();
        // With the permission denied, no dialog fragment is added.
        assertNull(voiceDialog(voice));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Request code PermissionUtils.REQUEST_STORAGE with a grant result makes the editor show
        // the voice dialog.
        voice.onRequestPermissionsResult(PermissionUtils.REQUEST_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        View dialog = voiceDialog(voice).getView();
        // The first click starts recording and the second stops it. Idling then lets the sentence
        // path and completion state be saved.
        dialog.findViewById(R.id.btn_voice_record).performClick();
        dialog.findViewById(R.id.btn_voice_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String voicePath = story.getSentence().getSrcPath();
        assertNotNull(voicePath);
        assertEquals(1, story.getComplete());
        // The record on disk is read back to confirm that the voice path and complete = 1 were
        // written, not only set in memory.
        Story stored = new Gson().fromJson(new String(java.nio.file.Files.readAllBytes(record(story).toPath()), "UTF-8"), Story.class);
        assertEquals(voicePath, stored.getSentence().getSrcPath());
        assertEquals(1, stored.getComplete());
        // A finished story's menu offers the trial, which opens the learning screen with the story.
        item(screen.mRecycleView, 0).findViewById(R.id.btn_prospect_menu).performClick();
        LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("试做", ((android.widget.TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        assertEquals(LearnActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The learning screen's input is the sticky BaseEvent, whose data is an IntentLearnBean
        // wrapping the story.
        IntentLearnBean bean = (IntentLearnBean) EventBus.getDefault().getStickyEvent(BaseEvent.class).data;
        assertEquals(story, bean.sceneResultsGroup.sceneResults.get(0).getData());
        // Pavilion 1 is the pavilion whose topic types were loaded in logIn.
        assertEquals(1, bean.pavilionId);

        // Reopening the dialog offers deletion of the recorded voice. Confirming clears the
        // sentence, and the record goes back to complete = 0.
        voice.findViewById(R.id.btn_add_voice).performClick();
        voiceDialog(voice).getView().findViewById(R.id.btn_voice_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(story.getSentence());
        assertEquals(0, new Gson().fromJson(new String(java.nio.file.Files.readAllBytes(record(story).toPath()), "UTF-8"), Story.class).getComplete());

        // The guide bar's back leaves the editor.
        voice.guideBar.getChildAt(0).performClick();
        assertTrue(voice.isFinishing());
    }

    /**
     * Idles first so pending fragment transactions commit. Returns null when no dialog with that
     * tag is shown.
     */
    private static DialogFragment voiceDialog(EditStoryVoiceActivity voice) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) voice.getSupportFragmentManager().findFragmentByTag("CreateElementVoiceDialogWithImport");
    }

    /**
     * Reads a private field declared on the object's exact runtime class, not on its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
