/*
 * Robolectric tests for the screen that edits a speech-answer child scene of a story. open()
 * builds a story through the shared StoryEditor, posts the sticky EDIT_STORY event, catches the
 * intent EditStoryActivity.start sends and builds that screen. Its add button then creates the
 * scene and starts this screen. Gallery picks and crops are faked by answering the screen's
 * activity results, pickers and dialog controls are found by walking the view tree, and the
 * outcome is read back from StoryDatabase rather than from memory.
 */
package com.telritra.android.maker.ui.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.Story;
import com.telritra.android.editor.StoryEditor;
import com.telritra.android.enums.CompleteStatusEnum;
import com.telritra.android.enums.ElementType;
import com.telritra.android.enums.ScoreType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.storage.database.StoryDatabase;
import com.telritra.android.storage.local.path.LocalStorePaths;
import com.telritra.android.utils.EventType;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The speech-answer child scene editor, opened from a story in the story editor with its
 * add-ASR-child-scene button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AsrChildSceneActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The app's single editor: open() creates the story and the scene through it, and the screen
     * under test changes that same scene.
     */
    private final StoryEditor editor = MakerApp.getInstance().getStoryEditor();
    private ActivityController<AsrChildSceneActivity> controller;
    private AsrChildSceneActivity screen;

    private static void idle(long millis) {
        // Advances the main looper clock by the given time, so tasks posted with a delay up to
        // then also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        // Waits 500 ms after every click, so delayed work the screen posts has run before the next
        // step.
        screen.findViewById(id).performClick();
        idle(500);
    }

    private static File picture(String name, int width, int height) throws Exception {
        // Writes a blank PNG of the given size into the app's cache directory. The sizes drive the
        // tests, for example a 3000 by 1600 pick and a 2000 by 1000 crop.
        File file = new File(MakerApp.getInstance().getPathManager().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Chooses "相册" in the picture source dialog and returns the file picked there. */
    private void pick(File file) throws Exception {
        // Resets DoubleUtils' static lastClickTime to 0 by reflection, so each pick starts with no
        // recorded earlier click and a second pick in one test is not measured against the first.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(source).clickOnItem(0);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        // Answers the gallery activity the screen started with RESULT_OK and a PictureSelector
        // result holding one LocalMedia whose real path is the file.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle(500);
    }

    /** Records a voice in the voice dialog the button opens. */
    private void record(int id) {
        click(id);
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_record);
        // The first tap starts recording and the second stops it; the idle then lets the dialog
        // deliver the voice.
        record.performClick();
        record.performClick();
        idle(500);
    }

    private static TextView findText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given string; it returns
        // null when none matches.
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
     * As the story list opens a story (the sticky EDIT_STORY, then the intent); its add button makes
     * the scene and opens this screen, given here a background and a check icon if asked for.
     */
    private ASRChildScene open(String background) throws Exception {
        // Clears sticky events so an EDIT_STORY left by an earlier test cannot reach this one's
        // editor screen.
        EventBus.getDefault().removeAllStickyEvents();
        // The permissions are granted beforehand so the screens never stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SceneGroup group = new SceneGroup();
        group.setId("g-1");
        group.setSubjectId("s-1");
        group.setTopicType("1");
        group.setResourceFormatVersion("1.0");
        Story story = editor.createStoryFromGroup(group);
        // The sticky event carries the group, the new story and the title 春游, which
        // EditStoryActivity reads when it is created.
        EventBus.getDefault().postSticky(new BaseEvent(EventType.EDIT_STORY, group, story, "春游"));
        Intent[] started = {null};
        // The wrapper records the intent instead of starting anything, so the test can build
        // EditStoryActivity from it.
        EditStoryActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, 1);
        EditStoryActivity editStory = Robolectric.buildActivity(EditStoryActivity.class, started[0]).setup().get();
        editStory.findViewById(R.id.btn_add_asr_child_scene_for_background).performClick();
        // The add button creates the scene on the story's first icon group, which is the object
        // the tests later look up by UUID.
        ASRChildScene scene = story.getIconGroups().get(0).getAsrChildScene();
        if (background != null) {
            // With a background path the scene gets that background plus one check icon from
            // addSceneCheckIcon, giving the tips test an icon to pick in the list.
            editor.setAsrBackground(scene, background);
            editor.addSceneCheckIcon(scene, background, 100, 100, 500, 400);
        }
        controller = Robolectric.buildActivity(AsrChildSceneActivity.class, shadowOf(editStory).getNextStartedActivity()).setup();
        screen = controller.get();
        idle(100);
        return scene;
    }

    private static ASRChildScene stored(ASRChildScene scene) throws Exception {
        LocalStorePaths paths = new LocalStorePaths();
        // A fresh StoryDatabase over LocalStorePaths loads the scene by UUID, so the asserts see
        // what was written to storage.
        return new StoryDatabase(paths, paths, paths).getChildScene(scene.getUUID(), ASRChildScene.class);
    }

    /** Sets the columns of the picker on screen and confirms. */
    private void choose(int... values) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker is taken as the last view added to the activity's content. Each value goes to
        // the NumberPicker with the same index in depth-first order, then 确定 confirms.
        View picker = content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < values.length; i++) find(picker, NumberPicker.class, i).setValue(values[i]);
        findText(picker, "确定").performClick();
        idle(100);
    }

    private static <T extends View> T find(View view, Class<T> type, int[] skip) {
        // The counter in skip is shared across the whole recursion, so index counts matches in
        // depth-first order. For index 1 the first match turns 1 into 0 and is passed over, and
        // the second match sees 0 and is returned.
        if (type.isInstance(view) && skip[0]-- == 0) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, skip);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, int index) {
        return find(view, type, new int[]{index});
    }

    @Test
    public void aSceneWithBackgroundTextVoiceAndAnAnswerIconIsSavedComplete() throws Exception {
        ASRChildScene scene = open(null);

        // The background: a picture of the gallery, cropped to 2:1.
        click(R.id.btn_change_background_asr);
        // The 3000 by 1600 pick goes to the crop step, and the crop result, a 2000 by 1000 file
        // passed as UCrop's output URI, becomes the background.
        pick(picture("picked.png", 3000, 1600));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture("cropped.png", 2000, 1000))));
        idle(500);
        assertNotNull(screen.scene.getBackground());

        // Its text and its voice.
        click(R.id.btn_edit_text_for_background_asr);
        // Text and a recorded voice for the background become the sentence text and sentence that
        // are checked after saving.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_content).setText("苹果");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_create).performClick();
        idle(100);
        record(R.id.btn_edit_voice_for_background_asr);

        // The answer icon, cut from the background, takes a voice only once it has its picture.
        click(R.id.btn_add_asr_show_content);
        // Confirming the crop view cuts the answer icon out of the background, moves
        // currentPosition to 1 and shows the answer icon's controls.
        findText(screen.cropImageView, "确定").performClick();
        idle(500);
        assertEquals(1, screen.currentPosition);
        assertEquals(View.VISIBLE, screen.functionContainerForAsrContent.getVisibility());
        // Asking for the icon's voice before it has a replacement picture only gives the 尚未完成替换
        // toast.
        click(R.id.btn_edit_voice_for_inlay_image_asr);
        assertEquals("尚未完成替换", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_edit_replaced_image_for_asr_content);
        pick(picture("apple.png", 400, 300));
        record(R.id.btn_edit_voice_for_inlay_image_asr);

        // The first guide bar button finishes the screen, and the lifecycle is run to destroy
        // before the stored scene is read.
        screen.guideBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        ASRChildScene stored = stored(scene);
        assertEquals("苹果", stored.getSentenceText());
        assertNotNull(stored.getSentence());
        // The answer is the first icon of the first icon group; with background, text, voice and
        // an icon that has a picture and voice, the scene is stored as COMPLETE.
        Icon answer = stored.getIconGroups().get(0).getIcons().get(0);
        assertEquals(IconType.AsrContentIcon, answer.getIconType());
        assertEquals(ElementType.STATIC, answer.getReplacementImage().getElementType());
        assertNotNull(answer.getVoice());
        assertEquals(CompleteStatusEnum.COMPLETE, stored.getCompleteStatus());
    }

    /** Score type and language, tries, and the click tips of a check icon picked in the list. */
    @Test
    public void settingsOfTheSceneAndClickTipsAreStored() throws Exception {
        ASRChildScene scene = open(picture("bg.png", 2000, 1000).getPath());
        click(R.id.btn_type_for_background_asr);
        // The two columns set the score type to index 1 and the language to en; the tries picker
        // value 2 is stored as 3 tries.
        choose(1, 1);
        click(R.id.btn_set_click_times_for_background_asr);
        choose(2);
        assertEquals(ScoreType.values()[1], stored(scene).getScoreType());
        assertEquals("en", stored(scene).getLanguage());
        assertEquals(3, stored(scene).getMaxTryTimes());

        // The first tap of the tip button starts picking in the icon list, row 1 is chosen, and
        // the second tap opens a confirm dialog whose positive button leads to the tips dialog.
        click(R.id.btn_change_click_view_tip_type_for_background_asr);
        RecyclerView list = screen.findViewById(R.id.my_recycler_view_asr);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(R.id.btn_change_click_view_tip_type_for_background_asr);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first CheckBox in the tips dialog is checked, and its text is what must be stored as
        // the icon's only click tip.
        CheckBox first = find(tips.getWindow().getDecorView(), CheckBox.class, 0);
        first.setChecked(true);
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(Collections.singletonList(first.getText().toString()),
                stored(scene).getIconGroups().get(0).getIcons().get(0).getClickTips().getTips());
        assertFalse(tips.isShowing());
        // After the tips are saved the dialog is closed and the icon list has no selected
        // positions left.
        assertTrue(screen.iconAdapter.getSelectedPositions().isEmpty());
    }
}
