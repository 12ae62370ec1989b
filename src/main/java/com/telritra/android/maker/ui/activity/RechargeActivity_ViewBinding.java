/*
 * Connects RechargeActivity to its layout. It finds each required view in source and stores it in
 * the activity's field. It wires the two tab labels and the back image to gotoGoldRecharge,
 * gotoSliverRecharge and gotoFinish. The clickable views are kept in fields so unbind can detach
 * their listeners and clear every reference.
 */
package com.telritra.android.maker.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the binding as released.
     */
    private RechargeActivity target;

    private View goldOptionView;
    private View sliverOptionView;
    private View backView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, and castView
        // checks that the view is a TextView, so a layout mismatch fails here at bind time.
        view = Utils.findRequiredView(source, R.id.recharge_option_gold_txt, "field 'mGoldRechargeTxt' and method 'gotoGoldRecharge'");
        target.mGoldRechargeTxt = Utils.castView(view, R.id.recharge_option_gold_txt, "field 'mGoldRechargeTxt'", TextView.class);
        goldOptionView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap does not replace the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoGoldRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_option_sliver_txt, "field 'mSliverRechargeTxt' and method 'gotoSliverRecharge'");
        target.mSliverRechargeTxt = Utils.castView(view, R.id.recharge_option_sliver_txt, "field 'mSliverRechargeTxt'", TextView.class);
        sliverOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSliverRecharge();
            }
        });

        target.mGoldTicketValueTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_gold_ticket_value_txt, "field 'mGoldTicketValueTxt'", TextView.class);
        target.mSliverTicketValueTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_sliver_ticket_value_txt, "field 'mSliverTicketValueTxt'", TextView.class);
        target.mGoldValueTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_gold_value_txt, "field 'mGoldValueTxt'", TextView.class);
        target.mSliverValueTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_sliver_value_txt, "field 'mSliverValueTxt'", TextView.class);
        target.mGoldTicketDayTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_gold_ticket_day_txt, "field 'mGoldTicketDayTxt'", TextView.class);
        target.mSliverTicketDayTxt = Utils.findRequiredViewAsType(source, R.id.recharge_bean_sliver_ticket_day_txt, "field 'mSliverTicketDayTxt'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.recharge_toolbar_back_img, "method 'gotoFinish'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoFinish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoldRechargeTxt = null;
        target.mSliverRechargeTxt = null;

        target.mGoldTicketValueTxt = null;
        target.mSliverTicketValueTxt = null;
        target.mGoldValueTxt = null;
        target.mSliverValueTxt = null;
        target.mGoldTicketDayTxt = null;
        target.mSliverTicketDayTxt = null;

        // Listeners are removed because they hold the activity through target; the stored views
        // are then released.
        goldOptionView.setOnClickListener(null);
        goldOptionView = null;
        sliverOptionView.setOnClickListener(null);
        sliverOptionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
