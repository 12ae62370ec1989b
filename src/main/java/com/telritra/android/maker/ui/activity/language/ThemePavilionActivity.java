/*
 * Coordinates the theme pavilion screen. It loads the pavilion's topic types, then the weeks
 * through ThemeWeekPresenter, and only then builds one ViewPager page per topic type for the
 * chosen week. Changes of week, student, page or lock state, and a return to the screen, do not
 * rebuild the pages. Instead they are broadcast on the EventBus, each tagged with the topic type
 * of the page shown. weekIndex, weeks and topicTypes are shared by the adapter, the week buttons
 * and the event helpers.
 */
package com.telritra.android.maker.ui.activity.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.module.PavilionManager;
import com.telritra.android.maker.presenter.student.ChangeStudentPresenter;
import com.telritra.android.maker.presenter.theme.ThemeWeekPresenter;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogChangeStudent;
import com.telritra.android.maker.ui.fragment.language.FragmentThemePavilionListForAll;
import com.telritra.android.maker.view.topic.WeekPresenter;
import com.telritra.android.maker.view.topic.WeekView;
import com.telritra.android.ui.activity.BaseActivity;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme pavilion: a page per topic type of the pavilion (FragmentThemePavilionListForAll),
 * the week shown, the student the themes are for (teachers and parents choose one), and the
 * locker that unlocks the themes picked in select mode. What changes here reaches the pages as
 * events carrying the page's own TopicTypeBean (the one TopicTypeManager keeps).
 */
public class ThemePavilionActivity extends BaseActivity implements WeekView {

    public static final String KEY_PAVILION_ID = "KEY_PAVILION_ID";

    /**
     * Read from the intent; 0 when the extra is missing.
     */
    protected int pavilionId;
    private TextView weekName;
    private TextView studentName;
    private View locker;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private WeekPresenter weekPresenter;
    /**
     * Empty until loadTopicTypes succeeds; the isEmpty checks below keep currentTopicType from
     * indexing it too early.
     */
    private List<SchoolPavilionBean.TopicTypeBean> topicTypes = new ArrayList<>();
    private List<Week> weeks = new ArrayList<>();
    /**
     * Index into weeks of the week shown. showWeekList sets it first, and after that selectWeek
     * moves it only within bounds.
     */
    private int weekIndex;
    /**
     * The student shown, compared with the user manager's current student when the change dialog
     * closes.
     */
    private User student;

    public static void start(Context context, int pavilionId) {
        Intent intent = new Intent(context, ThemePavilionActivity.class);
        intent.putExtra(KEY_PAVILION_ID, pavilionId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_pavilion;
    }

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        pavilionId = getIntent().getIntExtra(KEY_PAVILION_ID, 0);
    }

    @Override
    protected void registerEvents(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        weekName = findViewById(R.id.theme_pavilion_week);
        studentName = findViewById(R.id.theme_pavilion_student);
        locker = findViewById(R.id.theme_pavilion_locker);
        tabLayout = findViewById(R.id.theme_pavilion_tabs);
        viewPager = findViewById(R.id.theme_pavilion_pager);
        SchoolPavilionBean pavilion = PavilionManager.getInstance().getPavilion(pavilionId);
        ((TextView) findViewById(R.id.theme_pavilion_name)).setText(pavilion != null ? pavilion.getPavilionName() : "");
        int role = MakerApp.getInstance().getUserManager().getUser().type;
        // Any role other than ROLE_STUDENT gets the student bar.
        findViewById(R.id.theme_pavilion_student_bar).setVisibility(role == User.ROLE_STUDENT ? View.GONE : View.VISIBLE);
        student = MakerApp.getInstance().getUserManager().getCurrentStudent();
        studentName.setText(student != null ? student.name : "");
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.theme_pavilion_back).setOnClickListener(v -> finish());
        findViewById(R.id.theme_pavilion_prev_week).setOnClickListener(v -> selectWeek(weekIndex - 1));
        findViewById(R.id.theme_pavilion_next_week).setOnClickListener(v -> selectWeek(weekIndex + 1));
        findViewById(R.id.theme_pavilion_change_student).setOnClickListener(v -> {
            FragmentDialogChangeStudent dialog = FragmentDialogChangeStudent.newInstance();
            new ChangeStudentPresenter(this, dialog);
            dialog.show(getSupportFragmentManager(), FragmentDialogChangeStudent.class.getCanonicalName());
        });
        // The dialog reports no result directly. Instead, the destruction of its view is taken as
        // its close, and the current student is compared then. With recursive false, only
        // fragments of this activity's own manager are seen.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof FragmentDialogChangeStudent) {
                    onStudentChosen();
                }
            }
        }, false);
        // The locker click is only forwarded, with the current page's topic type; this screen does
        // no unlocking itself.
        locker.setOnClickListener(v -> post(EventType.CLICK_LOCKER_THEME_PAVILION, currentTopicType(), null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(EventType.CHANGE_TYPE_THEME_PAVILION, currentTopicType(), currentTopicType().getType());
            }
        });
    }

    /** The pavilion's topic types first, then the weeks; the pages are built once both are here. */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The constructor calls setPresenter, which stores the presenter in weekPresenter; that
        // field is the only reference to it.
        new ThemeWeekPresenter(this);
        MakerApp.getInstance().getSubjectApi().loadTopicTypes(pavilionId, new ApiCallback<List<SchoolPavilionBean.TopicTypeBean>>() {
            @Override
            public void onSuccess(List<SchoolPavilionBean.TopicTypeBean> result) {
                if (!isActive()) return;
                // The list is taken from TopicTypeManager rather than from result, so the pages
                // and events use the manager's instances of the beans.
                topicTypes = MakerApp.getInstance().getTopicTypeManager().getTopicTypes(pavilionId);
                // Weeks are requested only now, so showWeekList always finds topicTypes filled.
                weekPresenter.loadWeeks();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isActive()) ToastUtils.showError(ThemePavilionActivity.this, errorCode, errorMsg);
            }
        });
    }

    @Override
    public void setPresenter(WeekPresenter presenter) {
        weekPresenter = presenter;
    }

    @Override
    public void showWeekList(List<Week> weekList, int position) {
        weeks = weekList;
        weekIndex = position;
        // position comes from ThemeWeekPresenter: the week that contains today, or else the last
        // week.
        weekName.setText(weeks.get(weekIndex).name);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page shown is resumed; the others
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                int type = topicTypes.get(position).getType();
                // A page reads weeks.get(weekIndex) when it is created, so a page built later
                // starts with whatever week is shown at that time.
                return FragmentThemePavilionListForAll.newInstance(type, weeks.get(weekIndex), type);
            }

            @Override
            public int getCount() {
                return topicTypes.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return topicTypes.get(position).getTypeName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    private void selectWeek(int index) {
        // Out-of-range steps are ignored: at index 0 the previous button does nothing, and at the
        // last week the next button does nothing. Without topic types there is no page to tag the
        // event with.
        if (index < 0 || index >= weeks.size() || topicTypes.isEmpty()) return;
        weekIndex = index;
        weekName.setText(weeks.get(index).name);
        // Only an event is sent; the pages are not rebuilt for the new week.
        post(EventType.CHANGE_WEEK_THEME_PAVILION, currentTopicType(), weeks.get(index));
    }

    private void onStudentChosen() {
        User chosen = MakerApp.getInstance().getUserManager().getCurrentStudent();
        // Nothing is sent when no student is chosen or the same id is chosen again, so closing the
        // dialog without a change triggers no reload.
        if (chosen == null || (student != null && chosen.id.equals(student.id))) return;
        student = chosen;
        studentName.setText(chosen.name);
        // Before the pages exist there is no week or topic type to tag the event with, but the
        // name is still updated.
        if (!topicTypes.isEmpty() && !weeks.isEmpty()) {
            post(EventType.CHANGE_STUDENT_THEME_PAVILION, currentTopicType(), weeks.get(weekIndex));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!topicTypes.isEmpty()) {
            // When the screen comes back after being stopped, the current page is asked to
            // refresh; here the data is the int type, not the bean.
            post(EventType.REFRESH_THEME_PAVILION, currentTopicType().getType(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if (EventType.THEME_SELECT_MODE_CHANGED == event.eId) {
            // The locker is shown only while select mode is on.
            locker.setVisibility((Boolean) event.data ? View.VISIBLE : View.GONE);
        }
    }

    private SchoolPavilionBean.TopicTypeBean currentTopicType() {
        // The ViewPager's current item indexes topicTypes, since the adapter has one page per
        // topic type in the same order.
        return topicTypes.get(viewPager.getCurrentItem());
    }

    private void post(int eventType, Object data, Object data2) {
        EventBus.getDefault().post(new BaseEvent<>(eventType, data, data2));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Detaching makes the presenter ignore a week response that arrives after destruction.
        if (weekPresenter != null) weekPresenter.detach();
        super.onDestroy();
    }
}
