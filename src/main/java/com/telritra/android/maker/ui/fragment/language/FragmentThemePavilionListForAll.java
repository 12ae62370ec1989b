/*
 * Lists the themes of one topic type and week in a paged four-column grid, and opens, buys,
 * exchanges, unlocks, loves or favourites them according to the signed-in user's type. initViews
 * reads the arguments, builds the presenter, adapter and buy dialog and registers for sticky
 * EventBus events; initData then requests the first page and creates the PaymentManager, whose
 * RechargeViewAdapter callbacks carry a purchase from price query through account checks to an
 * order. Presenter results come back through the ThemeView methods, which patch rows of the
 * adapter in place. Shared state such as pageNo, week, selectedTheme and selectedStatuses is read
 * by these callbacks and by the events that switch week, student or type.
 */
package com.telritra.android.maker.ui.fragment.language;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telritra.android.adapter.base.SceneGroupView;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Story;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.enums.ThemePavilionType;
import com.telritra.android.enums.TopicType;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.MusicPlayer;
import com.telritra.android.utils.ToastUtils;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.language.LanguagesAdapterForTeacher;
import com.telritra.android.maker.recharge.RechargeViewAdapter;
import com.telritra.android.maker.view.topic.ThemePresenter;
import com.telritra.android.maker.view.topic.ThemeView;
import com.telritra.android.maker.data.bean.local.BuyBean;
import com.telritra.android.maker.data.bean.local.PermissionCode;
import com.telritra.android.maker.data.bean.network.AttachFiles;
import com.telritra.android.maker.data.bean.network.ExchangeTheme;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.data.bean.network.TopicStatistics;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.TopicOrder;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;
import com.telritra.android.maker.presenter.PaymentManager;
import com.telritra.android.maker.presenter.theme.ThemePavilionPresenter;
import com.telritra.android.maker.presenter.theme.UnlockThemePresenter;
import com.telritra.android.maker.ui.activity.RechargeActivity;
import com.telritra.android.maker.ui.activity.language.ProspectHomeActivity;
import com.telritra.android.maker.ui.fragment.base.LazyFragment;
import com.telritra.android.maker.utils.CrashReporter;
import com.telritra.android.maker.utils.RecyclerViewHelper;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.widget.FinishTopicDialog;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.widget.RechargeTipDialog;
import com.telritra.android.maker.widget.StarExchangeDialog;
import com.telritra.android.maker.widget.TopicBuyDialog;
import com.telritra.android.maker.widget.recylerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid page for one topic type. It is the view of ThemePavilionPresenter, the item and action
 * listener of LanguagesAdapterForTeacher and the confirm listener of TopicBuyDialog, so clicks,
 * presenter results and payment callbacks all meet in this class.
 */
public class FragmentThemePavilionListForAll extends LazyFragment<ThemePavilionPresenter>
        implements ThemeView, SceneGroupView<Theme>, TopicBuyDialog.TopicConfirmListener,
        LanguagesAdapterForTeacher.OnThemeActionListener {

    /**
     * Comes from the KEY_TOPIC_TYPE argument and is used only to look up topicTypeBean through the
     * topic type manager.
     */
    private int topicTypeValue;
    /**
     * Comes from the KEY_INT argument, default 0. CHANGE_TYPE and REFRESH events carry a type
     * value that must equal this for the page to reload.
     */
    private int currentType;

    private TextView reloadButton;
    /**
     * Event handlers compare this bean by reference (==), so an event only reaches this page when
     * it carries the same instance that the topic type manager returned here.
     */
    private SchoolPavilionBean.TopicTypeBean topicTypeBean;
    private ImageView backgroundView;
    private SchoolPavilionBean pavilionBean;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout badView;
    /**
     * One-based page of the latest request. Refresh and the week or student events reset it to 1,
     * load-more increments it before requesting, and the reload button retries whatever value it
     * holds.
     */
    private int pageNo = 1;

    private LanguagesAdapterForTeacher adapter;
    private XRecyclerView recyclerView;

    private ThemePavilionPresenter presenter;
    private User user;
    private PaymentManager paymentManager;
    /**
     * Theme from the latest unbought click in onBuyClick or onItemClick. The asynchronous price
     * and order callbacks read it later, so they always act on the most recently clicked theme.
     */
    private Theme selectedTheme;
    private Week week;
    private int stageId;
    /**
     * Selection map keyed by TopicSelectedStatus.generateTopicKey(id, year, week). Deselected
     * themes stay in the map with selected false, and getSelectedStatuses filters them out.
     */
    private Map<String, TopicSelectedStatus> selectedStatuses;
    /**
     * Starts empty and is handed to the adapter when the adapter is built.
     */
    private List<Theme> themes = new ArrayList<>();
    /**
     * Purchase dialog shared by every non-type-1 purchase. showTopicPrices binds prices to it
     * before showAccountList reads them back.
     */
    private TopicBuyDialog accountDialog;

    /**
     * Stores the requested page, then picks the week to send. A TOOLS topic gets a fresh Week with
     * year and week 0 that keeps this week's name and dates, while any other type sends the week
     * field itself.
     */
    private void loadThemes(int pageNo) {
        this.pageNo = pageNo;
        Week requestWeek = new Week();
        if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
            requestWeek.year = 0;
            requestWeek.week = 0;
            requestWeek.name = this.week.name;
            requestWeek.endDate = this.week.endDate;
            requestWeek.startDate = this.week.startDate;
        } else {
            requestWeek = week;
        }

        // A type-1 user requests with their own id in both places. Any other user sends the
        // current student's id as the second id, so a student change alters the result.
        if (user.type == 1) {
            presenter.loadThemes(user.id, user.id, topicTypeBean, requestWeek, pageNo);
        } else {
            presenter.loadThemes(user.id, MakerApp.getInstance().getUserManager().getCurrentStudent().id,
                    topicTypeBean, requestWeek, pageNo);
        }
    }

    /**
     * Builds a list of only the entries whose isSelected() is true and skips null values. For
     * TOOLS topics it zeroes week and year on the stored objects themselves, so the map entries
     * change too while their keys keep the real week.
     */
    private List<TopicSelectedStatus> getSelectedStatuses() {
        List<TopicSelectedStatus> selectedStatuses = new ArrayList<>();
        if (this.selectedStatuses != null) {
            Set<String> keys = this.selectedStatuses.keySet();
            for (String key : keys) {
                TopicSelectedStatus status = this.selectedStatuses.get(key);
                if (status != null && status.isSelected()) {
                    if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
                        status.setWeek(0);
                        status.setYear(0);
                    }
                    selectedStatuses.add(status);
                }
            }
        }
        return selectedStatuses;
    }

    /**
     * Packs the factory arguments. The pavilion type is stored as a boxed Integer that getInt
     * reads back in initViews, and resType becomes currentType.
     */
    public static FragmentThemePavilionListForAll newInstance(int themePavilionType, Week week, int resType) {
        Bundle args = new Bundle();
        FragmentThemePavilionListForAll fragment = new FragmentThemePavilionListForAll();
        args.putSerializable("KEY_TOPIC_TYPE", themePavilionType);
        args.putSerializable("KEY_OBJECT", week);
        args.putInt("KEY_INT", resType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the pavilion's theme-background picture into the background view, with a local
     * placeholder drawn until the image arrives.
     */
    private void loadBackground() {
        String url = pavilionBean.getFilePath(SchoolPavilionBean.FILE_TYPE_THEME_BACKGROUND_PICTURE);
        ((RequestBuilder) Glide.with(getContext()).load(url).placeholder(R.mipmap.icon_item_story_bg_language))
                .into(backgroundView);
    }

    /**
     * The bad view stays visible until the next successful onThemesLoaded hides it.
     */
    private void showBadView() {
        badView.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the stories into a new list, starts the detail activity and then posts the theme and
     * stories as a sticky event, so the activity receives them whenever it registers. Music is
     * paused and the loading dialog shown by onItemClick is closed.
     */
    private void openThemeDetail(Theme theme, List<Story> storyList) {
        List<Story> stories = new ArrayList<>();
        stories.addAll(storyList);
        Logger.debug("进入主题详情,本地 stories 为", stories);
        ProspectHomeActivity.start(getContext(), stageId, topicTypeBean, week.year, week.week);
        EventBus.getDefault().postSticky(new BaseEvent(EventType.OPEN_THEME_DETAIL, theme, stories));
        MusicPlayer.getInstance(getContext()).pause();
        LoadingDialog2.dismiss();
    }

    /**
     * Only acts when enable is true. It finds the first row with the given id and flips
     * isParentLove, for example isParentLove() true to 0 and false to 1, then redraws that row
     * alone.
     */
    @Override
    public void setThemeEnabled(String themeId, boolean enable) {
        if (enable) {

            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).id.equals(themeId)) {
                    adapter.getData().get(i).isParentLove = !adapter.getData().get(i).isParentLove() ? 1 : 0;
                    adapter.notifyItemChanged(i);

                    return;
                }
            }
        }
    }

    /**
     * Branches first on user.type. Type 2 can only finish a bought theme, and only with the
     * TOPIC_FINISH permission. Type 1 may request prices for TASK or FINANCIAL themes, and other
     * types only for LANGUAGE themes. For an unbought, unfinished theme selectedTheme is set even
     * when only a toast is shown.
     */
    @Override
    public void onBuyClick(Theme theme) {
        ThemePavilionType pavilionType = ThemePavilionType.getThemePavilionTypeById(theme.pavilionType);
        if (user.type == 2) {
            if (theme.isBuy()) {
                if (MakerApp.getInstance().getPermissionManager().getPermissions()
                        .contains(PermissionCode.TOPIC_FINISH.toString())) {
                    FinishTopicDialog transcationDialog = new FinishTopicDialog(getContext());
                    // The dialog reports a boolean, and finishTopic receives it as 1 or 0. The
                    // status uses week and year 0 for TOOLS topics, the same rule as loadThemes.
                    transcationDialog.setListener(new FinishTopicDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            TopicSelectedStatus status = new TopicSelectedStatus();
                            status.setId(theme.id);
                            if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
                                status.setWeek(0);
                                status.setYear(0);
                            } else {
                                status.setYear(week.year);
                                status.setWeek(week.week);
                            }
                            presenter.finishTopic(confirm ? 1 : 0, status);
                        }
                    });
                    transcationDialog.show();
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.no_permission));
                }
            }
        } else if (user.type == 1) {
            if (theme.isFinish()) {
                if (!ThemePavilionType.getThemePavilionTypeById(theme.pavilionType).equals(ThemePavilionType.FINANCIAL)) {
                    ToastUtils.show(getContext(), "题目已完成，无需再购买");
                } else {
                    if (pavilionType != ThemePavilionType.TASK) ToastUtils.show(getContext(), "题目已完成，无需再购买");
                }
            } else {
                if (theme.isBuy()) {
                    // Bought themes get different toast wording for FINANCIAL themes than for the
                    // others.
                    if (!ThemePavilionType.getThemePavilionTypeById(theme.pavilionType).equals(ThemePavilionType.FINANCIAL)) {
                        ToastUtils.show(getContext(), "题目已购买");
                    } else {
                        if (pavilionType != ThemePavilionType.TASK) ToastUtils.show(getContext(), "题目已兑换");
                    }
                } else {
                    // Starts the price query behind a cancellable loading dialog, and cancelling
                    // it aborts the pending PaymentManager request. The prices arrive in
                    // showTopicPrices inside initData, which reads selectedTheme set just below.
                    if (pavilionType == ThemePavilionType.TASK || pavilionType == ThemePavilionType.FINANCIAL) {
                        LoadingDialog2.show(getActivity(), "请稍后", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                paymentManager.cancelRequest();
                            }
                        });
                        paymentManager.queryTopicPrices(theme.id);
                    } else {
                        ToastUtils.show(getContext(), "请让家长购买");
                    }
                    selectedTheme = theme;
                }
            }
        } else {
            if (theme.isFinish()) {
                if (!ThemePavilionType.getThemePavilionTypeById(theme.pavilionType).equals(ThemePavilionType.FINANCIAL)) {
                    ToastUtils.show(getContext(), "题目已完成，无需再购买");
                } else {
                    if (pavilionType != ThemePavilionType.TASK) ToastUtils.show(getContext(), "题目已完成，无需再购买");
                }
            } else {
                if (theme.isBuy()) {
                    ToastUtils.show(getContext(), "题目已购买");
                } else {

                    // For user types other than 1 and 2, only LANGUAGE themes can go on to a price
                    // query.
                    if (pavilionType == ThemePavilionType.LANGUAGE) {
                        LoadingDialog2.show(getActivity(), "请稍后", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                paymentManager.cancelRequest();
                            }
                        });
                        paymentManager.queryTopicPrices(theme.id);
                    } else {
                        ToastUtils.show(getContext(), "没有权限操作");
                    }
                    selectedTheme = theme;
                }
            }
        }
    }


    @Override
    public void onLoadError() {
        showBadView();
    }

    /**
     * Both arguments are ignored, and the same non-cancellable show call is used as elsewhere in
     * the class.
     */
    @Override
    public void showLoadingDialog(String prompting, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog2.show(getContext(), false, null);
    }

    /**
     * In select mode a click only toggles the row's selection and records it. Otherwise checks run
     * in order: locked, unbought for type 3, unbought for type 1. Then the theme opens from local
     * resources or offers a download.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Theme data) {
        if (adapter.isSelectMode()) {
            boolean selected = adapter.isSelected(data.id);

            adapter.setSelected(data.id, !selected);
            adapter.notifyItemChanged(position);


            // The status always carries the real week, even for TOOLS topics. getSelectedStatuses
            // zeroes those later, so the same theme in two weeks gets two map entries.
            TopicSelectedStatus status = new TopicSelectedStatus();
            status.setId(data.id);
            status.setYear(week.year);
            status.setWeek(week.week);
            status.setSelected(!selected);
            selectedStatuses.put(TopicSelectedStatus.generateTopicKey(data.id, week.year, week.week), status);
        } else {
            if (data.isLocked()) {
                ToastUtils.show(getContext(), "请先解锁题目");
                return;
            }
            if (!data.isBuy() && 3 == user.type) {
                ToastUtils.show(getContext(), "请先购买主题");
                return;
            }
            if (!data.isBuy() && 1 == user.type) {
                if (ThemePavilionType.getThemePavilionTypeById(data.pavilionType).equals(ThemePavilionType.FINANCIAL)) {
                    // Balance lookup for a FINANCIAL exchange. Integer.parseInt throws
                    // NumberFormatException if the user id is not numeric.
                    CrashReporter.getInstance().queryTopicStatistics(
                            Integer.parseInt(MakerApp.getInstance().getUserManager().getUser().id),
                            new ApiCallback<TopicStatistics>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            ToastUtils.showError(getActivity(), errorCode, "查询星星余额失败，请稍候再试");
                        }

                        @Override
                        public void onSuccess(TopicStatistics result) {
                            // Every colour must cover its price; purple is compared with
                            // starPriceViolet. For example, blue 5 against a price of 3 passes,
                            // but yellow 0 against a price of 1 makes the whole check false and
                            // shows a toast.
                            boolean hasEnoughStar = (result.starBlue >= data.starPriceBlue)
                                    && (result.starYellow >= data.starPriceYellow)
                                    && (result.starRed >= data.starPriceRed)
                                    && (result.starPurple >= data.starPriceViolet);
                            if (hasEnoughStar) {
                                StarExchangeDialog starDialog = new StarExchangeDialog(getActivity(),
                                        new StarExchangeDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        TopicSelectedStatus status = new TopicSelectedStatus();
                                        status.setId(data.id);
                                        if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
                                            status.setYear(0);
                                            status.setWeek(0);
                                        } else {
                                            status.setYear(week.year);
                                            status.setWeek(week.week);
                                        }
                                        presenter.exchangeTopic(status, data.starPriceBlue, data.starPriceYellow,
                                                data.starPriceRed, data.starPriceViolet);
                                    }
                                });
                                // Copies the theme's prices into the balance object, so the dialog
                                // reads both balance and price from one TopicStatistics.
                                result.setStarPriceBlue(data.starPriceBlue);
                                result.setStarPriceYellow(data.starPriceYellow);
                                result.setStarPriceRed(data.starPriceRed);
                                result.setStarPricePurple(data.starPriceViolet);
                                starDialog.setStatistics(result);
                                starDialog.setPayType(data.getPayTypeId());
                                starDialog.show();
                            } else {
                                ToastUtils.show(getActivity(), "星星数量不足");
                            }
                        }
                    });
                    // The FINANCIAL path ends here, so an unbought FINANCIAL theme is never opened
                    // from this click.
                    return;
                } else {
                    if (ThemePavilionType.getThemePavilionTypeById(data.pavilionType).equals(ThemePavilionType.TASK)) {
                        LoadingDialog2.show(getActivity(), "请稍后", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                paymentManager.cancelRequest();
                            }
                        });
                        paymentManager.queryTopicPrices(data.id);
                    } else {
                        ToastUtils.show(getContext(), "请让家长购买");
                        return;
                    }

                }
            }
            // An unbought task theme goes on to open the theme after its price request
            Logger.info("点击进入主题" + data.id + "已解锁,后台图景数=" + data.count);
            Logger.info("主题路径------" + MakerApp.getInstance().getSubjectManager().getSubjectPath(data.id));
            // Checks whether the theme's resources exist locally for its format version. If they
            // don't, the user is asked to download them instead of opening the theme.
            boolean subjectRes = MakerApp.getInstance().getSubjectManager()
                    .isSubjectExist(data.getResFormatVersion(), data.id);
            Logger.info("主题路径------后" + MakerApp.getInstance().getSubjectManager().getSubjectPath(data.id));
            if (subjectRes) {
                LoadingDialog2.show(getContext(), false, null);
                MakerApp.getInstance().getSubjectManager().loadSubject(data.getResFormatVersion(), data.id,
                        new ApiCallback<Subject>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LoadingDialog2.dismiss();
                        ToastUtils.show(getActivity(), "此主题不是在本机制作，不能编辑");
                    }

                    @Override
                    public void onSuccess(Subject result) {
                        Logger.debug("获取图景分组数据", "图景分组数量" + result.getSceneGroups().size());
                        Logger.debug("获取数据", "数据为--" + new Gson().toJson(result));
                        Logger.debug("查看主题详情,本地数据返回", result);
                        // Flattens all scene groups into one story list, stamping each story with
                        // its group's subject id first. No groups still opens the detail with an
                        // empty list.
                        List<SceneGroup> sceneGroups = result.getSceneGroups();
                        List<Story> stories = new ArrayList<>();
                        for (SceneGroup sceneGroup : sceneGroups) {
                            for (Story story : sceneGroup.getStories()) {
                                story.setSubjectId(sceneGroup.getSubjectId());
                            }
                            stories.addAll(sceneGroup.getStories());
                        }
                        openThemeDetail(data, stories);
                    }
                });
            } else {
                // Only the positive button starts the presenter's download, and "no" or back just
                // closes the dialog.
                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).setMessage("主题不存在，是否下载？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.downloadTheme(data);
                    }
                }).setNegativeButton("否", null).setCancelable(true).create().show();
            }
        }
    }

    /**
     * Skips the dismiss once the fragment is destroyed.
     */
    @Override
    public void onRequestFinished() {
        if (!isDestroyed()) {
            LoadingDialog2.dismiss();
        }
    }

    /**
     * Toggles select mode. Entering it clears earlier selections in both the map and the adapter,
     * and each change is broadcast as a sticky THEME_SELECT_MODE_CHANGED event. Returning false
     * reports the long press as not consumed.
     */
    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Theme data) {

        if (adapter.isSelectMode()) {
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new BaseEvent(EventType.THEME_SELECT_MODE_CHANGED, false));
        } else {
            selectedStatuses.clear();
            adapter.clearSelected();

            adapter.setSelectMode(true);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().postSticky(new BaseEvent(EventType.THEME_SELECT_MODE_CHANGED, true));
        }
        return false;
    }

    /**
     * A page of 12 or more themes enables load-more, and fewer disables it. For example, page 1
     * with 12 replaces the list and allows more, then page 2 with 5 is appended and stops paging.
     * Page 1 always clears and replaces the rows, while later pages append, and an empty later
     * page only shows a toast.
     */
    @Override
    public void onThemesLoaded(int pageNo, List<Theme> data) {
        badView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);

        // Ends the pull-to-refresh animation after 200 ms.
        refreshLayout.finishRefresh(200);
        if (pageNo == 1) {
            if (data == null || data.size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableRefresh(true);
                if (data.size() < 12) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            adapter.clear();
            adapter.setData(data == null ? null : data);
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.setEnableRefresh(true);
            if (data == null || data.size() == 0) {
                ToastUtils.show(getContext(), "暂无更多数据~");
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (data.size() < 12) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            adapter.addData(data == null ? null : data);
        }
    }

    /**
     * Sets isFinish to 1 or 0 on the first row matching the id, then redraws the whole list.
     */
    @Override
    public void setThemeStarred(String themeId, boolean isFinish) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).id.equals(themeId)) {
                Logger.info("结果为-------" + (isFinish ? 1 : 0));
                adapter.getData().get(i).isFinish = isFinish ? 1 : 0;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Only type-1 users get the success toast and an automatic refresh.
     */
    @Override
    public void showExchangeResult(ExchangeTheme result) {
        if (user.type == 1) {
            ToastUtils.show(getContext(), "购买成功");
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Called by TopicBuyDialog once the user picks how to pay. The order is placed for the current
     * student and selectedTheme, using the week from orderWeek.
     */
    @Override
    public void onTopicConfirmed(boolean buyByVip, boolean buyByGold, List<BuyBean> checkedBuys) {

        String userId = MakerApp.getInstance().getUserManager().getCurrentStudent().id;
        paymentManager.createTopicOrder(buyByVip, buyByGold, userId, selectedTheme.id, orderWeek(), checkedBuys);
    }

    /** The week an order is for: year and week 0 for TOOLS topics, in a copy, as loadThemes does. */
    private Week orderWeek() {
        return topicTypeBean.getType() == TopicType.TOOLS.getValue() ? new Week() : week;
    }

    /**
     * Same pattern as setThemeEnabled, but flips isTeacherLove.
     */
    @Override
    public void setThemeVisible(String themeId, boolean enable) {
        if (enable) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).id.equals(themeId)) {
                    adapter.getData().get(i).isTeacherLove = !adapter.getData().get(i).isTeacherLove() ? 1 : 0;
                    adapter.notifyItemChanged(i);

                    return;
                }
            }
        }
    }

    /**
     * Same pattern, flipping isStudentLove.
     */
    @Override
    public void setThemeSelected(String themeId, boolean enable) {
        if (enable) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).id.equals(themeId)) {
                    adapter.getData().get(i).isStudentLove = !adapter.getData().get(i).isStudentLove() ? 1 : 0;
                    adapter.notifyItemChanged(i);

                    return;
                }
            }
        }
    }

    /**
     * Always reports the view as active.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Love, unlock and favourite each build a status with the TOOLS zero-week rule and pass the
     * row position, so the presenter's result can be tied back to that row.
     */
    @Override
    public void onLoveClick(Theme theme, int position) {
        Logger.info("点击了爱心");

        TopicSelectedStatus status = new TopicSelectedStatus();
        status.setId(theme.id);
        if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
            status.setYear(0);
            status.setWeek(0);
        } else {
            status.setYear(week.year);
            status.setWeek(week.week);
        }
        presenter.loveTopic(status, position);
    }

    @Override
    public void onUnlockClick(Theme theme, int position) {
        TopicSelectedStatus status = new TopicSelectedStatus();
        status.setId(theme.id);
        if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
            status.setYear(0);
            status.setWeek(0);
        } else {
            status.setYear(week.year);
            status.setWeek(week.week);
        }
        presenter.unlockTopic(status, position);
    }

    @Override
    public void onFavoriteClick(Theme theme, int position) {
        TopicSelectedStatus status = new TopicSelectedStatus();
        status.setId(theme.id);
        if (topicTypeBean.getType() == TopicType.TOOLS.getValue()) {
            status.setYear(0);
            status.setWeek(0);
        } else {
            status.setYear(week.year);
            status.setWeek(week.week);
        }
        presenter.favoriteTopic(status, position);
    }

    /**
     * Music is paused while the videos play and resumed when the player closes. The cast needs the
     * list to be an ArrayList, or it throws ClassCastException.
     */
    @Override
    public void playVideos(List<AttachFiles> videos) {
        MusicPlayer.getInstance(getContext()).pause();
        FragmentVideoPlay videoPlay = new FragmentVideoPlay((ArrayList<AttachFiles>) videos, new FragmentVideoPlay.OnCloseListener() {
            @Override
            public void onClose() {
                MusicPlayer.getInstance(getContext()).resume();
            }
        });
        videoPlay.show(getChildFragmentManager(), FragmentVideoPlay.class.getCanonicalName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_pavilion_list_for_teacher;
    }

    /**
     * Requests the first page and the background, then creates the PaymentManager. Purchase clicks
     * depend on that manager, so they only work after this method has run.
     */
    @Override
    protected void initData() {
        loadThemes(pageNo);
        loadBackground();

        paymentManager = new PaymentManager(getContext(), new RechargeViewAdapter() {
            @Override
            public void showTopicOrders(List<TopicOrder> orders) {
                if (orders != null) {
                    if (user.type == 1) {
                        ToastUtils.show(getContext(), "你已接受任务，请尽快完成哦");
                        refreshLayout.autoRefresh();
                    } else {
                        if (orders.size() == 0) {
                            Intent intent = new Intent(getContext(), RechargeActivity.class);
                            getContext().startActivity(intent);
                        } else {
                            ToastUtils.show(getContext(), "购买成功");
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            }

            @Override
            public void showAccounts(boolean justInspect, List<Account> accounts) {
                if (user.type != 1) {
                    if (justInspect) {
                        accountDialog.updateAccounts(accounts);
                        accountDialog.show();
                    } else {
                        new RechargeTipDialog(getContext()).show();
                    }
                }
            }

            @Override
            public void showPayments(List<Payment> payments) {
                if (user.type == 1) {
                    new RechargeTipDialog(getContext()).show();
                }
            }

            @Override
            public void showAccountList(List<Account> data) {
                if (user.type != 1) {
                    paymentManager.checkBalance(accountDialog.getTopicPrices(), data);
                }
            }

            @Override
            public void showTopicPrices(List<TopicPrice> topicPrices) {
                LoadingDialog2.dismiss(false);
                if (user.type == 1) {
                    if (topicPrices != null && !topicPrices.isEmpty()) {
                        if (ThemePavilionType.getThemePavilionTypeById(selectedTheme.pavilionType) == ThemePavilionType.TASK) {
                            String userId = MakerApp.getInstance().getUserManager().getCurrentStudent().id;
                            List<BuyBean> checkedBuys = new ArrayList<>();
                            BuyBean buyBean = new BuyBean();
                            buyBean.orderType = 1;
                            buyBean.coinType = topicPrices.get(0).coin_price_type_id;
                            checkedBuys.add(buyBean);
                            paymentManager.createTopicOrder(false, false, userId, selectedTheme.id, orderWeek(), checkedBuys);
                        } else {
                            paymentManager.queryAccounts();
                        }
                    }
                } else {
                    if (topicPrices != null && !topicPrices.isEmpty()) {
                        accountDialog.bindTopicPrices(topicPrices);
                        paymentManager.queryAccounts();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pauses the shared music player before the view is torn down.
        MusicPlayer.getInstance(getContext()).pause();
        super.onDestroyView();
    }

    /**
     * Sticky delivery means the last event of each type reaches this page as soon as it registers
     * in initViews, not only events posted afterwards.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.CHANGE_WEEK_THEME_PAVILION == event.eId) {
            Logger.info("切换周次------CHANGE_WEEK_THEME_PAVILION---");
            SchoolPavilionBean.TopicTypeBean bean = (SchoolPavilionBean.TopicTypeBean) event.data;
            Week selectedWeek = (Week) event.data2;
            // The weeks are compared by reference, so an equal but distinct Week counts as a
            // change. The week field is updated even when the event is for another topic type or
            // this page is hidden.
            boolean weekChanged = selectedWeek != week;
            week = selectedWeek;

            if (topicTypeBean == bean && weekChanged && !isInvisibleToUser()) {
                pageNo = 1;
                LoadingDialog2.show(getContext(), false, null);
                // Shows the loading dialog now and requests 300 ms later.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadThemes(pageNo);
                    }
                }, 300);
            }
        } else if (EventType.CHANGE_STUDENT_THEME_PAVILION == event.eId) {
            if (!isDestroyed()) {
                Logger.info("请求数据------CHANGE_STUDENT_THEME_PAVILION---");
            }
            SchoolPavilionBean.TopicTypeBean bean = (SchoolPavilionBean.TopicTypeBean) event.data;
            Week weeks = (Week) event.data2;
            // Reloads page 1 at once with the event's week. For non-type-1 users the request picks
            // up whichever student is current.
            if (topicTypeBean == bean && !isInvisibleToUser()) {
                LoadingDialog2.show(getContext(), false, null);
                week = weeks;
                pageNo = 1;
                loadThemes(1);
            }
        } else if (EventType.CLICK_LOCKER_THEME_PAVILION == event.eId) {
            SchoolPavilionBean.TopicTypeBean bean = (SchoolPavilionBean.TopicTypeBean) event.data;
            if (topicTypeBean == bean && !isInvisibleToUser()) {
                Logger.info("请求数据------CLICK_LOCKER_THEME_PAVILION---" + new Gson().toJson(adapter.getSelectedIds()));
                // Bulk unlock of the selected themes. Once unlocked, the map is replaced with an
                // empty one, select mode ends and the list refreshes. With nothing selected it
                // only leaves select mode.
                final List<TopicSelectedStatus> statuses = getSelectedStatuses();
                if (statuses.size() > 0) {
                    FragmentDialogUnlockTheme dialog = FragmentDialogUnlockTheme.newInstance();
                    dialog.setTopicStatuses(statuses);
                    dialog.setOnUnlockListener(new FragmentDialogUnlockTheme.OnUnlockListener() {
                        @Override
                        public void onUnlocked(List<TopicSelectedStatus> data) {
                            selectedStatuses = new HashMap<String, TopicSelectedStatus>();
                            EventBus.getDefault().postSticky(new BaseEvent(EventType.THEME_SELECT_MODE_CHANGED, false));
                            refreshLayout.autoRefresh();
                            adapter.setSelectMode(false);
                        }
                    });
                    new UnlockThemePresenter(getActivity(), dialog);
                    dialog.show(getActivity().getSupportFragmentManager(), FragmentDialogUnlockTheme.class.getCanonicalName());
                } else {
                    adapter.setSelectMode(false);
                    EventBus.getDefault().postSticky(new BaseEvent(EventType.THEME_SELECT_MODE_CHANGED, false));
                }
            }
        } else if (EventType.CHANGE_TYPE_THEME_PAVILION == event.eId) {
            SchoolPavilionBean.TopicTypeBean bean = (SchoolPavilionBean.TopicTypeBean) event.data;
            // The cast unboxes data2, so the event must carry a non-null Integer.
            int type = (int) event.data2;
            Logger.info("切换类型--通知--收到--" + currentType + " -- current -- " + type);
            if (topicTypeBean == bean && !isInvisibleToUser() && type == currentType) {
                Logger.info("切换类型--通知--收到--发起请求");
                LoadingDialog2.show(getContext(), false, null);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the current pageNo instead of resetting it to 1.
                        loadThemes(pageNo);
                    }
                }, 300);
            }
        } else if (EventType.REFRESH_THEME_PAVILION == event.eId) {
            // Filters only on currentType, with no topic-type or visibility check, so every page
            // with that type reloads page 1.
            int type = (int) event.data;
            if (type == currentType) {
                Logger.info("切换类型--通知--收到--发起请求");
                LoadingDialog2.show(getContext(), false, null);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefreshAnimationOnly();
                        loadThemes(1);
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void initListeners() {
        // Refresh and load-more stay off until onThemesLoaded enables them from the first page's
        // size.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LoadingDialog2.show(getActivity(), false, null);
                // The refresh animation is finished straight away, and the loading dialog covers
                // the request instead.
                pageNo = 1;
                loadThemes(pageNo);
                refreshLayout.setEnableRefresh(true);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LoadingDialog2.show(getActivity(), false, null);
                // pageNo is raised before the request and is not rolled back on failure, so the
                // reload button retries that same page.
                pageNo++;
                Logger.debug("加载更多" + pageNo);
                loadThemes(pageNo);
                refreshlayout.finishLoadMore();
            }
        });
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadThemes(pageNo);
            }
        });
    }

    /**
     * The order matters. The arguments must be read before the adapter, which takes week.year and
     * week.week, and topicTypeBean must exist before the pavilion lookup that loadBackground
     * depends on. The isRegistered guard avoids EventBus throwing on a second register.
     */
    @Override
    protected void initViews(View contentView) {
        LoadingDialog2.show(getContext(), false, null);
        backgroundView = contentView.findViewById(R.id.backgroundIcon);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        recyclerView = contentView.findViewById(R.id.rv_list_theme);
        reloadButton = contentView.findViewById(R.id.btn_reload);
        badView = contentView.findViewById(R.id.badView);
        presenter = new ThemePavilionPresenter(getContext(), this);

        RecyclerViewHelper.getInstance().setup(recyclerView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        week = (Week) getArguments().getSerializable("KEY_OBJECT");
        topicTypeValue = getArguments().getInt("KEY_TOPIC_TYPE");
        topicTypeBean = MakerApp.getInstance().getTopicTypeManager().getTopicType(topicTypeValue);
        pavilionBean = PavilionManager.getInstance().getPavilion(topicTypeBean.getPavilionId());
        currentType = getArguments().getInt("KEY_INT", 0);
        user = MakerApp.getInstance().getUserManager().getUser();
        badView.setVisibility(View.GONE);

        adapter = new LanguagesAdapterForTeacher(getContext(), themes, week.year, week.week, this);

        // Four-column vertical grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        accountDialog = new TopicBuyDialog(getContext());
        accountDialog.setListener(this);

        // The selection map is created here, before any click or event can write to it.
        selectedStatuses = new HashMap<>();
        super.initViews(contentView);
    }

    /**
     * Left empty because the presenter is created directly in initViews.
     */
    @Override
    public void setPresenter(ThemePresenter themePresenter) {
    }

    @Override
    public void onNetworkError() {
        showBadView();
    }
}
