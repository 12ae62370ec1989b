/*
 * Shows the current user's gold and silver balances and a list of recharge options for one
 * currency at a time. Only users whose type is 3 may stay; others get a toast and the screen
 * closes. Two tab labels switch the currency by restyling the tabs, recording selectedType and
 * replacing the list fragment, and the choice is saved and restored when the activity is
 * recreated. Balances arrive as AccountListEvent on the EventBus, registered in registerEvents and
 * unregistered in onDestroy, and are written into the text views by coin type.
 */
package com.telritra.android.maker.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telritra.android.utils.DateUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.event.AccountListEvent;
import com.telritra.android.maker.ui.fragment.FragmentRechargeList;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseLoginedActivity {
    // 充值方式标题
    @BindView(R.id.recharge_option_gold_txt)
    TextView mGoldRechargeTxt;
    @BindView(R.id.recharge_option_sliver_txt)
    TextView mSliverRechargeTxt;

    // 账户余额
    @BindView(R.id.recharge_bean_gold_ticket_value_txt)
    TextView mGoldTicketValueTxt;
    @BindView(R.id.recharge_bean_sliver_ticket_value_txt)
    TextView mSliverTicketValueTxt;
    @BindView(R.id.recharge_bean_gold_value_txt)
    TextView mGoldValueTxt;
    @BindView(R.id.recharge_bean_sliver_value_txt)
    TextView mSliverValueTxt;

    // 充值货币的有效天数
    @BindView(R.id.recharge_bean_gold_ticket_day_txt)
    TextView mGoldTicketDayTxt;
    @BindView(R.id.recharge_bean_sliver_ticket_day_txt)
    TextView mSliverTicketDayTxt;

    /**
     * Saved in onSaveInstanceState under the key "type" and read back in initData.
     */
    private int selectedType; // 当前充值类型，1：金币，2：银币

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 对用户类型进行控制
        if (MakerApp.getInstance().getUserManager().getUser().type != 3) {
            ToastUtils.show(this, "没有操作权限");
            finish();
            return;
        }

        // A fresh start always opens gold. On recreation the saved type picks the tab: a missing
        // key reads as 1, and any value other than 1 selects silver. The fragment manager may
        // already have restored a list fragment, and replace swaps it for a new one.
        if (savedInstanceState == null) {
            gotoGoldRecharge();
        } else {
            int type = savedInstanceState.getInt("type", 1);
            if (type == 1) {
                gotoGoldRecharge();
            } else {
                gotoSliverRecharge();
            }
        }

    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.recharge_toolbar_back_img)
    public void gotoFinish() {
        onBackPressed();
    }

    /**
     * Also called from initData. The selected tab gets the recharge background and selected text
     * colour, the other tab white and the normal colour. replace keeps a single list fragment in
     * the frame, built for type 1.
     */
    @OnClick(R.id.recharge_option_gold_txt)
    public void gotoGoldRecharge() {
        mGoldRechargeTxt.setBackgroundResource(R.color.color_recharge_background);
        mGoldRechargeTxt.setTextColor(getResources().getColor(R.color.color_recharge_title_selected_background));
        mSliverRechargeTxt.setBackgroundResource(R.color.white);
        mSliverRechargeTxt.setTextColor(getResources().getColor(R.color.color_recharge_title_normal_background));

        selectedType = 1;
        getSupportFragmentManager().beginTransaction().replace(R.id.recharge_frame_layout, FragmentRechargeList.newInstance(1)).commit();
    }

    /**
     * Mirror of gotoGoldRecharge for silver, building the list fragment for type 2.
     */
    @OnClick(R.id.recharge_option_sliver_txt)
    public void gotoSliverRecharge() {
        mGoldRechargeTxt.setBackgroundResource(R.color.white);
        mGoldRechargeTxt.setTextColor(getResources().getColor(R.color.color_recharge_title_normal_background));
        mSliverRechargeTxt.setBackgroundResource(R.color.color_recharge_background);
        mSliverRechargeTxt.setTextColor(getResources().getColor(R.color.color_recharge_title_selected_background));

        selectedType = 2;
        getSupportFragmentManager().beginTransaction().replace(R.id.recharge_frame_layout, FragmentRechargeList.newInstance(2)).commit();
    }

    /**
     * Back simply closes the screen; gotoFinish, bound to the toolbar back image, goes through
     * here too.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the text views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountListEvent event) {
        // 更新可用余额
        updateBalances(event.accounts);
    }

    /**
     * Each account updates the views for its coin_type: 1 and 3 set the gold and silver main
     * balances, and 2 and 4 set the gold and silver secondary balances plus their validity text.
     * Other types are ignored, and a later account of the same type overwrites an earlier one.
     */
    private void updateBalances(List<Account> accountList) {
        Logger.log("账户余额-------" + new Gson().toJson(accountList));
        for (Account account : accountList) {
            switch (account.coin_type) {
                case 1: // 金币
                    mGoldValueTxt.setText(String.valueOf(account.coin_amount));
                    break;
                case 2: // 金币副账户
                    setValidityText(mGoldTicketDayTxt, account);
                    mGoldTicketValueTxt.setText(String.valueOf(account.coin_amount));
                    break;
                case 3: // 银币
                    mSliverValueTxt.setText(String.valueOf(account.coin_amount));
                    break;
                case 4: // 银币副账户
                    setValidityText(mSliverTicketDayTxt, account);
                    mSliverTicketValueTxt.setText(String.valueOf(account.coin_amount));
                    break;
            }
        }
    }

    private void setValidityText(TextView textView, Account account) {
        // A zero balance shows no validity. A time-limited account shows whole days from
        // valid_start to valid_end, rounded down: a 36-hour span is 129600000 ms, which divided by
        // 86400000 gives 1, shown as 1天. Otherwise it shows 无限期.
        if (account.coin_amount == 0) {
            textView.setText("");
        } else {
            if (account.is_time_limit == 1) {
                Date endDate = DateUtils.parse(account.valid_end, DateUtils.DEFAULT_PATTERN);
                Date startDate = DateUtils.parse(account.valid_start, DateUtils.DEFAULT_PATTERN);
                long day = (endDate.getTime() - startDate.getTime()) / 86400000L;
                textView.setText(String.format(Locale.getDefault(), "%s天", day));
            } else {
                textView.setText("无限期");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", selectedType);
    }
}
