/*
 * Drives the click-answer child scene editor under Robolectric, reaching it the way a user does. A
 * story is made from a scene group, and the story editor is opened with a sticky EDIT_STORY event
 * and its captured intent. Its add button then starts ClickChildSceneActivity. The setup gives the
 * scene a background through the picker and crop results, a question text and a recorded voice.
 * Each test crops answer areas and sets their types through the bottom list and a number picker,
 * then leaves the screen and reads the scene back from StoryDatabase. The helpers read the story,
 * scene, controller and screen fields, so they work only after open() has run.
 */
package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.CompleteStatusEnum;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The click-answer child scene editor, opened from a story in the story editor with its
 * add-click-child-scene button, on a scene given a background, a text and a voice on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ClickChildSceneActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Set by open(). The scene's UUID is how leaveAndLoad finds the stored copy, and the
     * controller is kept so the activity can be taken through pause, stop and destroy.
     */
    private Story story;
    private ClickChildScene scene;
    private ActivityController<ClickChildSceneActivity> controller;
    private ClickChildSceneActivity screen;

    /**
     * Advances the main looper's clock by millis and runs every task that comes due, so posted and
     * delayed UI work has happened before the next step.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Every click is followed by 500 ms of looper time, so work the click posts with a shorter
     * delay has run when this returns.
     */
    private void click(int id) {
        screen.findViewById(id).performClick();
        idle(500);
    }

    /**
     * Writes a blank PNG of the given size into the app's cache directory; only the size matters,
     * e.g. 2000 x 1000 for a 2:1 crop result.
     */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Before
    public void open() throws Exception {
        // EventBus.getDefault() is shared by the whole process, so a sticky event left by an
        // earlier test would otherwise reach this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // Granted up front so code that checks these permissions goes on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SceneGroup group = new SceneGroup();
        group.setId("g-1");
        group.setSubjectId("s-1");
        group.setTopicType("1");
        group.setResourceFormatVersion("1.0");
        story = MakerApp.getInstance().getStoryEditor().createStoryFromGroup(group);
        // As the story list opens a story: the sticky EDIT_STORY, then the intent.
        EventBus.getDefault().postSticky(new BaseEvent(EventType.EDIT_STORY, group, story, "春游"));
        // The static start method builds the intent and hands it to startActivity; the wrapper
        // only captures it, so Robolectric can build EditStoryActivity from exactly that intent
        // and its extras.
        Intent[] started = {null};
        EditStoryActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, 1);
        EditStoryActivity editStory = Robolectric.buildActivity(EditStoryActivity.class, started[0]).setup().get();
        // The test takes the click child scene from the story's first icon group, relying on the
        // new story having no other group before this click.
        editStory.findViewById(R.id.btn_add_selection_child_scene_for_background).performClick();
        scene = story.getIconGroups().get(0).getClickChildScene();
        // getNextStartedActivity pops the intent the story editor started, so the child screen is
        // built with the same extras a real launch gives it.
        controller = Robolectric.buildActivity(ClickChildSceneActivity.class, shadowOf(editStory).getNextStartedActivity()).setup();
        screen = controller.get();
        idle(100);

        // The background: a gallery picture ("相册"), cropped to 2:1.
        click(R.id.btn_change_background_click);
        // Setting the static lastClickTime to 0 makes the next click look far from any earlier
        // one, so a time-gap check in DoubleUtils does not swallow it.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture("picked.png", 3000, 1600).getPath());
        // The picker result must be delivered first: handling it starts the crop activity, whose
        // request is then the next one popped for the second result. The picked file is 3000 x
        // 1600; the one returned as UCrop's output is 2000 x 1000, which is 2:1.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture("cropped.png", 2000, 1000))));
        idle(500);

        // The question's text and voice.
        click(R.id.text_layout_click);
        // The text is set on the dialog's field directly and only takes effect when the create
        // button is clicked.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_content).setText("找出苹果");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_create).performClick();
        click(R.id.btn_edit_voice_for_background_click);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_record);
        // Two clicks on the record button: the first starts a recording and the second stops it;
        // the idle lets the stopped recording be handled.
        record.performClick();
        record.performClick();
        idle(500);
    }

    /** Crops n answer areas out of the background. */
    private void cropAnswers(int n) {
        // Each pass opens the crop view on the background and confirms its starting area, adding
        // one icon group; n passes give groups 0 to n-1, shown as list rows 1 to n after the
        // background row.
        for (int i = 0; i < n; i++) {
            click(R.id.btn_add_check_icon_for_background_click);
            assertEquals(View.VISIBLE, screen.cropImageView.getVisibility());
            findText(screen.cropImageView, "确定").performClick();
            idle(500);
        }
    }

    /** Picks the rows, then makes them answers of the type at index type (查看, 正确, 错误). */
    private void answerType(int type, int... rows) {
        // The first click on the type button switches the list to picking rows; the second, after
        // the rows are tapped, opens the type picker.
        click(R.id.btn_change_check_icon_type);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view_click);
        for (int row : rows) list.findViewHolderForAdapterPosition(row).itemView.performClick();
        click(R.id.btn_change_check_icon_type);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker is added as the newest child of the content view, so it is taken from the
        // last index rather than by id.
        View picker = content.getChildAt(content.getChildCount() - 1);
        // Type 1 makes the picked rows right answers and type 2 wrong ones, as the stored id lists
        // in the tests show.
        find(picker, NumberPicker.class).setValue(type);
        findText(picker, "确定").performClick();
        idle(100);
    }

    private ClickChildScene leaveAndLoad() throws Exception {
        // The first guide bar child closes the screen; pause, stop and destroy are then run by
        // hand so the activity's whole exit has run before a new StoryDatabase reads the scene by
        // its UUID.
        screen.guideBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        LocalStorePaths paths = new LocalStorePaths();
        return new StoryDatabase(paths, paths, paths).getChildScene(scene.getUUID(), ClickChildScene.class);
    }

    /**
     * Maps group indices to their ids in the loaded scene, e.g. ids(stored, 0, 1) gives the ids of
     * the first two groups, for comparing with the stored answer lists.
     */
    private static List<String> ids(ClickChildScene scene, int... groups) {
        List<String> ids = new ArrayList<>();
        for (int group : groups) ids.add(scene.getIconGroups().get(group).getId());
        return ids;
    }

    @Test
    public void twoRightAnswersInOrderAndAWrongOneAreSavedComplete() throws Exception {
        // Three areas make groups 0 to 2 (rows 1 to 3): rows 1 and 2 become right answers, row 3 a
        // wrong one, and the order switch is turned on.
        cropAnswers(3);
        answerType(1, 1, 2);
        answerType(2, 3);
        click(R.id.btn_change_order_status);
        assertTrue(screen.btnChangeOrderStatusForBackground.isSelected());

        ClickChildScene stored = leaveAndLoad();
        assertEquals("找出苹果", stored.getSentenceText());
        assertEquals(CompleteStatusEnum.COMPLETE, stored.getCompleteStatus());
        assertTrue(stored.isOrder());
        assertEquals(ids(stored, 0, 1), stored.getRightItemIdList());
        assertEquals(ids(stored, 2), stored.getErrorItemIdList());
        List<Integer> orders = new ArrayList<>();
        // Each group's order is kept on its first icon's rect icon: the two right answers are
        // numbered 1 and 2, and the single wrong answer also has 1.
        for (IconGroup group : stored.getIconGroups()) orders.add(group.getIcons().get(0).getRectIcon().getOrder());
        assertEquals(Arrays.asList(1, 2, 1), orders);
        assertTrue(new File(stored.getBackground().getSrcPath()).isFile());
    }

    @Test
    public void aSceneWithNoRightAnswerIsNotComplete() throws Exception {
        // Two areas are cropped but only row 1 gets a type, a wrong one, so the second group keeps
        // the type it started with and no right answer exists.
        cropAnswers(2);
        answerType(2, 1);
        ClickChildScene stored = leaveAndLoad();
        assertEquals(ids(stored, 0), stored.getErrorItemIdList());
        assertTrue(stored.getRightItemIdList().isEmpty());
        assertEquals(CompleteStatusEnum.NOT_COMPLETE, stored.getCompleteStatus());
    }

    /**
     * Depth-first search of view and its descendants for the first TextView whose text equals
     * text; contentEquals compares any CharSequence, so styled text still matches. Returns null
     * when nothing matches, and the callers then fail on performClick.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, returning the first view that is an instance of type, subclasses
     * included, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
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
