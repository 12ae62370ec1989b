/*
 * Walks the real path to face login: the start screen leads to the login screen, whose face button
 * must launch the face login activity, which is then built with its camera made ready. started()
 * takes a photo and polls until either a new activity is started or the failure tip appears. This
 * tells a match apart from a refusal. A registered face, decoded from the server store's faces
 * table, must log student 102 in with a valid token and loaded pavilions. An unknown face must
 * leave the student on the screen with the photo button enabled.
 */
package com.telritra.android.maker.ui.activity.student;

import static com.telritra.android.maker.ui.activity.face.FaceOpenActivityTest.cameraReady;
import static com.telritra.android.maker.ui.activity.face.FaceOpenActivityTest.picture;
import static com.telritra.android.maker.ui.activity.face.FaceOpenActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.ui.activity.OpenVideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.camera.StandInCamera;

/** A student logs in by face, from the student login screen's face button. */
@RunWith(RobolectricTestRunner.class)
public class FaceLoginActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private FaceLoginActivity face;

    @Before
    public void openFaceLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(StartActivity.class).setup();
        // The 1.5 s of main-looper time lets the start screen launch its next screen; that intent
        // is then taken to build the login activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btn_face).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceLoginActivity.class.getName(), next.getComponent().getClassName());
        face = Robolectric.buildActivity(FaceLoginActivity.class, next).setup().get();
        // Waits, through the shared helper, until the camera can take a photo.
        cameraReady(face);
    }

    private Intent started() {
        face.findViewById(R.id.btn_take_photo).performClick();
        Intent[] next = new Intent[1];
        TextView tips = face.findViewById(R.id.tv_face_tips);
        // Each intent is read only once, because getNextStartedActivity consumes it;
        // short-circuiting keeps the first found. If the failure tip shows first, the result stays
        // null.
        waitFor(() -> (next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null)
                || tips.getText().toString().equals(face.getString(R.string.face_login_fail)));
        return next[0];
    }

    @Test
    public void studentWithARegisteredFaceLogsInAndSeesTheOpeningVideo() {
        // The image registered for user 102 is base64-decoded from the server store and shown to
        // the camera, so the photo matches that student.
        byte[] registered = Base64.decode(server.server.store.find("faces", "user_id", "102").get("image").getAsString(), Base64.DEFAULT);
        StandInCamera.setScene(BitmapFactory.decodeByteArray(registered, 0, registered.length));
        Intent next = started();
        assertEquals(OpenVideoActivity.class.getName(), next.getComponent().getClassName());
        MakerApp maker = MakerApp.getInstance();
        assertEquals("102", maker.getUserManager().getUser().id);
        assertEquals("102", maker.getUserManager().getCurrentStudent().id);
        assertEquals("102", server.server.store.userOf(maker.getUserManager().getToken().accessToken));
        assertFalse(maker.getSchoolManager().getPavilions().isEmpty());
        assertTrue(face.isFinishing());
    }

    @Test
    public void aFaceNobodyRegisteredIsRefusedAndTheStudentMayTryAgain() {
        // picture(2) is one of the shared test pictures with no registered face, so recognition is
        // refused.
        StandInCamera.setScene(picture(2));
        assertNull(started());
        assertEquals("人脸识别失败，没有找到这个学生", ShadowToast.getTextOfLatestToast());
        // The photo button must be enabled again after a failure so the student can retry.
        assertTrue(face.findViewById(R.id.btn_take_photo).isEnabled());
    }
}
