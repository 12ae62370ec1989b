package com.telritra.android.maker.ui.activity.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.Story;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.local.IntentLearnBean;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.HomeActivity;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogUnlockTheme;
import com.telritra.android.maker.ui.fragment.language.FragmentThemePavilionListForAll;
import com.telritra.android.maker.ui.fragment.language.FragmentVideoPlay;
import com.telritra.android.maker.widget.FinishTopicDialog;
import com.telritra.android.maker.widget.StarExchangeDialog;
import com.telritra.android.maker.widget.TopicBuyDialog;
import com.telritra.android.utils.MusicPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The theme pavilion 语言馆, opened from Home's pavilion tap after a login, for each role. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ThemePavilionTest {

    /**
     * The tests read fixtures from server.server.store and check changes there after each action,
     * for example is_bought in theme_states or coin_amount in accounts.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private HomeActivity home;
    /**
     * Kept so the browsing test can replay pause, stop, restart and resume on the same pavilion
     * instance.
     */
    private ActivityController<ThemePavilionActivity> pavilionController;
    private ThemePavilionActivity pavilion;

    @Before
    public void media() {
        // Every media source reports a duration of 1000 ms and no preparation delay, so playback
        // set up by the music and video code can start under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores what a login stores, opens Home, taps 语言馆 and opens what Home starts. */
    private void open(String userId, String studentId) {
        // Builds the same objects a login would produce from the user's store row: a token issued
        // by the store and one Permission per code in the row's "permissions" array.
        JsonObject json = server.server.store.find("users", "id", userId);
        Token token = new Token();
        token.accessToken = server.server.store.issueToken(userId);
        List<Permission> permissions = new ArrayList<>();
        for (JsonElement code : json.getAsJsonArray("permissions")) {
            Permission permission = new Permission();
            permission.code = code.getAsString();
            permissions.add(permission);
        }
        MakerApp app = MakerApp.getInstance();
        app.setUserId(userId);
        // The user row is turned into a User with Gson, so edits made to the row before open(),
        // such as the VIP fields, reach the saved login.
        app.saveLogin(new Gson().fromJson(json, User.class), token, null);
        app.setPermissions(permissions);
        // The current student is a different store row from the logged-in user, so a parent or
        // teacher (301, 201, 202) can act on student 101.
        app.getUserManager().saveCurrentStudent(new Gson().fromJson(server.server.store.find("users", "id", studentId), User.class));
        // The load callback only sets a flag, so waitFor polls it while advancing the main looper
        // until it flips or the time runs out.
        boolean[] loaded = {false};
        app.getSchoolManager().load(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only the first page of the pager is scanned, and every tile whose item_name reads 语言馆 is
        // clicked.
        ViewGroup pager = home.findViewById(R.id.themePavilionViewPager);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if ("语言馆".contentEquals(((TextView) page.getChildAt(i).findViewById(R.id.item_name)).getText())) {
                page.getChildAt(i).performClick();
            }
        }
        idle();
        // Robolectric records started activities instead of launching them, so the pavilion is
        // built here from the exact intent Home sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        pavilionController = Robolectric.buildActivity(ThemePavilionActivity.class, intent).setup();
        pavilion = pavilionController.get();
        // The first page is only usable once a list fragment is resumed and its adapter holds at
        // least one theme.
        waitFor(() -> page() != null && list().getAdapter().getItemCount() > 0);
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each round sleeps 20 ms of real time and then advances the looper by 20 ms, which lets work
     * off the main thread finish and its posted results run. With 1000 rounds a condition has
     * about 20 s, and the method fails with an assertion if it is still false.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast that is replaced before a poll round would
        // be missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Only a resumed list fragment counts, so after a tab switch the helpers follow the page now
     * shown; the method returns null until one is resumed.
     */
    private FragmentThemePavilionListForAll page() {
        for (Fragment fragment : pavilion.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentThemePavilionListForAll && fragment.isResumed()) {
                return (FragmentThemePavilionListForAll) fragment;
            }
        }
        return null;
    }

    /**
     * This dereferences page() directly, which is why the wait conditions check page() != null
     * before calling list().
     */
    private RecyclerView list() {
        return page().getView().findViewById(R.id.rv_list_theme);
    }

    /**
     * Reads the titles of the rows currently laid out as child views, in screen order, not the
     * adapter's full item count.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(((TextView) list().getChildAt(i).findViewById(R.id.item_theme_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Idles first so rows bound by a recent update are present. If the title is missing, indexOf
     * gives -1, getChildAt returns null and the caller fails on its next call.
     */
    private View item(String title) {
        idle();
        return list().getChildAt(titles().indexOf(title));
    }

    /**
     * Idling after the click runs the handler's posted work before the test goes on.
     */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(String title, int buttonId) {
        click(item(title).findViewById(buttonId));
    }

    /**
     * Scans every theme_states row for the pair of theme and student. It returns null when there
     * is none, so callers that read a field from it fail with a NullPointerException.
     */
    private JsonObject state(String themeId, String studentId) {
        for (JsonElement state : server.server.store.list("theme_states")) {
            JsonObject object = state.getAsJsonObject();
            if (object.get("theme_id").getAsString().equals(themeId) && object.get("student_id").getAsString().equals(studentId)) {
                return object;
            }
        }
        return null;
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        // Takes the most recently shown dialog of any type; the cast throws if the newest dialog
        // is a different class.
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void browsesThePavilionByWeekAndTypePageByPage() {
        open("301", "101");
        // Parent 301 viewing student 101 sees week 3 with five themes on the first tab.
        assertEquals("第3周", ((TextView) pavilion.findViewById(R.id.theme_pavilion_week)).getText().toString());
        assertEquals(List.of("小兔子乖乖", "拔萝卜", "三只小猪", "数星星", "整理书包"), titles());

        TabLayout tabs = pavilion.findViewById(R.id.theme_pavilion_tabs);
        // The second tab loads 12 themes on its first page.
        tabs.getTabAt(1).select();
        waitFor(() -> page() != null && list().getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page ends its refresh 200 ms later
        View refresh = page().getView().findViewById(R.id.refreshLayout);
        // An upward drag from y 600 to 100 over 20 ms asks the page for more; the count going from
        // 12 to 13 shows the next page was appended.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 300, 100, 0));
        waitFor(() -> list().getAdapter().getItemCount() == 13);
        // Coming back to the pavilion reloads the page from its first page.
        pavilionController.pause().stop().restart().start().resume();
        // The replayed lifecycle first changes the count from 13, and the next line proves it
        // dropped back to the first page's 12.
        waitFor(() -> list().getAdapter().getItemCount() != 13);
        assertEquals(12, list().getAdapter().getItemCount());

        tabs.getTabAt(0).select();
        // The previous week on the first tab holds only one theme.
        click(pavilion.findViewById(R.id.theme_pavilion_prev_week));
        waitFor(() -> titles().equals(List.of("春天在哪里")));
    }

    @Test
    public void opensADownloadedThemeAndLearnsItsStories() {
        open("301", "101");
        // Theme th1 has no local files yet, so tapping it asks whether to download it; confirming
        // writes subject.json under the path for th1.
        click(item("小兔子乖乖"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("主题不存在，是否下载？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("下载完成");
        assertTrue(new File(MakerApp.getInstance().getSubjectManager().getSubjectPath("th1"), "subject.json").isFile());

        // Once downloaded, the same tap opens ProspectHomeActivity, which the test builds from the
        // recorded intent to list the theme's two stories.
        click(item("小兔子乖乖"));
        waitFor(() -> shadowOf(pavilion).peekNextStartedActivity() != null);
        Intent detail = shadowOf(pavilion).getNextStartedActivity();
        assertEquals(ProspectHomeActivity.class.getName(), detail.getComponent().getClassName());
        ProspectHomeActivity prospect = Robolectric.buildActivity(ProspectHomeActivity.class, detail).setup().get();
        assertEquals("小兔子乖乖", ((TextView) prospect.findViewById(R.id.prospect_title)).getText().toString());
        ListView stories = prospect.findViewById(R.id.prospect_story_list);
        assertEquals(2, stories.getAdapter().getCount());

        // Taps the story at position 1, the second one, which starts LearnActivity and hands its
        // data over as a sticky BaseEvent.
        stories.performItemClick(null, 1, 1);
        assertEquals(LearnActivity.class.getName(), shadowOf(prospect).getNextStartedActivity().getComponent().getClassName());
        BaseEvent<?> learn = EventBus.getDefault().getStickyEvent(BaseEvent.class);
        IntentLearnBean bean = (IntentLearnBean) learn.data;
        assertEquals(1, bean.position);
        // The learning screen gets the tapped story and those after it.
        assertEquals(1, bean.sceneResultsGroup.sceneResults.size());
        assertEquals("st2", ((Story) bean.sceneResultsGroup.sceneResults.get(0).getData()).getUUID());
    }

    @Test
    public void openingIsRefusedForLockedAndUnboughtThemes() {
        open("301", "101");
        // A locked theme and an unbought theme each give their own toast, and neither opens a
        // screen.
        click(item("三只小猪"));
        assertEquals("请先解锁题目", ShadowToast.getTextOfLatestToast());
        click(item("拔萝卜"));
        assertEquals("请先购买主题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pavilion).getNextStartedActivity());
    }

    @Test
    public void vipParentBuysAThemeAtVipPricesOnceTheOpeningRowIsChosen() {
        // The parent's user row is made VIP with an end time far ahead before open() copies it
        // into the saved login.
        JsonObject parent = server.server.store.find("users", "id", "301");
        parent.addProperty("vip_level", 1);
        parent.addProperty("vip_valid_end", "2099-01-01 00:00:00");
        open("301", "101");
        click("拔萝卜", R.id.item_theme_buy);
        // The buy dialog is shown asynchronously, so the test waits for a TopicBuyDialog that is
        // also showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TopicBuyDialog && ShadowDialog.getLatestDialog().isShowing());
        TopicBuyDialog buy = dialog(TopicBuyDialog.class);
        click(buy.findViewById(R.id.dialog_buy_pay_txt));
        // Paying with no row chosen is refused until the opening row, priced at 8 gold beans for a
        // VIP, is picked.
        assertEquals("请至少选择【开题】类型", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = buy.findViewById(R.id.dialog_bean_buy_recyclerView);
        TextView openingBean = rows.getChildAt(0).findViewById(R.id.item_buy_bean);
        assertEquals("金豆 8", openingBean.getText().toString());
        click(openingBean);
        click(buy.findViewById(R.id.dialog_buy_pay_txt));
        waitForToast("购买成功");
        assertEquals(1, state("th2", "101").get("is_bought").getAsInt());
        // After the purchase the parent's account row holds 92 coins and th2 is marked bought for
        // student 101.
        assertEquals(92, server.server.store.find("accounts", "user_id", "301").get("coin_amount").getAsInt());
    }

    @Test
    public void studentExchangesStarsOnlyWithEnoughOfThem() {
        // Student 102, logged in as itself, lacks enough stars; student 101 can exchange, and its
        // starBlue balance reads 3 afterwards.
        open("102", "102");
        click(item("数星星"));
        waitForToast("星星数量不足");

        open("101", "101");
        click(item("数星星"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StarExchangeDialog);
        click(dialog(StarExchangeDialog.class).findViewById(R.id.dialog_theme_positive));
        waitForToast("购买成功");
        assertEquals(1, state("th4", "101").get("is_bought").getAsInt());
        assertEquals(3, server.server.store.find("star_balances", "user_id", "101").get("starBlue").getAsInt());
    }

    @Test
    public void studentAcceptsATaskTheme() {
        open("101", "101");
        // For a student the buy button on a task theme accepts the task and marks it bought.
        click("整理书包", R.id.item_theme_buy);
        waitForToast("你已接受任务，请尽快完成哦");
        assertEquals(1, state("th5", "101").get("is_bought").getAsInt());
    }

    @Test
    public void teacherFinishesABoughtThemeOnlyWithThePermission() {
        // Teacher 202 lacks the permission and only gets a toast; teacher 201 gets the finish
        // dialog, and confirming it sets is_finish and relabels the button 已完成.
        open("202", "101");
        click("小兔子乖乖", R.id.item_theme_buy);
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());

        open("201", "101");
        click("小兔子乖乖", R.id.item_theme_buy);
        click(dialog(FinishTopicDialog.class).findViewById(R.id.dialog_theme_positive));
        waitFor(() -> "已完成".contentEquals(((TextView) item("小兔子乖乖").findViewById(R.id.item_theme_buy)).getText()));
        assertEquals(1, state("th1", "101").get("is_finish").getAsInt());
    }

    @Test
    public void selectModeUnlocksThePickedThemes() {
        open("201", "101");
        View locker = pavilion.findViewById(R.id.theme_pavilion_locker);
        // A long press enters select mode and shows the locker button; the next tap selects the
        // row rather than opening it.
        item("三只小猪").performLongClick();
        idle();
        assertEquals(View.VISIBLE, locker.getVisibility());
        click(item("三只小猪"));
        click(locker);
        // The unlock dialog is a fragment added under its class's canonical name as tag.
        FragmentDialogUnlockTheme unlock = (FragmentDialogUnlockTheme) pavilion.getSupportFragmentManager()
                .findFragmentByTag(FragmentDialogUnlockTheme.class.getCanonicalName());
        click(unlock.getView().findViewById(R.id.dialog_theme_positive));
        // Waits for both the server state and the row's lock icon, because the store can change
        // before the list is refreshed.
        waitFor(() -> state("th3", "101").get("is_locked").getAsInt() == 0
                && item("三只小猪").findViewById(R.id.item_theme_lock).getVisibility() == View.GONE);
        assertEquals(View.GONE, locker.getVisibility());
    }

    @Test
    public void themeButtonsLikeFavouriteAndUnlock() {
        open("301", "101");
        // A parent's love button sets parent_like_status, while a teacher gets the favourite and
        // unlock buttons on the same rows.
        click("小兔子乖乖", R.id.item_theme_love);
        waitFor(() -> "已喜欢".contentEquals(((TextView) item("小兔子乖乖").findViewById(R.id.item_theme_love)).getText()));
        assertEquals(1, state("th1", "101").get("parent_like_status").getAsInt());

        open("201", "101");
        click("小兔子乖乖", R.id.item_theme_favorite);
        waitFor(() -> "已收藏".contentEquals(((TextView) item("小兔子乖乖").findViewById(R.id.item_theme_favorite)).getText()));
        click("三只小猪", R.id.item_theme_unlock);
        waitFor(() -> item("三只小猪").findViewById(R.id.item_theme_lock).getVisibility() == View.GONE);
    }

    @Test
    public void videosPlayWithTheMusicPaused() {
        open("301", "101");
        // Background music plays while the pavilion is shown, stops while the video fragment in
        // the page's child fragment manager is open, and plays again after close.
        assertTrue(MusicPlayer.getInstance(pavilion).isPlaying());
        click("小兔子乖乖", R.id.item_theme_video);
        FragmentVideoPlay video = (FragmentVideoPlay) page().getChildFragmentManager()
                .findFragmentByTag(FragmentVideoPlay.class.getCanonicalName());
        assertNotNull(video);
        assertFalse(MusicPlayer.getInstance(pavilion).isPlaying());
        click(video.getView().findViewById(R.id.video_play_close));
        assertTrue(MusicPlayer.getInstance(pavilion).isPlaying());
    }
}
