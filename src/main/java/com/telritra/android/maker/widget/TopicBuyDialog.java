/*
 * Builds a purchase dialog that lists three topic rows, titled from titles, each carrying bean and
 * ticket prices in normal and VIP variants, and passes the user's picks to a listener.
 * bindTopicPrices turns the price list into those rows and fixes the price group, which chooses
 * between gold and silver mode; updateAccounts then reads the matching account balances, so it has
 * to follow bindTopicPrices. show() recomputes VIP status from the current user, resets the
 * selection and writes balances and icons into the views that onCreate built. The adapter reports
 * row picks through onTopicSelected, and the pay button forwards them only when the first row has
 * a pick.
 */
package com.telritra.android.maker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telritra.android.utils.DateUtils;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.recharge.BuyTopicAdapter;
import com.telritra.android.maker.data.bean.local.BuyBean;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @desc: 开题、指导-知识型、指导-启智型题目购买弹窗
 */

public class TopicBuyDialog extends Dialog implements BuyTopicAdapter.OnTopicSelectedListener {
    //价格组
    private int priceGroup = 0;
    //是否是金豆模式
    private boolean goldMode;
    //是否是VIP
    private boolean vip;
    //豆数
    private int goldAmount;
    //券数
    private int goldTicketAmount;
    //有效期
    private String validDays;
    /**
     * The last non-empty list given to bindTopicPrices, returned as is by getTopicPrices; null
     * until then.
     */
    private List<TopicPrice> topicPrices;
    //列表标题
    private String[] titles = new String[]{"开题", "指导-知识型", "指导-启智型"};
    private int[][] groupedTypeIdsA = new int[][]{new int[]{1, 2, 3, 4}, new int[]{9, 10, 11, 12}, new int[]{17, 18, 19, 20}};
    private int[][] groupedTypeIdsB = new int[][]{new int[]{5, 6, 7, 8}, new int[]{13, 14, 15, 16}, new int[]{21, 22, 23, 24}};
    //开题 触发Id
    private int[] openTypeIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    //指导-知识型 触发Id
    private int[] guidanceTypeIds = new int[]{9, 10, 11, 12, 13, 14, 15, 16};
    //指导-启智型 触发Id
    private int[] smartTypeIds = new int[]{17, 18, 19, 20, 21, 22, 23, 24};
    /**
     * Shared by reference with the adapter; bindTopicPrices clears and refills this same list, so
     * the adapter keeps seeing the current rows.
     */
    private List<BuyBean> items = new ArrayList<>();
    /**
     * Built in a field initializer, which Java runs after the Dialog constructor returns, so
     * getContext() already gives the dialog's context here.
     */
    private BuyTopicAdapter adapter = new BuyTopicAdapter(getContext(), items);
    private ImageView vipImage, goldImage, goldTicketImage;
    private TextView goldValueText, goldTicketValueText, dayText;
    private TopicConfirmListener listener;
    /**
     * Slot 0 holds the first-row pick and slot 1 the pick from row 1 or 2, with null in slot 0
     * when only a later row was picked; created anew by each show(), so it is null before the
     * first one.
     */
    private List<BuyBean> selectedBeans;

    /**
     * Passes only when slot 0 holds a real pick, e.g. [null, guideBean] fails and shows a toast.
     */
    private boolean hasSelection() {
        if (selectedBeans.size() > 0 && selectedBeans.get(0) != null) {
            return true;
        }
        ToastUtils.show(getContext(), "请至少选择【开题】类型");
        return false;
    }

    /**
     * Linear scan over the given id array.
     */
    private boolean containsId(int id, int[] validIds) {
        for (int validId : validIds) {
            if (id == validId) {
                return true;
            }
        }
        return false;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * vip and goldMode are passed as show() and bindTopicPrices left them. The dialog
     * closes only after a valid selection.
     */
    private void onPayClick(View view) {
        if (!hasSelection()) {
            return;
        }
        if (listener != null) {
            // The listener gets the selection list itself, not a copy; the next show() replaces
            // the field with a new list.
            listener.onTopicConfirmed(vip, goldMode, selectedBeans);
        }
        dismiss();
    }

    private String formatValidPeriod(Account account) {
        // A zero balance shows no validity text at all.
        if (account.coin_amount == 0) {
            return "";
        }
        if (account.is_time_limit == 1) {
            Date endDate = DateUtils.parse(account.valid_end, DateUtils.DATE_FORMAT);
            Date startDate = DateUtils.parse(account.valid_start, DateUtils.DATE_FORMAT);
            // Whole days between start and end, with the remainder dropped at 86,400,000 ms per
            // day, so an end 36 hours after the start gives 1天.
            long days = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
            return String.format(Locale.getDefault(), "%s天", days);
        } else {
            // Accounts without a time limit show the unlimited label.
            return "无限期";
        }
    }

    public TopicBuyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // Registers this dialog for row picks from the adapter built during field initialisation.
        adapter.setListener(this);
    }

    private void configureDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private View createContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_bean_buy, null);
        goldValueText = contentView.findViewById(R.id.dialog_buy_gold_value_txt);
        goldTicketValueText = contentView.findViewById(R.id.dialog_buy_gold_ticket_value_txt);
        vipImage = contentView.findViewById(R.id.dialog_bean_buy_vip_img);
        goldImage = contentView.findViewById(R.id.dialog_bean_buy_gold_img);
        goldTicketImage = contentView.findViewById(R.id.dialog_bean_buy_gold_ticket_img);
        dayText = contentView.findViewById(R.id.dialog_bean_gold_ticket_day_txt);
        RecyclerView recyclerView = contentView.findViewById(R.id.dialog_bean_buy_recyclerView);
        //不能滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.dialog_bean_buy_vip_img)
                .setOnClickListener(v -> ToastUtils.show(v.getContext(), v.getResources().getString(R.string.toast_update_vip_tip)));
        contentView.findViewById(R.id.dialog_buy_cancel_txt).setOnClickListener(this::onCancelClick);
        contentView.findViewById(R.id.dialog_buy_pay_txt).setOnClickListener(this::onPayClick);
        return contentView;
    }

    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // One third of the screen width in pixels, the same rule RechargeDialog uses.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        window.setAttributes(params);
    }

    @Override
    public void onTopicSelected(int position, int buyIndex, BuyBean bean) {
        // Row 0 always writes slot 0, while rows 1 and 2 share slot 1, so a pick in one replaces a
        // pick in the other. Trace: a later row first gives [null, g], then row 0 gives [o, g];
        // row 0 first gives [o], then a later row gives [o, g].
        if (position == 0) {
            if (selectedBeans.size() > 0) {
                selectedBeans.set(0, bean);
            } else {
                selectedBeans.add(bean);
            }
        } else {
            if (selectedBeans.size() == 2) {
                selectedBeans.set(1, bean);
            } else {
                if (selectedBeans.size() == 0) {
                    // Placeholder so a later-row pick lands at index 1 even before row 0 has a
                    // pick.
                    selectedBeans.add(null);
                }
                selectedBeans.add(bean);
            }
        }
    }

    public List<TopicPrice> getTopicPrices() {
        return topicPrices;
    }

    public void updateAccounts(List<Account> accounts) {
        // Does nothing until bindTopicPrices has filled the rows, because the price group matched
        // below is set there.
        if (accounts == null || accounts.isEmpty() || items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < accounts.size(); i++) {
            // Group 1 reads coin types 1 and 2, group 2 reads types 3 and 4; the first of each
            // pair sets the bean balance and the second the ticket balance and its validity text.
            // A later matching account overwrites an earlier one, and the values reach the views
            // only on the next show().
            if (accounts.get(i).coin_type == 1 && priceGroup == 1) {
                goldAmount = accounts.get(i).coin_amount;
            } else if (accounts.get(i).coin_type == 2 && priceGroup == 1) {
                validDays = formatValidPeriod(accounts.get(i));
                goldTicketAmount = accounts.get(i).coin_amount;
            } else if (accounts.get(i).coin_type == 3 && priceGroup == 2) {
                goldAmount = accounts.get(i).coin_amount;
            } else if (accounts.get(i).coin_type == 4 && priceGroup == 2) {
                validDays = formatValidPeriod(accounts.get(i));
                goldTicketAmount = accounts.get(i).coin_amount;
            }
        }
    }

    public void bindTopicPrices(List<TopicPrice> prices) {
        // A null or empty list is ignored and the current rows stay.
        if (prices != null && !prices.isEmpty()) {
            topicPrices = prices;
            items.clear();
            // The first price's group sets the mode for the whole list: group 1 is gold mode, any
            // other group is not.
            priceGroup = prices.get(0).coin_price_group_id;
            goldMode = priceGroup == 1;
            adapter.setGoldMode(goldMode);
            Logger.log("是否为会员---------mAdapter--" + vip);
            ArrayList<Integer> openTopicIndex = new ArrayList<>();
            ArrayList<Integer> guideIndex = new ArrayList<>();
            ArrayList<Integer> konwIndex = new ArrayList<>();
            // Sorts price indexes into the three rows by type id: ids 1 to 8 go to the first row,
            // 9 to 16 to the second, 17 to 24 to the third, and other ids are dropped.
            for (int i = 0; i < prices.size(); i++) {
                if (containsId(prices.get(i).coin_price_type_id, openTypeIds)) {
                    openTopicIndex.add(i);
                }
                if (containsId(prices.get(i).coin_price_type_id, guidanceTypeIds)) {
                    guideIndex.add(i);
                }
                if (containsId(prices.get(i).coin_price_type_id, smartTypeIds)) {
                    konwIndex.add(i);
                }
            }
            BuyBean openBean = new BuyBean();
            openBean.title = titles[0];
            // The n-th match in list order fills, in turn, bean price, VIP bean price, ticket
            // price and VIP ticket price with its amount and id; e.g. type ids arriving as 2 then
            // 1 put type 2 in beanPrice. A fifth or later match is ignored, and fewer than four
            // leave the remaining fields as BuyBean creates them.
            for (int i = 0; i < openTopicIndex.size(); i++) {
                switch (i) {
                    case 0:
                        openBean.beanPrice = prices.get(openTopicIndex.get(i)).coin_amount;
                        openBean.beanPriceId = prices.get(openTopicIndex.get(i)).id;
                        break;
                    case 1:
                        openBean.beanVipPrice = prices.get(openTopicIndex.get(i)).coin_amount;
                        openBean.beanVipPriceId = prices.get(openTopicIndex.get(i)).id;
                        break;
                    case 2:
                        openBean.tickerPrice = prices.get(openTopicIndex.get(i)).coin_amount;
                        openBean.tickerPriceId = prices.get(openTopicIndex.get(i)).id;
                        break;
                    case 3:
                        openBean.tickerVipPrice = prices.get(openTopicIndex.get(i)).coin_amount;
                        openBean.tickerVipPriceId = prices.get(openTopicIndex.get(i)).id;
                        break;
                }
            }
            Logger.log("展示价格-----开题--" + new Gson().toJson(openBean) + new Gson().toJson(openTopicIndex));
            items.add(openBean);
            BuyBean guideBean = new BuyBean();
            guideBean.title = titles[1];
            // Same slot assignment as the first row, for ids 9 to 16.
            for (int i = 0; i < guideIndex.size(); i++) {
                switch (i) {
                    case 0:
                        guideBean.beanPrice = prices.get(guideIndex.get(i)).coin_amount;
                        guideBean.beanPriceId = prices.get(guideIndex.get(i)).id;
                        break;
                    case 1:
                        guideBean.beanVipPrice = prices.get(guideIndex.get(i)).coin_amount;
                        guideBean.beanVipPriceId = prices.get(guideIndex.get(i)).id;
                        break;
                    case 2:
                        guideBean.tickerPrice = prices.get(guideIndex.get(i)).coin_amount;
                        guideBean.tickerPriceId = prices.get(guideIndex.get(i)).id;
                        break;
                    case 3:
                        guideBean.tickerVipPrice = prices.get(guideIndex.get(i)).coin_amount;
                        guideBean.tickerVipPriceId = prices.get(guideIndex.get(i)).id;
                        break;
                }
            }
            Logger.log("展示价格-----指导-知识型--" + new Gson().toJson(guideBean));
            items.add(guideBean);
            BuyBean konwDateBean = new BuyBean();
            konwDateBean.title = titles[2];
            // Same slot assignment again, for ids 17 to 24.
            for (int i = 0; i < konwIndex.size(); i++) {
                switch (i) {
                    case 0:
                        konwDateBean.beanPrice = prices.get(konwIndex.get(i)).coin_amount;
                        konwDateBean.beanPriceId = prices.get(konwIndex.get(i)).id;
                        break;
                    case 1:
                        konwDateBean.beanVipPrice = prices.get(konwIndex.get(i)).coin_amount;
                        konwDateBean.beanVipPriceId = prices.get(konwIndex.get(i)).id;
                        break;
                    case 2:
                        konwDateBean.tickerPrice = prices.get(konwIndex.get(i)).coin_amount;
                        konwDateBean.tickerPriceId = prices.get(konwIndex.get(i)).id;
                        break;
                    case 3:
                        konwDateBean.tickerVipPrice = prices.get(konwIndex.get(i)).coin_amount;
                        konwDateBean.tickerVipPriceId = prices.get(konwIndex.get(i)).id;
                        break;
                }
            }
            Logger.log("展示价格-----指导-启智型--" + new Gson().toJson(konwDateBean));
            // Rows are always added in title order, so adapter positions 0, 1 and 2 line up with
            // the slots onTopicSelected fills.
            items.add(konwDateBean);
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(TopicConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        configureDialog();
        setContentView(createContentView());
    }

    @Override
    public void show() {
        // The first call runs onCreate, which creates the views written below, so super.show() has
        // to come before them.
        super.show();
        // Each opening starts with no picks.
        selectedBeans = new ArrayList<>();
        boolean isOverVipDated;
        // A missing VIP end date counts as expired; otherwise membership is expired once the end
        // time is at or before now.
        if (TextUtils.isEmpty(MakerApp.getInstance().getUserManager().getUser().vip_valid_end)) {
            isOverVipDated = true;
        } else {
            Date vipDate = DateUtils.parse(MakerApp.getInstance().getUserManager().getUser().vip_valid_end, DateUtils.DATE_FORMAT);
            Date currentDate = new Date(System.currentTimeMillis());
            isOverVipDated = vipDate.getTime() <= currentDate.getTime();
            Logger.log("是否为会员---------overdue" + isOverVipDated);
        }
        Logger.log("是否为会员---------" + isOverVipDated);
        // VIP needs level 1 and an unexpired end date; the adapter receives the flag and redraws.
        vip = MakerApp.getInstance().getUserManager().getUser().vip_level == 1 && !isOverVipDated;
        adapter.setVip(vip);
        adapter.notifyDataSetChanged();
        // Balances come from the last updateAccounts call; before any such call both show 0.
        goldValueText.setText(String.valueOf(goldAmount));
        goldTicketValueText.setText(String.valueOf(goldTicketAmount));
        //券有效期
        dayText.setText(validDays);
        vipImage.setImageResource(vip ? R.mipmap.icon_dialog_vip : R.mipmap.icon_dialog_vip_normal);
        // Gold mode picks the gold bean and ticket icons, otherwise the silver ones.
        goldImage.setImageResource(goldMode ? R.mipmap.icon_recharge_gold_bean : R.mipmap.icon_recharge_sliver_bean);
        goldTicketImage.setImageResource(goldMode ? R.mipmap.icon_recharge_gold_ticket : R.mipmap.icon_recharge_sliver_ticket);
    }

    /**
     * paymentList is the dialog's selection list: slot 0 holds the first-row pick, and slot 1
     * holds the later-row pick when one exists.
     */
    public interface TopicConfirmListener {
        void onTopicConfirmed(boolean vip, boolean goldMode, List<BuyBean> paymentList);
    }
}
