/*
 * Plays stories through the learn screen as logged-in teacher 201 and checks both the screen and
 * the score row the server store receives. Most tests post a sticky START_LEARN event carrying a
 * one-story result group and open the learn activity with no intent. One test instead reaches the
 * activity through the story list's trial menu, after the school and topic type data have loaded.
 * Stories are built from single-icon groups or child scenes and allow two tries, so a first-try
 * answer earns 3 stars and a second-try answer earns 2. Opened screens are kept and destroyed
 * after each test so they stop hearing events.
 */
package com.telritra.android.maker.ui.fragment.language.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telritra.android.bean.ASRChildScene;
import com.telritra.android.bean.Background;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.ClickChildScene;
import com.telritra.android.bean.DrawChildScene;
import com.telritra.android.bean.Icon;
import com.telritra.android.bean.IconGroup;
import com.telritra.android.bean.IconType;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.enums.ItemType;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.SceneResult;
import com.telritra.android.maker.data.bean.SceneResultsGroup;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.language.LearnActivity;
import com.telritra.android.maker.ui.activity.make.StoryListActivity;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Learning stories as teacher t1; results go to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Every controller opened by open() is kept here so leave() can destroy it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logIn() {
        // Clears sticky events from earlier tests, since the default EventBus outlives a single
        // test.
        EventBus.getDefault().removeAllStickyEvents();
        Token token = new Token();
        // The token is issued by the server store for 201, so scores committed with it are
        // recorded for that user.
        token.accessToken = server.server.store.issueToken("201");
        MakerApp.getInstance().saveLogin(new Gson().fromJson(server.server.store.find("users", "id", "201"), User.class), token, null);
    }

    /** Screens are destroyed, as leaving them does: they hear no more events. */
    @After
    public void leave() {
        for (ActivityController<?> screen : screens) screen.destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static void waitFor(BooleanSupplier done) {
        // Each round sleeps 10 ms of real time, which gives work on other threads a chance to run,
        // then advances the main looper 100 ms; after 1000 rounds, about 10 s, the final assert
        // fails if the condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static IconGroup group(IconType type) {
        // Each group holds one icon of the given type with X1 and Y1 set to 100.
        IconGroup group = new IconGroup(ItemType.IconGroup);
        Icon icon = new Icon();
        icon.setIconType(type);
        icon.setX1(100);
        icon.setY1(100);
        group.addIcon(icon);
        return group;
    }

    private static Story story(IconGroup... groups) {
        Story story = Story.newInstance("g-1");
        story.setName("春游");
        // Two tries per question: a right answer on the first try earns 3 stars and on the second
        // earns 2, as the tests assert.
        story.setMaxTryTimes(2);
        for (IconGroup group : groups) story.addIconGroup(group);
        return story;
    }

    /** As the theme detail starts learning: the sticky START_LEARN event, then the screen. */
    private FragmentLearnStoryFive learn(Story story) {
        SceneResultsGroup results = new SceneResultsGroup();
        results.sceneResults = new ArrayList<>();
        SceneResult<Story> result = new SceneResult<>();
        result.setData(story);
        results.sceneResults.add(result);
        // The learn activity is opened with no intent, so it has to take the story from this
        // sticky event.
        EventBus.getDefault().postSticky(new BaseEvent(EventType.START_LEARN, new IntentLearnBean(1, 1, 5, "g-1", "201", results, 0, 0, null,
                -1, -1, null, null, -1, true, 0, 0, true, 1)));
        return fragment(open(LearnActivity.class, null));
    }

    private static FragmentLearnStoryFive fragment(LearnActivity activity) {
        // Idling lets the fragment transaction run before the lookup; the cast fails if the
        // container holds another fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentLearnStoryFive) activity.getSupportFragmentManager().findFragmentById(R.id.learn_container);
    }

    private JsonObject committed() {
        // Waits for exactly one score row, so a second commit would make the wait fail.
        waitFor(() -> server.server.store.list("learn_scores").size() == 1);
        return server.server.store.list("learn_scores").get(0).getAsJsonObject();
    }

    private static String resultText(FragmentLearnStoryFive fragment) {
        waitFor(() -> fragment.requireActivity().findViewById(R.id.learn_result_panel).getVisibility() == View.VISIBLE);
        return ((TextView) fragment.requireActivity().findViewById(R.id.learn_result)).getText().toString();
    }

    @Test
    public void aTrialFromTheStoryListPlaysATwoGroupStoryToItsScore() {
        boolean[] loaded = {false};
        // Both loads run asynchronously; the wait below covers the school callback and the topic
        // type being cached.
        MakerApp.getInstance().getSchoolManager().load(() -> loaded[0] = true);
        MakerApp.getInstance().getSubjectApi().loadTopicTypes(1, null); // as the make home does: the list shows its topic type's pavilion
        waitFor(() -> loaded[0] && MakerApp.getInstance().getTopicTypeManager().getTopicType(1) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Story story = story(group(IconType.AbstractIcon), group(IconType.CheckIcon));
        story.setComplete(1);
        SceneGroup sceneGroup = new SceneGroup();
        sceneGroup.setId("g-1");
        sceneGroup.setSubjectId("s-1");
        sceneGroup.setTopicType("1");
        sceneGroup.setBackground(new Background());
        sceneGroup.addStory(story);
        // As the scene group screen opens its stories: the group sticky, then the list.
        EventBus.getDefault().postSticky(new BaseEvent(EventType.SCENE_GROUP_SELECTED, sceneGroup));
        Intent[] started = {null};
        StoryListActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        }, "春游", 1, "S01");
        StoryListActivity list = open(StoryListActivity.class, started[0]);
        RecyclerView grid = list.findViewById(R.id.rv_scene_preview);
        // A RecyclerView creates view holders only during layout, so the grid is measured and laid
        // out at 1200 x 1200 to give position 0 a holder instead of null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1200, 1200);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_prospect_menu).performClick();
        ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        FragmentLearnStoryFive fragment = fragment(open(LearnActivity.class, shadowOf(list).getNextStartedActivity()));

        // Group 1: "next" opens once its icon has played; the first try earns 3 stars, counted up.
        assertFalse(fragment.btnNext.isEnabled());
        fragment.iconShower.getChildAt(1).performClick();
        assertFalse(fragment.btnNext.isEnabled());
        fragment.iconShower.getChildAt(0).performClick();
        fragment.btnNext.performClick();
        waitFor(() -> fragment.guideIndex == 1);
        // The star count updates once the guide has moved on to group 1.
        assertEquals("3", fragment.tvStarNumber.getText().toString());
        // Group 2, the last: its stars end the story, which is committed.
        fragment.iconShower.getChildAt(1).performClick();
        fragment.btnNext.performClick();
        JsonObject score = committed();
        assertEquals(story.getUUID(), score.get("storyId").getAsString());
        assertEquals("g-1", score.get("sceneGroupId").getAsString());
        // Two groups, each answered on the first try, give 3 + 3 = 6 stars.
        assertEquals(6, score.get("stars").getAsInt());
        assertEquals("201", score.get("user_id").getAsString());
        assertEquals("学习完成，共得 6 颗星", resultText(fragment));
    }

    @Test
    public void aWrongClickCostsATryThenTheRightClickAnswers() {
        IconGroup question = new IconGroup(ItemType.ClickChildScene);
        ClickChildScene scene = ClickChildScene.newInstance(question.getId());
        IconGroup right = group(IconType.RightIcon);
        IconGroup wrong = group(IconType.ErrorIcon);
        scene.addIconGroup(right);
        scene.addIconGroup(wrong);
        scene.addRightItem(right.getId());
        scene.addErrorItem(wrong.getId());
        question.setClickChildScene(scene);
        FragmentLearnStoryFive fragment = learn(story(question));
        // The board locks clicks while the question is presented, so the test waits for the lock
        // to drop.
        waitFor(() -> !fragment.clickBoard.clickLock);
        assertTrue(fragment.inChildScene);

        fragment.iconShower.getChildAt(1).performClick();
        // Clicking child 1 moves the question to try 2 and keeps both icons, which shows that it
        // is the wrong answer; child 0 is then the right one.
        waitFor(() -> fragment.tryIndex == 2 && !fragment.clickBoard.clickLock);
        assertEquals(2, fragment.iconShower.getChildCount());
        fragment.iconShower.getChildAt(0).performClick();
        // Right at the second try: 2 stars.
        assertEquals(2, committed().get("stars").getAsInt());
    }

    @Test
    public void aVoiceAnswerIsScoredByTheSpeechServiceAndRetried() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IconGroup question = new IconGroup(ItemType.ASRChildScene);
        ASRChildScene scene = ASRChildScene.newInstance(question.getId());
        scene.setSentenceText("good morning teacher");
        scene.setLanguage("en");
        question.setAsrChildScene(scene);
        FragmentLearnStoryFive fragment = learn(story(question));
        waitFor(() -> fragment.btnPlayRecord.isEnabled());

        // 0.5 s read for a 1.2 s sentence: 41, too low; a try is left, so the record button comes back.
        read(fragment, 25);
        waitFor(() -> fragment.btnPlayRecord.isEnabled());
        assertEquals("41分 ★1", fragment.tvScore.getText().toString());
        // 75 frames of 20 ms make a 1.5 s read, which scores 100 on the second try.
        read(fragment, 75);
        JsonObject score = committed();
        assertEquals(100, score.get("asrScore").getAsInt());
        // A right answer on the second of two tries earns 2 stars.
        assertEquals(2, score.get("stars").getAsInt());
    }

    /** Records with the record button; the microphone's recording is frames of 20 ms. */
    private static void read(FragmentLearnStoryFive fragment, int frames) throws Exception {
        fragment.btnPlayRecord.performClick();
        // The file is written between the two clicks, so the recording that stops holds this
        // content: the AMR header and 32 bytes per frame, 800 bytes for 25 frames.
        try (FileOutputStream out = new FileOutputStream(new File(MakerApp.getInstance().getPathManager().getCacheDir(), "asr_record.amr"))) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[frames * 32]);
        }
        fragment.btnPlayRecord.performClick();
    }

    @Test
    public void aChildSceneIsEnteredThenLeftForTheNextGroup() {
        IconGroup question = new IconGroup(ItemType.DrawChildScene);
        DrawChildScene scene = DrawChildScene.newInstance(question.getId());
        scene.setSentenceText("画一只猫");
        question.setDrawChildScene(scene);
        FragmentLearnStoryFive fragment = learn(story(question, group(IconType.AbstractIcon)));
        waitFor(() -> fragment.btnNext.isEnabled());
        assertTrue(fragment.inChildScene);
        assertEquals("画一只猫", fragment.tvChildTitle.getText().toString());
        // The guide bar's third child is hidden while this story is in its child scene.
        assertEquals(View.INVISIBLE, ((LinearLayout) fragment.guideBar).getChildAt(2).getVisibility());

        fragment.btnNext.performClick();
        // Next leaves the child scene and moves the guide to the second group, a single plain
        // icon.
        waitFor(() -> fragment.guideIndex == 1);
        assertFalse(fragment.inChildScene);
        assertEquals(View.GONE, fragment.tvChildTitle.getVisibility());
        // The star count shows 3 once the child scene has been left.
        assertEquals("3", fragment.tvStarNumber.getText().toString());
        assertEquals(1, fragment.iconShower.getChildCount());
    }
}
