/*
 * Drives FaceOpenActivity with StandInCamera supplying the captured frame, against the
 * StandInServerRule's store. The store's face_count and faces records show whether a capture was
 * accepted, and the current student's faceCount is checked as well. login() writes the same state
 * as HomeActivityTest.open() but neither clears the image cache nor loads the school; the first
 * test loads the school itself before building Home. waitFor, picture and cameraReady are public
 * static, so other classes can call them.
 */
package com.telritra.android.maker.ui.activity.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.network.Permission;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.camera.StandInCamera;

/** A teacher or parent registers the current student's face, from Home's face button. */
@RunWith(RobolectricTestRunner.class)
public class FaceOpenActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private FaceOpenActivity face;

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Every media source is answered with a 1000 ms duration and no delay, so the players the
        // screen creates can prepare; nothing is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Stores what a login stores, with the chosen student. */
    static void login(StandInServerRule server, String userId, String studentId) {
        JsonObject json = server.server.store.find("users", "id", userId);
        Token token = new Token();
        // The token is issued by the store, so it matches what the server holds for this user.
        token.accessToken = server.server.store.issueToken(userId);
        List<Permission> permissions = new ArrayList<>();
        for (JsonElement code : json.getAsJsonArray("permissions")) {
            Permission permission = new Permission();
            permission.code = code.getAsString();
            permissions.add(permission);
        }
        MakerApp app = MakerApp.getInstance();
        app.setUserId(userId);
        app.saveLogin(new Gson().fromJson(json, User.class), token, null);
        app.setPermissions(permissions);
        // With a null studentId no current student is stored.
        if (studentId != null) {
            app.getUserManager().saveCurrentStudent(new Gson().fromJson(server.server.store.find("users", "id", studentId), User.class));
        }
    }

    /**
     * Unlike the other files' versions, this one idles before each sleep and once more after the
     * loop, so work posted while the condition was last checked runs before the final assert.
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** A picture with something in it (stripes), as a face in front of the camera. */
    public static Bitmap picture(int stripe) {
        // Each pixel's column is i % 64; column / stripe picks a band, and even bands are dark,
        // odd bands light. For stripe 4, columns 0-3 are dark and 4-7 light; picture(8) makes a
        // different image with 8-pixel bands.
        int[] pixels = new int[64 * 64];
        for (int i = 0; i < pixels.length; i++) pixels[i] = (i % 64 / stripe) % 2 == 0 ? 0xFF202020 : 0xFFE0C0A0;
        return Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888);
    }

    public static void cameraReady(Activity activity) {
        // Waits until the camera provider future has completed, so the screen can bind the camera
        // before a photo is taken.
        waitFor(() -> ProcessCameraProvider.getInstance(activity).isDone());
    }

    private void open(Intent intent) {
        face = Robolectric.buildActivity(FaceOpenActivity.class, intent).setup().get();
        cameraReady(face);
    }

    private boolean shown(int id) {
        return face.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        face.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teacherRegistersTheStudentsFaceFromHome() {
        login(server, "201", "101");
        boolean[] loaded = {false};
        MakerApp.getInstance().getSchoolManager().load(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        // Home is built only after the school has loaded, as it would be after a real login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.faceView).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FaceOpenActivity.class.getName(), next.getComponent().getClassName());
        open(next);
        // cl_content is the capture page the screen opens on for a student without a face.
        assertTrue(shown(R.id.cl_content));

        StandInCamera.setScene(picture(4));
        click(R.id.btn_take_photo);
        // The upload is asynchronous, so the test waits for the success page before reading the
        // store.
        waitFor(() -> shown(R.id.include_open_success));

        assertEquals(1, server.server.store.find("users", "id", "101").get("face_count").getAsInt());
        assertNotNull(server.server.store.find("faces", "user_id", "101"));
        // The local current student's faceCount is updated along with the server's count.
        assertEquals(1, MakerApp.getInstance().getUserManager().getCurrentStudent().faceCount);
    }

    @Test
    public void aRefusedPictureShowsTheFailPageAndRetryTakesAnother() {
        login(server, "301", "101");
        open(new Intent(RuntimeEnvironment.getApplication(), FaceOpenActivity.class));

        // A null scene gives a frame without a face: the fail page and the toast appear, and the
        // server count stays 0.
        StandInCamera.setScene(null);
        click(R.id.btn_take_photo);
        waitFor(() -> shown(R.id.include_open_fail));
        assertEquals("未检测到人脸，请正对摄像头", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server.store.find("users", "id", "101").get("face_count").getAsInt());

        // Retry goes back to the capture page, and a second photo is then accepted.
        click(R.id.btn_retry);
        assertTrue(shown(R.id.cl_content));
        StandInCamera.setScene(picture(8));
        click(R.id.btn_take_photo);
        waitFor(() -> shown(R.id.include_open_success));
        assertEquals(1, server.server.store.find("users", "id", "101").get("face_count").getAsInt());
    }

    @Test
    public void resettingAFaceNeedsTheResetRight() {
        login(server, "301", "102");
        open(new Intent(RuntimeEnvironment.getApplication(), FaceOpenActivity.class));
        // Student 102 opens straight on the success page; the parent's reset is refused and the
        // page stays.
        assertTrue(shown(R.id.include_open_success));
        click(R.id.btn_reset);
        assertEquals(face.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.include_open_success));

        login(server, "201", "102");
        open(new Intent(RuntimeEnvironment.getApplication(), FaceOpenActivity.class));
        // With the teacher logged in, reset goes back to the capture page.
        click(R.id.btn_reset);
        assertTrue(shown(R.id.cl_content));
    }
}
