/*
 * Robolectric tests of AdvertActivity that show how a user's role filters the ads and what
 * finishing or closing does. open() stores the user's login, registers this instance on the
 * default EventBus and starts the screen with the ads. onEvent records every BaseEvent id posted
 * while the screen runs. ad() builds ads whose files are served by StandInServer under "files/".
 */
package com.telritra.android.maker.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.StandInServerRule;
import com.telritra.android.maker.data.bean.network.AttachFiles;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/** The ad screen, opened through its manifest entry with the "attachFiles" extra. */
@RunWith(RobolectricTestRunner.class)
public class AdvertActivityTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Ids of every BaseEvent posted, in order, while the test is registered.
     */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent<?> event) {
        events.add(event.eId);
    }

    /** A student's client keeps general (1) and student (2) ads: the image and the video show. */
    @Test
    public void showsImageAndVideoAdsAndFinishesAfterTheVideo() {
        // The third ad targets 3, so a student's client drops it and no gif view shows.
        AdvertActivity activity = open("101", ad("2", "theme/cover.png", 1), ad("4", "theme/th1.mp4", 2),
                ad("1", "theme/cover.png", 3));
        // The type "2" ad fills mContentImg.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mContentImg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mGifView).getVisibility());
        VideoView video = activity.findViewById(R.id.mVideoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        ShadowVideoView shadow = shadowOf(video);
        // The video plays straight from the server URL given in the ad.
        assertEquals(server.server.url() + "files/theme/th1.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Finishing the video closes the screen without posting any event.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        assertTrue(events.isEmpty());
    }

    /** A teacher's client keeps teacher (4) ads; closing posts ADVERT_CLOSED. */
    @Test
    public void closePostsAdvertClosed() {
        // The teacher keeps only the target-4 ad. The target-2 video is dropped, so the video view
        // stays hidden.
        AdvertActivity activity = open("201", ad("1", "theme/cover.png", 4), ad("4", "theme/th1.mp4", 2));
        // The type "1" ad shows in mGifView.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mGifView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mVideoView).getVisibility());

        activity.findViewById(R.id.mClose).performClick();
        // A close posts exactly one event, ADVERT_CLOSED.
        assertEquals(List.of(EventType.ADVERT_CLOSED), events);
        assertTrue(activity.isFinishing());
    }

    @After
    public void unregister() {
        // The default EventBus is process-wide, so unregistering keeps this instance from getting
        // later tests' events.
        EventBus.getDefault().unregister(this);
    }

    /** Logs the user in as a login stores it, then opens the screen with the ads. */
    private AdvertActivity open(String userId, AttachFiles... ads) {
        Token token = new Token();
        token.accessToken = server.server.store.issueToken(userId);
        MakerApp.getInstance().saveLogin(new Gson().fromJson(server.server.store.find("users", "id", userId), User.class), token, null);
        // Registering before the screen starts catches events posted during setup.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertActivity.class)
                .putParcelableArrayListExtra("attachFiles", new ArrayList<>(List.of(ads)));
        AdvertActivity activity = Robolectric.buildActivity(AdvertActivity.class, intent).setup().get();
        // Runs work the screen posted during setup before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open when at least one ad fits the user.
        assertFalse(activity.isFinishing());
        return activity;
    }

    private AttachFiles ad(String type, String path, int target) {
        AttachFiles ad = new AttachFiles();
        ad.type = type;
        // An absolute URL on the running server, so the screen can load the file.
        ad.file_path = server.server.url() + "files/" + path;
        ad.target = target;
        return ad;
    }
}
