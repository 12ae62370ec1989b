/*
 * Follows each role's login from its launcher activity through the screens the app starts, under
 * Robolectric and against the StandInServerRule's server. launch() builds a launcher and follows
 * the first activity it starts, type() and click() drive that screen's views, and started() waits
 * for the next activity start and checks its class. The @Before method sets up the device and
 * forgets stored users, so every test begins logged out. Successful logins are checked through
 * what MakerApp then holds: the user, permissions, current student, opening-video path and token.
 * Refused logins are checked by their toast, by nothing being started and by no user being stored.
 */
package com.telritra.android.maker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.android.okhttp.HttpHandler;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.student.StudentScanLoginActivity;
import com.telritra.android.maker.ui.activity.teacher.TeacherScanLoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Each role's login from its launcher, up to the opening video and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The application shadow records activity starts from every screen, so getNextStartedActivity
     * on it sees starts made by any activity the test built.
     */
    private Application app;

    /**
     * A device as the app meets it: permissions granted, free storage, and Android's own
     * HttpURLConnection (the host JVM's reads header names case-sensitively, so Aria could not
     * learn a file's size). Users stored by an earlier test are forgotten.
     */
    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The root path reports 1000 blocks in total, 1000 free and 1000 available.
        ShadowStatFs.registerStats(MakerApp.getInstance().getPathManager().getRootPath(), 1000, 1000, 1000);
        try {
            // When the factory returns null for a protocol other than http, URL falls back to its
            // default handler for that protocol.
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new HttpHandler() : null);
        } catch (Error alreadySet) {
            // once per JVM
        }
        // This removes any login an earlier test stored, so checks on getUser() start from null.
        MakerApp.getInstance().clearUserData();
    }

    /** Starts the launcher entry and follows it to the screen it brings to the front. */
    private Activity launch(Class<? extends Activity> launcher) throws Exception {
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // The 1500 ms idle lets a launcher that opens the next screen after a delay do so; when
        // nothing has been started, the launcher itself is the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return activity;
        // The next activity is built from its own intent, so any extras the launcher put in reach
        // it.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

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

    /**
     * setText fills the field directly, without key events, which is all the login screens read.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the next one and returns its intent. */
    private Intent started(Class<? extends Activity> type) {
        // The found intent is kept in the array and the || stops polling once it is set, because
        // getNextStartedActivity removes what it returns; a second poll would lose it.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private Activity parentLogin() throws Exception {
        return launch(com.telritra.android.maker.ui.activity.parent.StartActivity.class);
    }

    @Test
    public void parentLogsInWithPasswordThenWatchesTheDownloadedVideoAndGoesHome() throws Exception {
        Activity login = parentLogin();
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The password login stores the parent user and its permissions before the opening video
        // starts, and records the video's local path as openVideo.mp4 under the root path.
        Intent video = started(OpenVideoActivity.class);
        assertEquals("301", MakerApp.getInstance().getUserManager().getUser().id);
        assertTrue(MakerApp.getInstance().getPermissionManager().getPermissions().contains("COLLECT_FACE_INFO"));
        String local = MakerApp.getInstance().getFileManager().getOpenVideoFile().getLocalPath();
        assertEquals(new File(MakerApp.getInstance().getPathManager().getRootPath(), "openVideo.mp4").getPath(), local);

        // The video screen plays exactly the local path that the login recorded.
        OpenVideoActivity open = Robolectric.buildActivity(OpenVideoActivity.class, video).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        VideoView player = open.videoView;
        assertEquals(local, shadowOf(player).getVideoPath());
        // Calling the completion listener directly, with a null player, stands for the end of
        // playback; the screen then starts Home.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        started(HomeActivity.class);
    }

    @Test
    public void parentAsksForAnSmsCodeAndLogsInWithIt() throws Exception {
        Activity login = parentLogin();
        // The code-login mode is switched on first; the request only counts once the server has
        // stored a code for the phone.
        click(login, R.id.btn_code_login);
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.btn_code);
        TextView codeButton = login.findViewById(R.id.btn_code);
        waitFor(() -> server.server.store.find("sms_codes", "phone", "13800000003") != null);
        // While it counts down, the code button's text ends in " s" and the button is disabled;
        // the code is then read from the store and typed in.
        waitFor(() -> codeButton.getText().toString().endsWith(" s"));
        assertFalse(codeButton.isEnabled());
        type(login, R.id.et_code, server.server.store.find("sms_codes", "phone", "13800000003").get("code").getAsString());
        click(login, R.id.btn_login);
        started(OpenVideoActivity.class);
        assertEquals("301", MakerApp.getInstance().getUserManager().getUser().id);
    }

    @Test
    public void teacherLogsInFromItsLauncherAlsoWhenTheSchoolHasNoOpeningVideo() throws Exception {
        // The school file f1 gets type 1, and the teacher's login must still go on to
        // OpenVideoActivity.
        server.server.store.find("school_files", "id", "f1").addProperty("type", 1);
        Activity login = launch(com.telritra.android.maker.ui.activity.teacher.LoginActivity.class);
        type(login, R.id.etPhone, "13800000002");
        type(login, R.id.etPassword, "123456");
        click(login, R.id.btnLogin);
        started(OpenVideoActivity.class);
        // The teacher's login screen finishes itself once it starts the video.
        assertTrue(login.isFinishing());
        assertTrue(MakerApp.getInstance().getPermissionManager().getPermissions().contains("CREATE_TOPIC"));
    }

    /** The role's scan screen, opened as its login screen opens it. */
    private BaseScanLoginActivity scan(Class<? extends Activity> launcher, int button,
                                       Class<? extends BaseScanLoginActivity> type) throws Exception {
        // The scan screen is built from the intent the login button started, as the app would open
        // it.
        Activity login = launch(launcher);
        click(login, button);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), scan.getComponent().getClassName());
        return Robolectric.buildActivity(type, scan).setup().get();
    }

    private BaseScanLoginActivity studentScan() throws Exception {
        return scan(com.telritra.android.maker.ui.activity.student.StartActivity.class, R.id.btn_scan, StudentScanLoginActivity.class);
    }

    @Test
    public void teacherLogsInByQrCodeAndTheOpeningVideoIsDownloaded() throws Exception {
        BaseScanLoginActivity scan = scan(com.telritra.android.maker.ui.activity.teacher.LoginActivity.class,
                R.id.btnScanLogin, TeacherScanLoginActivity.class);
        // The scanned text is JSON carrying a type and an id; type 2 with this id logs in user
        // 201.
        scan.onCodeScanned("{\"type\":\"2\",\"id\":\"T1-QR\"}");
        started(OpenVideoActivity.class);
        assertEquals("201", MakerApp.getInstance().getUserManager().getUser().id);
        assertEquals(new File(MakerApp.getInstance().getPathManager().getRootPath(), "openVideo.mp4").getPath(),
                MakerApp.getInstance().getFileManager().getOpenVideoFile().getLocalPath());
    }

    @Test
    public void studentLogsInByQrCode() throws Exception {
        BaseScanLoginActivity scan = studentScan();
        scan.onCodeScanned("{\"type\":\"1\",\"id\":\"S1-QR\"}");
        Intent video = started(OpenVideoActivity.class);
        // The student's video screen is started with FLAG_ACTIVITY_CLEAR_TASK, and the scanned
        // student becomes the current student.
        assertTrue((video.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("101", MakerApp.getInstance().getUserManager().getCurrentStudent().id);
    }

    @Test
    public void aStoredUserIsLoggedInAgain() throws Exception {
        User user = new Gson().fromJson(server.server.store.find("users", "id", "301"), User.class);
        Token token = new Token();
        token.accessToken = server.server.store.issueToken("301");
        // A login stored before launch makes the parent launcher log in again by itself.
        MakerApp.getInstance().getUserManager().saveLogin(user, token);
        parentLogin();
        // This idle goes beyond launch()'s 1500 ms; afterwards the stored token has been replaced
        // by a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        started(OpenVideoActivity.class);
        assertNotEquals(token.accessToken, MakerApp.getInstance().getUserManager().getToken().accessToken);
    }

    @Test
    public void phoneMustBeGivenAndWellFormed() throws Exception {
        Activity login = parentLogin();
        // An empty phone is refused on login, and a seven-digit phone is refused before any code
        // request reaches the server.
        click(login, R.id.btn_login);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_code);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.server.store.find("sms_codes", "phone", "1380000"));
    }

    @Test
    public void withoutPrivacyConsentThereIsNoLoginAndNoScan() throws Exception {
        Activity login = parentLogin();
        // After one click on iv_privacy both the password login and the scan login are refused,
        // and nothing is stored or started.
        click(login, R.id.iv_privacy);
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        assertEquals("请先勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_scan_login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MakerApp.getInstance().getUserManager().getUser());
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() throws Exception {
        Activity login = parentLogin();
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // The server's answer arrives asynchronously, so the test waits for the toast; the idle
        // after it makes sure no delayed start follows.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MakerApp.getInstance().getUserManager().getUser());
    }

    /** Shows the code to the camera: the decoder's success message on the BarcodeView's handler. */
    private static void show(BaseScanLoginActivity scan, String text) throws Exception {
        // Reflection reads BarcodeView's private resultHandler field and sends it the
        // decode-succeeded message with a QR result, the same path a real camera decode takes;
        // idling then delivers it.
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.barcode_view)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result)
                .sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anotherRolesOrAnUnreadableQrCodeIsRefusedAndScanningGoesOn() throws Exception {
        BaseScanLoginActivity scan = studentScan();
        // On the student's scan screen a type 3 code and text that is not JSON both get the QR
        // error toast.
        show(scan, "{\"type\":\"3\",\"id\":\"P1-QR\"}");
        assertEquals(app.getString(R.string.error_qrcode), ShadowToast.getTextOfLatestToast());
        // Resetting the toast shadow makes the next assert see a toast raised by the second scan,
        // not the first.
        ShadowToast.reset();
        show(scan, "not a login code");
        assertEquals(app.getString(R.string.error_qrcode), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(MakerApp.getInstance().getUserManager().getUser());
        // The screen keeps scanning after the refusals, so a valid student code still leads to the
        // video screen.
        show(scan, "{\"type\":\"1\",\"id\":\"S1-QR\"}");
        started(OpenVideoActivity.class);
    }
}
