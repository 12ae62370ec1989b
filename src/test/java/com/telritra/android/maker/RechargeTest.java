/*
 * Robolectric tests of the bean recharge screen against StandInServer. open() stores a login the
 * way a real login would and reaches RechargeActivity (through Home for a parent),
 * chooseFirstOffer opens the pay dialog, and waitFor drives the looper until server answers land.
 * The server's store is read both for user data and to check that no order was written.
 */
package com.telritra.android.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.ui.activity.HomeActivity;
import com.telritra.android.maker.ui.activity.RechargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Recharging beans: a parent opens the screen, picks an offer and pays with the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void parentPaysAnOfferUnpaidThenPaid() {
        Activity activity = open("301");
        // The gold balance is loaded from the server, so the test waits until it shows.
        waitFor(() -> text(activity, R.id.recharge_bean_gold_value_txt).equals("100"));
        assertEquals("20", text(activity, R.id.recharge_bean_gold_ticket_value_txt));
        assertEquals("30天", text(activity, R.id.recharge_bean_gold_ticket_day_txt));
        assertEquals("50", text(activity, R.id.recharge_bean_sliver_value_txt));
        // An empty ticket-day text shows the silver row has no ticket days.
        assertEquals("", text(activity, R.id.recharge_bean_sliver_ticket_day_txt));

        Dialog dialog = chooseFirstOffer(activity);
        assertEquals("60 金豆", text(dialog, R.id.dialog_bean_value_txt));
        // Picks the first payment type before confirming.
        item(dialog.findViewById(R.id.dialog_payment_radio_group), 0).performClick();
        dialog.findViewById(R.id.dialog_bean_confirm_pay_txt).performClick();
        // PayTask answers unpaid by default, so the balance stays at 100.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", text(activity, R.id.recharge_bean_gold_value_txt));

        // The next payment answers paid, so the balance becomes 100 + 60 = 160 and the dialog
        // closes.
        PayTask.answerNextPaid();
        dialog.findViewById(R.id.dialog_bean_confirm_pay_txt).performClick();
        waitFor(() -> text(activity, R.id.recharge_bean_gold_value_txt).equals("160"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithoutPaymentOrdersNothing() {
        Activity activity = open("301");
        Dialog dialog = chooseFirstOffer(activity);
        dialog.findViewById(R.id.dialog_bean_confirm_pay_txt).performClick();
        // Without a payment type, the screen only shows a toast.
        waitFor(() -> "请选择支付类型".equals(ShadowToast.getTextOfLatestToast()));
        // No order row was written on the server.
        assertEquals(0, server.server.store.list("recharge_orders").size());
    }

    @Test
    public void screenRefusesNonParent() {
        // A non-parent is refused: the screen toasts and finishes during setup.
        Activity activity = open("201");
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Logs the user in as a login stores it; a parent then taps Home's recharge button, anyone else
     * reaches the screen with the same intent (as the theme list sends it).
     */
    private Activity open(String userId) {
        JsonObject json = server.server.store.find("users", "id", userId);
        Token token = new Token();
        token.accessToken = server.server.store.issueToken(userId);
        MakerApp app = MakerApp.getInstance();
        app.setUserId(userId);
        app.saveLogin(new Gson().fromJson(json, User.class), token, null);
        // An empty permission list, so access rests on the user's role alone.
        app.setPermissions(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        if (userId.equals("301")) {
            boolean[] loaded = {false};
            // Home needs the school data before its recharge button works, so the load is awaited
            // first.
            app.getSchoolManager().load(() -> loaded[0] = true);
            waitFor(() -> loaded[0]);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.rechargeView).performClick();
            // The intent Home starts is reused, so the test opens the screen exactly as Home sends
            // it.
            intent = shadowOf(home).getNextStartedActivity();
        }
        return Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    }

    private Dialog chooseFirstOffer(Activity activity) {
        // The offer list is the first child of the frame layout.
        RecyclerView offers = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.recharge_frame_layout)).getChildAt(0);
        waitFor(() -> offers.getAdapter().getItemCount() > 0);
        item(offers, 0).performClick();
        // Idling the looper lets the click's dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View item(RecyclerView list, int position) {
        // getChildAt counts attached views, so it matches the adapter position only while the list
        // sits at its top.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /**
     * Works for both an Activity and a Dialog. Any other screen type, or a view that is not a
     * TextView, throws ClassCastException.
     */
    private static String text(Object screen, int id) {
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Lets the server, the payment thread and the main looper run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Each round runs 20 simulated ms of the main looper and then sleeps 20 real ms so server
        // and payment threads can answer. This is at most 1000 rounds, about 20 s of each, before
        // the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
