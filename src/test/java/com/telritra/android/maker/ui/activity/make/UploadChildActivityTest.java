/*
 * Drives the upload child scene editor against a scene built through the app's story editor,
 * checking each edit both on screen and in a fresh read of the story database. The setup leaves
 * three icon groups: the inlay group at index 0, the tips group at 1 and the merged pair of shot
 * icons at 2. Each test reaches a group by its list row, opens a control with a click that also
 * runs the view's animation frames, and answers a dialog, a crop view or a picker found in the
 * view tree. Nothing here is shared between tests but the app singleton and the default EventBus.
 */
package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.UploadChildScene;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The upload child scene editor, opened as the story editor opens it (sticky EDIT_CHILD_SCENE, then
 * the intent) on a scene of a background and three groups: an inlay icon, a tips icon and a group
 * of two shot icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class UploadChildActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The editor comes from the app singleton, so the scene built here is the same object the
     * activity edits.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    private UploadChildScene scene;
    private UploadChildActivity screen;

    @Before
    public void open() throws Exception {
        // The default EventBus lives for the whole process, so a sticky event left by an earlier
        // test would otherwise reach this activity.
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Story story = Story.newInstance("g-1");
        story.setSubjectId("s-1");
        story.setTopicType("1");
        scene = editor.addUploadChildScene(story);
        editor.setUploadBackground(scene, picture("bg.png", 2080, 1000));
        editor.addSceneInlayIcon(scene, picture("inlay.png", 400, 300), 100, 100, 500, 400);
        editor.addSceneTipsIcon(scene, picture("tips.png", 400, 300), 600, 100, 1000, 400);
        // group() runs on each shot icon right after it is added and before the merge, while each
        // icon still sits in a group of its own.
        editor.mergeIntoSceneGroup(scene, Arrays.asList(
                group(editor.addSceneShotIcon(scene, picture("a.png", 200, 200), 0, 500, 200, 700)),
                group(editor.addSceneShotIcon(scene, picture("b.png", 200, 200), 300, 500, 500, 700))));
        // The sticky event goes out before the activity exists, so the activity finds the story
        // and scene when it is created.
        EventBus.getDefault().postSticky(new BaseEvent<>(EventType.EDIT_CHILD_SCENE, story, scene));
        // The wrapper records the intent instead of launching it; the one-element array lets the
        // anonymous class write it, and the activity is then built from that intent.
        Intent[] started = {null};
        UploadChildActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, 0);
        screen = Robolectric.buildActivity(UploadChildActivity.class, started[0]).setup().get();
        idle(100);
    }

    private IconGroup group(Icon icon) {
        // Scans the scene's groups in order and returns the first one holding the icon; an icon in
        // no group fails the setup with an AssertionError.
        for (IconGroup group : scene.getIconGroups()) if (group.getIcons().contains(icon)) return group;
        throw new AssertionError();
    }

    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        // Writes a blank RGB PNG of the given size into the cache directory, overwriting any file
        // of that name; only the size matters to the tests.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks, then lets three frames run 400 ms apart, so a (delayed) slide animation starts and ends. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        idle(100);
        for (int i = 0; i < 3; i++) {
            View root = screen.getWindow().getDecorView();
            // Drawing the decor view into a bitmap gives pending animations a frame; createBitmap
            // refuses a zero size, so this needs a laid-out window.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            idle(400);
        }
    }

    /** Taps row n of the bottom list (0: the background). */
    private void select(int row) {
        RecyclerView list = screen.findViewById(R.id.my_recycler_view_upload);
        // The row is an adapter position: row 0 is the background, so row n is group n-1, and
        // select(3) reaches the shot group at 2 while select(2) reaches the tips group at 1; a row
        // not yet laid out has no holder.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(500);
    }

    private UploadChildScene stored() throws Exception {
        LocalStorePaths paths = new LocalStorePaths();
        // A new database instance reads the scene back from storage, so the asserts see what was
        // saved, not the in-memory scene.
        return new StoryDatabase(paths, paths, paths).getChildScene(scene.getUUID(), UploadChildScene.class);
    }

    @Test
    public void aGroupsNameIsEditedAndSaved() throws Exception {
        select(3);
        assertEquals(View.VISIBLE, screen.functionContainerForIconGroup.getVisibility());
        click(R.id.btn_edit_text_for_icon_group_upload);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("两只小鸟");
        dialog.findViewById(R.id.btn_create).performClick();
        idle(100);
        // Index 2 is the merged shot group; the name is checked both in storage and in the
        // screen's text view.
        assertEquals("两只小鸟", stored().getIconGroups().get(2).getName());
        assertEquals("两只小鸟", screen.text.getText().toString());
    }

    @Test
    public void aCropOfTheBackgroundMakesAShotIcon() throws Exception {
        int groups = scene.getIconGroups().size();
        click(R.id.btn_add_shot_icon_for_background_upload);
        assertEquals(View.VISIBLE, screen.cropImageView.getVisibility());
        findText(screen.cropImageView, "确定").performClick();
        idle(500);
        // The new shot icon arrives as a group appended after the existing ones, so with three
        // groups it sits at index 3.
        assertEquals(groups + 1, stored().getIconGroups().size());
        Icon shot = stored().getIconGroups().get(groups).getIcons().get(0);
        assertEquals(IconType.ShotIcon, shot.getIconType());
        // The crop starts on the middle half of the picture: 520..1560 x 250..750 of 2080 x 1000.
        assertEquals(520, shot.getX(), 2);
        assertEquals(1560, shot.getX1(), 2);
        assertEquals(250, shot.getY(), 2);
        assertEquals(750, shot.getY1(), 2);
        assertTrue(new File(shot.getSrcPath()).isFile());
    }

    @Test
    public void aGroupVoiceIsRecordedThenDeleted() throws Exception {
        select(3);
        click(R.id.btn_edit_voice_for_icon_group_upload);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_record);
        // The first click starts recording and the second stops it, which saves the voice file.
        record.performClick();
        record.performClick();
        idle(100);
        String voice = stored().getIconGroups().get(2).getVoice().getSrcPath();
        assertNotNull(voice);

        click(R.id.btn_edit_voice_for_icon_group_upload);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_delete).performClick();
        idle(100);
        // Delete only opens a confirmation; the voice stays until the positive button is pressed.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要删除录音？", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertNull(screen.scene.getIconGroups().get(2).getVoice());
        assertNull(stored().getIconGroups().get(2).getVoice());
        // Deleting must also remove the recorded file from disk, not only the reference to it.
        assertTrue(!new File(voice).exists());
    }

    /** The tips icon's limit picker offers ∞ and 1 to 9; its last entry was read from a list of 6. */
    @Test
    public void theTipsIconClickLimitTakesThePickersLastEntry() throws Exception {
        select(2);
        click(R.id.btn_set_click_times_limit_for_tips_icon_upload);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker is added as the last child of the content frame rather than shown as a
        // dialog, so it is looked up there.
        View pickerView = content.getChildAt(content.getChildCount() - 1);
        NumberPicker picker = find(pickerView, NumberPicker.class);
        assertEquals(9, picker.getMaxValue());
        picker.setValue(9);
        findText(pickerView, "确定").performClick();
        idle(100);
        assertEquals(9, stored().getIconGroups().get(1).getMaxReadTimes());
    }

    private static TextView findText(View view, String text) {
        // Searches depth first and returns the first TextView whose text equals the string;
        // contentEquals lets styled text match, and null comes back when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first in the same way, checking the view itself before its children, and
        // returns the first instance of the type or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
