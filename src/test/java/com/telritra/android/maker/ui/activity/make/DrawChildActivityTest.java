/*
 * Tests the draw child scene editor under Robolectric after building its scene directly with
 * StoryEditor: a 2080 x 1000 background, an inlay icon group, a tips icon group and one group
 * merged from two shot icons. The setup posts the sticky LOAD_DRAW_CHILD_SCENE event, then
 * captures and builds the launch intent. Each test drives the screen through clicks, bottom-list
 * taps, touch drags and dialogs. Results are checked both on the activity's scene and on a copy
 * read back from StoryDatabase by the scene's UUID, so every change is shown to be stored as well.
 * One test first logs a user in and opens Home so that server materials reach ImageCache.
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
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.ElementType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.adpater.ImageSizeValidator;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.HomeActivity;
import com.telritra.android.maker.utils.ImageCache;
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
 * The draw child scene editor, opened as the story editor opens it (sticky LOAD_DRAW_CHILD_SCENE,
 * then the intent) on a scene of a background and three groups: an inlay icon, a tips icon and a
 * group of two shot icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DrawChildActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The app-wide editor, used only to build the scene before the screen opens.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    /**
     * Set in open(); group() and stored() read scene, so they work only after it.
     */
    private Story story;
    private DrawChildScene scene;
    private DrawChildActivity screen;

    @Before
    public void open() throws Exception {
        // The default EventBus is shared by the whole process, so sticky events from earlier tests
        // are removed before this one posts its own.
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        story = Story.newInstance("g-1");
        story.setSubjectId("s-1");
        story.setTopicType("1");
        // Layout the tests rely on: group 0 is the inlay icon, group 1 the tips icon and group 2
        // the two shot icons; with the background at row 0 they are rows 1, 2 and 3.
        scene = editor.addDrawChildScene(story);
        editor.setDrawBackground(scene, picture("bg.png", 2080, 1000));
        editor.addSceneInlayIcon(scene, picture("inlay.png", 400, 300), 100, 100, 500, 400);
        editor.addSceneTipsIcon(scene, picture("tips.png", 400, 300), 600, 100, 1000, 400);
        // The add methods return an icon; group() finds the group each shot icon was put in, and
        // those two groups are merged into one.
        editor.mergeIntoSceneGroup(scene, Arrays.asList(
                group(editor.addSceneShotIcon(scene, picture("a.png", 200, 200), 0, 500, 200, 700)),
                group(editor.addSceneShotIcon(scene, picture("b.png", 200, 200), 300, 500, 500, 700))));
        // Posted before the launch as a sticky event, so it is still there to be delivered when
        // the activity starts listening.
        EventBus.getDefault().postSticky(new BaseEvent<>(EventType.LOAD_DRAW_CHILD_SCENE, story, scene));
        Intent[] started = {null};
        // The wrapper captures the intent that launch builds instead of starting anything, so
        // Robolectric can build the activity from it.
        DrawChildActivity.launch(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        });
        screen = Robolectric.buildActivity(DrawChildActivity.class, started[0]).setup().get();
        idle(100);
    }

    /**
     * Finds the group whose icon list contains icon; throws AssertionError when no group holds it.
     */
    private IconGroup group(Icon icon) {
        for (IconGroup group : scene.getIconGroups()) if (group.getIcons().contains(icon)) return group;
        throw new AssertionError();
    }

    /**
     * Writes a blank PNG of the given size into the cache directory and returns its path, the form
     * the StoryEditor methods take.
     */
    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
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
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            idle(400);
        }
    }

    /** Taps row n of the bottom list (0: the background). */
    private void select(int row) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be showing or the click fails.
        RecyclerView list = screen.findViewById(R.id.my_recycler_view_draw);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(500);
    }

    /**
     * Reads xy as x, y pairs, all sharing one down time, with each event time offset by its array
     * index. The first pair is ACTION_DOWN, the last ACTION_UP and any between ACTION_MOVE; e.g.
     * six values give down, move, up, and four give only down and up. With a single pair the
     * gesture gets a down but never an up.
     */
    private static void drag(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /**
     * Reads the scene back by UUID from a new StoryDatabase, so the result shows what was written
     * rather than the screen's object.
     */
    private DrawChildScene stored() throws Exception {
        LocalStorePaths paths = new LocalStorePaths();
        return new StoryDatabase(paths, paths, paths).getChildScene(scene.getUUID(), DrawChildScene.class);
    }

    /**
     * One stroke from (20, 20) through (60, 40) to (90, 70) must leave exactly one saved path
     * before the commit button turns the drawing into a picture.
     */
    private void draw() {
        drag(screen.drawViewPage, 20, 20, 60, 40, 90, 70);
        assertEquals(1, screen.drawViewPage.getSavePath().size());
        click(R.id.btn_commit_draw);
    }

    @Test
    public void drawingOverTheBackgroundAndOverAGroupIsSaved() throws Exception {
        // The old path is kept to show the commit writes a new file rather than changing the old
        // one in place.
        String before = scene.getBackground().getSrcPath();
        click(R.id.rl_brush_tool_for_background_draw);
        assertEquals(View.VISIBLE, screen.clDrawTools.getVisibility());
        draw();
        assertNotEquals(before, screen.scene.getBackground().getSrcPath());
        assertTrue(new File(screen.scene.getBackground().getSrcPath()).isFile());
        assertEquals(screen.scene.getBackground().getSrcPath(), stored().getBackground().getSrcPath());
        // After the commit the tools are hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.clDrawTools.getVisibility());

        // Row 1 is the inlay group; drawing over it is stored as the icon's replacement image, a
        // STATIC element, while its own source stays.
        select(1);
        click(R.id.btn_brush_tool_for_inlay_image_draw);
        draw();
        Icon inlay = stored().getIconGroups().get(0).getIcons().get(0);
        assertEquals(ElementType.STATIC, inlay.getReplacementImage().getElementType());
        assertTrue(new File(inlay.getReplacementImage().getSrcPath()).isFile());
    }

    @Test
    public void aCropMakesAShotIconAndABlurReplacesTheBackground() throws Exception {
        // The new shot icon's group is appended, so it is found at index groups, the count before
        // the crop.
        int groups = scene.getIconGroups().size();
        click(R.id.btn_add_shot_icon_for_background_draw);
        assertEquals(View.VISIBLE, screen.cropImageView.getVisibility());
        TextView confirm = findText(screen.cropImageView, "确定");
        confirm.performClick();
        idle(500);
        assertEquals(groups + 1, stored().getIconGroups().size());
        Icon shot = screen.scene.getIconGroups().get(groups).getIcons().get(0);
        assertEquals(IconType.ShotIcon, shot.getIconType());
        // The crop starts on the middle half of the picture: 520..1560 x 250..750 of 2080 x 1000.
        assertEquals(520, shot.getX(), 2);
        assertEquals(1560, shot.getX1(), 2);
        assertEquals(250, shot.getY(), 2);
        assertEquals(750, shot.getY1(), 2);
        assertTrue(new File(shot.getSrcPath()).isFile());

        select(0);
        // The background path before the blur, to show saving writes a new file.
        String before = screen.scene.getBackground().getSrcPath();
        click(R.id.btn_dim_image_for_background_draw);
        assertEquals(View.VISIBLE, screen.blurImageView.getVisibility());
        drag(screen.blurImageView, 30, 30, 60, 60);
        assertTrue(screen.blurImageView.c());
        // Tapping row 1 with the blur unsaved brings up a save question instead of moving at once;
        // the positive button writes the blurred picture and the following 1000 ms of looper time
        // let that finish.
        select(1);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要保存模糊操作？", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertNotEquals(before, screen.scene.getBackground().getSrcPath());
        assertTrue(screen.scene.getBackground().getSrcPath().endsWith("_dim.png"));
        assertEquals(screen.scene.getBackground().getSrcPath(), stored().getBackground().getSrcPath());
        // The blur keeps the picture's own size, and the row tapped before the question is then shown.
        Bitmap saved = BitmapFactory.decodeFile(screen.scene.getBackground().getSrcPath());
        assertEquals(2080, saved.getWidth());
        assertEquals(1000, saved.getHeight());
        assertEquals(1, screen.groupAdapter.getSelectedPosition());
    }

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

    /** Home, opened after a student's login, fetches the server's materials into ImageCache. */
    private void homeFetchesMaterials() throws Exception {
        // User 101 is read from the server's store and given a token issued there, so the login
        // saved in MakerApp is one the server accepts.
        User user = new Gson().fromJson(server.server.store.find("users", "id", "101"), User.class);
        Token token = new Token();
        token.accessToken = server.server.store.issueToken("101");
        MakerApp.getInstance().saveLogin(user, token, null);
        // Home is built and not kept; the test needs only what it puts into ImageCache under key
        // 1.
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle(2000);
        // Polls at most 500 times with 20 ms of real sleep, about 10 s, running due looper tasks
        // each pass because the answer arrives on another thread. It stops as soon as key 1 is
        // filled and does not fail when the time runs out.
        for (int i = 0; i < 500 && ImageCache.getInstance().get(1) == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    @Test
    public void aServerMaterialPickedInTheAbstractDialogBecomesAnAbstractElement() throws Exception {
        homeFetchesMaterials();
        int groups = scene.getIconGroups().size();
        click(R.id.btn_add_abstract_icon_for_background_draw);
        // The dialog lists the server materials first and the local-picture choice last, so item 0
        // is the server's first material.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("本地图片", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        assertEquals("草地", list.getAdapter().getItem(0));
        // performItemClick with a null view and id 0 calls the list's item click listener for
        // position 0.
        list.performItemClick(null, 0, 0);
        // The material is fetched before the icon is added, so the loop waits in real time until
        // the group count grows.
        for (int i = 0; i < 500 && screen.scene.getIconGroups().size() == groups; i++) {
            Thread.sleep(20);
            idle(0);
        }
        Icon icon = stored().getIconGroups().get(groups).getIcons().get(0);
        assertEquals(IconType.AbstractIcon, icon.getIconType());
        assertEquals("草地", icon.getIconKey());
        // The icon's file is looked up by its element type and key, which shows the material was
        // written to local storage.
        assertTrue(new File(ImageSizeValidator.getAbsIconPath(icon.getElementType(), icon.getIconKey())).isFile());
    }

    @Test
    public void anInputTimeoutIsSetAndStored() throws Exception {
        click(R.id.btn_set_input_timeout_for_background_draw);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) findText(dialog.getWindow().getDecorView(), "限时")).setChecked(true);
        find(dialog.getWindow().getDecorView(), EditText.class).setText("15");
        ((Button) findText(dialog.getWindow().getDecorView(), "确定")).performClick();
        idle(100);
        // The dialog closes on confirm, and the stored scene then holds input time type 2 with 15,
        // while the output time type stays 0.
        assertFalse(dialog.isShowing());
        assertEquals(2, stored().getInputTimeType());
        assertEquals(15, stored().getInputTime());
        assertEquals(0, stored().getOutputTimeType());
    }

    @Test
    public void aGroupVoiceIsRecordedThenDeleted() throws Exception {
        // Row 3 is group 2, the merged pair of shot icons.
        select(3);
        click(R.id.btn_edit_voice_for_icon_group_draw);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_record);
        // Two clicks on the record button: the first starts a recording and the second stops it,
        // after which the group has a stored voice path.
        record.performClick();
        record.performClick();
        idle(100);
        String voice = stored().getIconGroups().get(2).getVoice().getSrcPath();
        assertNotNull(voice);

        click(R.id.btn_edit_voice_for_icon_group_draw);
        // Delete does not act at once; it opens a question, and only its positive button removes
        // the voice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_delete).performClick();
        idle(100);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要删除录音？", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The voice is cleared both on the live scene and in the stored copy.
        assertNull(screen.scene.getIconGroups().get(2).getVoice());
        assertNull(stored().getIconGroups().get(2).getVoice());
    }

    /** The tips icon's limit picker offers ∞ and 1 to 9; its last entry was read from a list of 6. */
    @Test
    public void theTipsIconClickLimitTakesThePickersLastEntry() throws Exception {
        select(2);
        click(R.id.btn_set_click_times_limit_for_tips_icon_draw);
        // The picker is added as the newest child of the content view, so it is taken from the
        // last index.
        ViewGroup content = screen.findViewById(android.R.id.content);
        View shown = content.getChildAt(content.getChildCount() - 1);
        NumberPicker picker = find(shown, NumberPicker.class);
        assertEquals(9, picker.getMaxValue());
        picker.setValue(9);
        findText(shown, "确定").performClick();
        idle(100);
        assertEquals(9, stored().getIconGroups().get(1).getMaxReadTimes());
    }

    /**
     * Depth-first search for the first view that is an instance of type, subclasses included; null
     * when none is found.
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
