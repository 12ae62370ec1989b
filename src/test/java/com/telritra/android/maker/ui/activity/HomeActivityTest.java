package com.telritra.android.maker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.face.FaceOpenActivity;
import com.telritra.android.maker.ui.activity.language.ThemePavilionActivity;
import com.telritra.android.maker.ui.activity.make.MakeActivity;
import com.telritra.android.maker.ui.activity.student.FaceLoginActivity;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogChangeStudent;
import com.telritra.android.maker.utils.ImageCache;
import com.telritra.android.maker.zxing.ScanManager;
import com.telritra.android.utils.MusicPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The home screen, reached after a login as OpenVideoActivity starts it, for each role. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Filled by the provider below; each prepared media source is added, including repeats.
     */
    private final List<DataSource> played = new ArrayList<>();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void media() {
        // Every prepared source is answered with a one-second duration, so playback can start
        // under Robolectric instead of failing for unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** Stores what a login stores (id, user, token, permissions, the school), then opens Home. */
    private void open(String userId, String studentId, int themeType) {
        // The school's theme type is written into the store before the school loads, so Home reads
        // the value the test chose.
        server.server.store.find("schools", "id", "sch1").addProperty("index_theme_type", themeType);
        JsonObject json = server.server.store.find("users", "id", userId);
        User user = new Gson().fromJson(json, User.class);
        Token token = new Token();
        token.accessToken = server.server.store.issueToken(userId);
        List<Permission> permissions = new ArrayList<>();
        // The stored user's permission codes become Permission objects, matching what the login
        // response would supply.
        for (JsonElement code : json.getAsJsonArray("permissions")) {
            Permission permission = new Permission();
            permission.code = code.getAsString();
            permissions.add(permission);
        }
        MakerApp app = MakerApp.getInstance();
        app.setUserId(userId);
        // Emptying the cache keeps images fetched by an earlier open from satisfying a later wait.
        ImageCache.clear();
        app.saveLogin(user, token, null);
        app.setPermissions(permissions);
        // Student users pass null here because saveLogin already makes them their own current
        // student.
        if (studentId != null) app.getUserManager().saveCurrentStudent(student(studentId));
        boolean[] loaded = {false};
        // Loading is asynchronous; the flag flips in the callback and waitFor idles the main
        // looper until it does.
        app.getSchoolManager().load(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        // setup() drives create, start and resume, so music and views are live when open returns.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private User student(String id) {
        return new Gson().fromJson(server.server.store.find("users", "id", id), User.class);
    }

    /**
     * Gives up after at most 1000 tries of 20 ms, roughly 20 seconds. Each pass idles the main
     * looper so results posted from worker threads are delivered. The final assert fails the test
     * if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private View view(int id) {
        // The role-dependent buttons and the student's name are looked up inside Home's student
        // info view.
        return home.studentInfoView.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        // Taking the next started intent removes it, so a second call sees only later starts; null
        // means nothing was started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private boolean playedRaw(int res) {
        // Raw resources are played by their android.resource URI, so the same URI is rebuilt to
        // match the recorded source.
        return played.contains(DataSource.toDataSource("android.resource://" + home.getPackageName() + "/" + res));
    }

    private boolean playedFile(String path) {
        return played.contains(DataSource.toDataSource(server.server.url() + "files/" + path));
    }

    private static int tabImage(View tab) {
        // The tab's icon is identified by the drawable resource it was created from.
        return shadowOf(((ImageView) tab.findViewById(R.id.tablayout_main_img)).getDrawable()).getCreatedFromResId();
    }

    /** The item of the pavilion pager showing the name. */
    private View pavilion(String name) {
        // Only pages the pager has already created as children are searched. A missing name fails
        // with an AssertionError carrying that name.
        ViewGroup pager = home.themePavilionViewPager;
        for (int page = 0; page < pager.getChildCount(); page++) {
            ViewGroup items = (ViewGroup) pager.getChildAt(page);
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView label = items.getChildAt(i).findViewById(R.id.item_name);
                if (name.contentEquals(label.getText())) return items.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void nightOrDayMusicPlaysWhileTheScreenIsShown() {
        // Theme type 2 gives night music and the night tab icon.
        open("201", "101", 2);
        assertTrue(playedRaw(R.raw.bgm_night));
        assertFalse(playedRaw(R.raw.bgm_day));
        assertEquals(R.drawable.tab_night_light_rele, tabImage(home.mTabLayout.getTabAt(0).getCustomView()));
        assertTrue(MusicPlayer.getInstance(home).isPlaying());
        // Stopping the screen must stop the music, and starting it again must resume it.
        controller.pause().stop();
        assertFalse(MusicPlayer.getInstance(home).isPlaying());
        controller.start().resume();
        assertTrue(MusicPlayer.getInstance(home).isPlaying());

        // DAY_OR_NIGHT (0) goes by the hour: noon where the device is gives the day.
        TimeZone zone = TimeZone.getDefault();
        // Offsets the default zone by (12 − current UTC hour) hours so the local hour is noon. For
        // example, at 15:00 UTC the offset is −3 h, so local time is 12:00.
        TimeZone.setDefault(new SimpleTimeZone((12 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) * 3600000, "noon"));
        try {
            open("201", "101", 0);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertTrue(playedRaw(R.raw.bgm_day));
    }

    @Test
    public void pavilionsInPagesOfThreeOpenOrTellTheyAreClosed() {
        open("101", null, 1);
        assertTrue(playedRaw(R.raw.bgm_day));
        // A student sees two tabs, and theme type 1 uses the day icon on the second one.
        assertEquals(2, home.mTabLayout.getTabCount());
        assertEquals(R.drawable.tab_day_light_rele, tabImage(home.mTabLayout.getTabAt(1).getCustomView()));

        pavilion("数学馆").performClick();
        // Idling runs the click's posted work before the toast and sound are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数学馆还没有开放哦", ShadowToast.getTextOfLatestToast());
        assertTrue(playedFile("home/pavilion_closed.wav"));
        // A closed pavilion only shows a toast and plays a sound; it starts no screen.
        assertNull(started());

        pavilion("科学馆").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playedFile("home/pavilion_audio.wav"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemePavilionActivity.class.getName(), intent.getComponent().getClassName());
        // The open pavilion's id, 2, is passed to ThemePavilionActivity in the intent.
        assertEquals(2, intent.getIntExtra(ThemePavilionActivity.KEY_PAVILION_ID, 0));
    }

    @Test
    public void backLevelImagesAreFetchedIntoTheCacheByType() {
        open("101", null, 1);
        assertEquals(10, home.rvBackLevel.getAdapter().getItemCount());
        // The main-looper clock is advanced two seconds so delayed work posted by Home runs; the
        // wait then covers the network fetches themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ImageCache.getInstance().get(1) != null && ImageCache.getInstance().get(2) != null
                && ImageCache.getInstance().get(3) != null);
        assertEquals(2, ImageCache.getInstance().get(1).size());
        assertEquals("img3", ImageCache.getInstance().get(3).get(0).id);
    }

    @Test
    public void teacherWithTheRightMakesTopicsAndOpensFaceCapture() {
        open("201", "101", 1);
        // For user 201 make is shown and recharge is hidden.
        assertEquals(View.VISIBLE, view(R.id.makeView).getVisibility());
        assertEquals(View.GONE, view(R.id.rechargeView).getVisibility());
        click(R.id.makeView);
        assertEquals(MakeActivity.class.getName(), started());
        click(R.id.faceView);
        assertEquals(FaceOpenActivity.class.getName(), started());
    }

    @Test
    public void makeNeedsTheRightAndANetwork() {
        // User 202 lacks the make right, so the click gives a no-permission toast and a popup, and
        // starts nothing.
        open("202", "101", 1);
        click(R.id.makeView);
        assertEquals(home.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(home.getApplication()).getLatestPopupWindow().isShowing());
        assertNull(started());

        open("201", "101", 1);
        // Clearing the active network makes Home report a bad network instead of starting
        // MakeActivity.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.makeView);
        assertEquals(home.getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void parentRechargesAndChangesTheStudent() {
        open("301", "101", 1);
        click(R.id.rechargeView);
        assertEquals(RechargeActivity.class.getName(), started());

        // The dialog is added under its class's canonical name, which is how it is found here.
        click(R.id.btn_change_student);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FragmentDialogChangeStudent.class.getCanonicalName());
        ViewGroup list = dialog.requireView().findViewById(R.id.student_list);
        // The student list is filled from the server, so the test waits for it; the parent has
        // exactly one student.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        // The destroyed home is kept so that, after the change below, the test can check its name
        // view is left alone.
        HomeActivity closed = home;
        controller.pause().stop().destroy();
        // Home still points at the destroyed screen here, so this reads the name it was showing.
        String shown = ((TextView) view(R.id.tv_name)).getText().toString();

        open("201", "101", 1);
        click(R.id.btn_change_student);
        dialog = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FragmentDialogChangeStudent.class.getCanonicalName());
        ViewGroup students = dialog.requireView().findViewById(R.id.student_list);
        // User 201 can choose between two students; picking the second makes 102 current.
        waitFor(() -> students.getChildCount() == 2);
        students.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", MakerApp.getInstance().getUserManager().getCurrentStudent().id);
        assertEquals("小红", ((TextView) view(R.id.tv_name)).getText().toString());
        // The home left before is no longer told of the change.
        assertEquals(shown, ((TextView) closed.studentInfoView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void studentHasNoMakeRechargeOrChangeButSeesReportAndFaceLogin() {
        open("101", null, 1);
        assertEquals(View.GONE, view(R.id.makeView).getVisibility());
        assertEquals(View.GONE, view(R.id.rechargeView).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_change_student).getVisibility());
        assertEquals("小明", ((TextView) view(R.id.tv_name)).getText().toString());

        click(R.id.studentView);
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is built from Home's intent to check it shows the same student.
        Activity screen = Robolectric.buildActivity(StudentReportActivity.class, report).setup().get();
        assertEquals("小明", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        click(R.id.faceView);
        assertEquals(FaceLoginActivity.class.getName(), started());
    }

    @Test
    public void exitNeedsASecondPressWithinTheTime() {
        open("101", null, 1);
        click(R.id.btn_exit);
        // A first exit press only warns and keeps the music playing.
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        assertTrue(MusicPlayer.getInstance(home).isPlaying());

        click(R.id.btn_exit);
        // The second press finishes Home, stops the music and clears the stored login.
        assertTrue(home.isFinishing());
        assertNull(MakerApp.getInstance().getUserManager().getUser());
        assertFalse(MusicPlayer.getInstance(home).isPlaying());

        open("101", null, 1);
        home.onBackPressed();
        home.onBackPressed();
        // Back pressed twice in a row also exits; idling 200 ms lets any delayed exit step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(home.isFinishing());
        assertNull(MakerApp.getInstance().getUserManager().getToken());
    }

    @Test
    public void scannedCodeGoesToTheScanManager() {
        open("101", null, 1);
        List<String> scans = new ArrayList<>();
        ScanManager.getInstance().register(scans::add);
        // The scan result is delivered straight to onActivityResult, as the zxing integrator would
        // after scanning.
        home.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "S2-QR"));
        assertEquals(List.of("S2-QR"), scans);
    }
}
