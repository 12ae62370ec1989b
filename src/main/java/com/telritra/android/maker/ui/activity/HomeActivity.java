/*
 * Drives the home screen for a logged-in user: it configures a student info bar by user type,
 * picks a day or night theme that sets the music, the sun or moon image and the adapter styles,
 * and shows school pavilions three to a page in a ViewPager with one custom tab per page. A sun
 * image slides horizontally with the pages. During a drag, onPageScrolled nudges its left margin
 * directly; when the pager settles, sunHandler steps that same LayoutParams toward the margin of
 * the current page through a chain of messages. Two seconds after view setup, three image
 * categories are requested and cached by type. Lifecycle hooks pause and resume the music, release
 * videos, and unregister the download receiver and the user-info callback.
 */
package com.telritra.android.maker.ui.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telritra.android.enums.IndexThemeType;
import com.telritra.android.helper.AudioPlayer;
import com.telritra.android.maker.CurrentUserManager;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.MyApplication;
import com.telritra.android.maker.R;
import com.telritra.android.maker.adpater.HomeBackLevelAdapter;
import com.telritra.android.maker.adpater.HomeCloudAdapter;
import com.telritra.android.maker.adpater.ThemePavilionPagerAdapter;
import com.telritra.android.maker.api.ApiService;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.local.PermissionCode;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.popup.PermissionPopup;
import com.telritra.android.maker.presenter.student.ChangeStudentPresenter;
import com.telritra.android.maker.reciver.DownloadCompleteReceiver;
import com.telritra.android.maker.ui.activity.face.FaceOpenActivity;
import com.telritra.android.maker.ui.activity.language.ThemePavilionActivity;
import com.telritra.android.maker.ui.activity.make.MakeActivity;
import com.telritra.android.maker.ui.activity.student.FaceLoginActivity;
import com.telritra.android.maker.ui.fragment.language.FragmentDialogChangeStudent;
import com.telritra.android.maker.utils.AppConfig;
import com.telritra.android.maker.utils.ErrorReporter;
import com.telritra.android.maker.utils.ImageCache;
import com.telritra.android.maker.utils.PreferenceHelper;
import com.telritra.android.maker.utils.StatusBarUtils;
import com.telritra.android.maker.utils.TimeUtils;
import com.telritra.android.maker.widget.BounceBackViewPager;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.maker.widget.StudentInfoWidget;
import com.telritra.android.maker.widget.recylerview.AutoPollRecyclerView;
import com.telritra.android.maker.zxing.ScanManager;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.MusicPlayer;
import com.telritra.android.utils.NetworkUtils;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.utils.ToastUtils;
import com.zack.libs.httpclient.RetrofitClient;
import com.zack.libs.httpclient.data.BaseListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as a user-info callback in initData and removed in onDestroy, so onUserLoaded only
 * reaches this activity while it is alive.
 */
public class HomeActivity extends BaseLoginedActivity implements CurrentUserManager.UserInfoCallback {


    /**
     * Shared by handleBackPress and the exit button, so a press on one followed by the other
     * within 1200 ms counts as the confirming second press.
     */
    private long lastBackPressTime = 0;
    @BindView(R.id.rvCloud)
    AutoPollRecyclerView rvCloud;
    @BindView(R.id.rvBackLevel)
    RecyclerView rvBackLevel;
    @BindView(R.id.ivHomeSun)
    ImageView ivHomeSun;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.studentInfoView)
    StudentInfoWidget studentInfoView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * The value -1 means no offset has been recorded yet in the current drag; it is reset whenever
     * the pager goes idle.
     */
    float lastScrollOffset = -1f;

    /**
     * Mirrors the last ViewPager scroll state. RecyclerView.SCROLL_STATE_IDLE and
     * ViewPager.SCROLL_STATE_IDLE are both 0, so the start value reads as idle.
     */
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private FragmentManager fragmentManager;
    @BindView(R.id.themePavilionViewPager)
    BounceBackViewPager themePavilionViewPager;
    /**
     * Set in onPageSelected; the distance between currentPage and previousPage decides how many
     * handler steps the settle animation takes.
     */
    int currentPage = 0;
    int previousPage = 0;
    /**
     * sunMinMargin and sunMaxMargin are the left margins that centre the sun at one third and at
     * two thirds of the screen width; pageStep is the margin change per page between them.
     */
    private int sunMinMargin;
    private int sunMaxMargin;
    private double pageStep;
    private int bgmRes;
    ThemePavilionPagerAdapter pavilionAdapter;
    HomeBackLevelAdapter backLevelAdapter;
    /**
     * Plays a pavilion's audio before the pavilion opens; it is created in initViews before any
     * click can reach openPavilion.
     */
    private AudioPlayer pavilionLoader;
    private ApiService apiService;
    private DownloadCompleteReceiver downloadReceiver;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    /**
     * Inflates with a null parent so the view can be handed to a tab; only the image resource
     * depends on the theme.
     */
    private View createTabView(boolean isDay) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_main, null);
        ImageView imageView = view.findViewById(R.id.tablayout_main_img);
        if (isDay) {
            imageView.setImageResource(R.drawable.tab_day_light_rele);
        } else {
            imageView.setImageResource(R.drawable.tab_night_light_rele);
        }
        return view;
    }


    /**
     * Stays true from the start of openPavilion until the audio's onLoad callback, so repeated
     * taps during loading are ignored both here and in the click listener.
     */
    boolean loadingPavilion = false;

    /**
     * Plays the given audio file; once it has loaded, ThemePavilionActivity opens only when isOpen
     * is true, so a closed pavilion just plays its prompt sound.
     */
    private void openPavilion(String filePath, int pavilionId, boolean isOpen) {
        if (loadingPavilion) return;
        loadingPavilion = true;
        pavilionLoader.play(filePath, new AudioPlayer.OnLoadListener() {
            @Override
            public void onLoad(long l) {
                if (isOpen) {
                    ThemePavilionActivity.start(HomeActivity.this, pavilionId);
                }
                loadingPavilion = false;
            }
        }, false);

    }

    /**
     * Uses the external storage root when an SD card is present and storage permission is granted,
     * otherwise the app's files directory, and passes it to MakerApp.init with the configured base
     * and resource URLs. Called from onStart only when MakerApp or its user manager is missing.
     */
    private void initResources() {
        String cacheDir = "";
        //申请到了sd卡读写权限
        if (PermissionUtils.hasSdCard() && PermissionUtils.hasStoragePermission(this)) {
            //外置SD卡
            cacheDir = Environment.getExternalStorageDirectory().getPath();
        } else {
            //内置存储器
            cacheDir = getFilesDir().getPath();
        }
        MakerApp.init(getApplicationContext(), cacheDir, AppConfig.getInstance().getBaseUrl(), AppConfig.getInstance().getResourceUrl());
    }

    /**
     * Listens for DownloadManager completion broadcasts; the receiver is registered in initViews
     * and unregistered in onDestroy.
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }


    /**
     * Splits the school's pavilions, in order, into pages of up to three. The page count is the
     * ceiling of size/3: seven pavilions give 7 % 3 = 1, so 7/3 + 1 = 3 pages, [0,1,2], [3,4,5]
     * and [6]. An empty list gives no pages.
     */
    private List<List<SchoolPavilionBean>> buildPavilionPages() {
        int mod = 3;
        List<SchoolPavilionBean> originList = MakerApp.getInstance().getSchoolManager().getPavilions();
        int pageCount;
        pageCount = originList.size() % mod == 0 ? (originList.size() / mod) : (originList.size() / mod + 1);
        List<List<SchoolPavilionBean>> datas = new ArrayList<>();

        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            List<SchoolPavilionBean> cs = new ArrayList<>();
            // Each bounds check keeps the last, shorter page from reading past the end of the
            // list.
            if (3 * pageIndex <= originList.size() - 1)
                cs.add(originList.get(3 * pageIndex));
            if (3 * pageIndex + 1 <= originList.size() - 1)
                cs.add(originList.get(3 * pageIndex + 1));
            if (3 * pageIndex + 2 <= originList.size() - 1)
                cs.add(originList.get(3 * pageIndex + 2));
            datas.add(cs);
        }
        return datas;
    }

    /**
     * Requires the CREATE_TOPIC code in the permission list. With it, a loading dialog is shown
     * before MakeActivity starts; without it, a popup is anchored at the clicked view and a toast
     * explains the refusal.
     */
    private void openMakeIfPermitted(View view) {
        if (MakerApp.getInstance().getPermissionManager().getPermissions().contains(PermissionCode.CREATE_TOPIC.toString())) {
            LoadingDialog2.show(HomeActivity.this, false, null);
            Intent intent = new Intent(HomeActivity.this, MakeActivity.class);
            startActivity(intent);
        } else {
            PermissionPopup permissionPopup = new PermissionPopup(this);
            permissionPopup.showAt(view);
            ToastUtils.show(HomeActivity.this, getString(R.string.no_permission));
        }

    }

    /**
     * firstScroll is set when a drag delivers its first offset, so the next callback fixes
     * scrollingRight from the first real movement.
     */
    boolean firstScroll;
    boolean scrollingRight;

    /**
     * Returns true only when the sign of the offset change matches scrollingRight, and a zero
     * change counts as leftward. With scrollingRight true, 0.30 to 0.40 is allowed, while 0.40 to
     * 0.35 is refused; the caller then flips scrollingRight, so the first callback after a
     * reversal moves nothing.
     */
    private boolean isScrollDirectionAllowed(float currentScrollOffset, float lastScrollOffset) {
        float deltaX = currentScrollOffset - lastScrollOffset;
        if (deltaX > 0) {

            if (!scrollingRight) {
                return false;
            }
        } else {
            if (scrollingRight) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks connectivity first, so no permission popup or MakeActivity appears while offline.
     */
    private void checkNetworkThenMake(View view) {
        boolean isNetOnline = NetworkUtils.isConnected(this);
        if (!isNetOnline) {
            ToastUtils.show(HomeActivity.this, getString(R.string.bad_network));
            return;
        }
        openMakeIfPermitted(view);
    }

    private void openRecharge(View view) {
        Intent rechargeIntent = new Intent(view.getContext(), RechargeActivity.class);
        startActivity(rechargeIntent);
    }

    /**
     * Builds the Retrofit API service used by fetchBackLevelImages, stores the device id in
     * preferences and subscribes to user-info updates.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        apiService = RetrofitClient.getInstance().create(ApiService.class);
        MyApplication.getInstance().init();
        PreferenceHelper.getInstance().setDeviceId(PermissionUtils.getDeviceId(this));
        StatusBarUtils.setFullScreen(this);
        MakerApp.getInstance().getUserManager().addUserInfoCallback(this);
    }

    @Override
    public void onUserLoaded(User user) {
        if (studentInfoView != null) {
            studentInfoView.setStudentName(user.name);
            studentInfoView.setStudentAvatar(user.sex);
        }
    }

    @Override
    protected void handleBackPress() {
        // Pops a fragment from the back stack first. Only with an empty stack does the two-press
        // exit apply: the second press within 1200 ms clears user data, releases resources and
        // runs the a_2 call after 200 ms.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStack();
        } else {
            // A first press, or one more than 1200 ms after the last, only records the time and
            // shows a toast.
            if (System.currentTimeMillis() - lastBackPressTime > 1200) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.show(HomeActivity.this, "再按一次退出程序!");
            } else {
                MakerApp.getInstance().clearUserData();
                MakerApp.getInstance().releaseResources();
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        com.dyhdyh.manager.a_2.d().c();
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // getToken() must return non-null here, because accessToken is read from it directly.
        Logger.d("获取token-----" + (MakerApp.getInstance().getUserManager().getToken().accessToken != null));
        registerDownloadReceiver();
        // Waits 2000 ms, then requests categories 1, 2 and 3 in turn; each response fills
        // ImageCache on its own.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    fetchBackLevelImages(i + 1);
                }
            }
        }, 2000);
        // The user must be non-null, because its type decides the buttons below and is read again
        // by the face listener.
        user = MakerApp.getInstance().getUserManager().getUser();
        // Without a current student, the student view is hidden and only the volume control stays
        // visible.
        if (MakerApp.getInstance().getUserManager().getCurrentStudent() == null) {
            studentInfoView.setStudentViewVisible(false);
            studentInfoView.setVolumeViewVisible(true);
        } else {
            studentInfoView.setStudentViewVisible(true);
            studentInfoView.setStudentAvatar(MakerApp.getInstance().getUserManager().getCurrentStudent().sex);
            studentInfoView.setStudentName(MakerApp.getInstance().getUserManager().getCurrentStudent().name);
        }
        // Type 2 shows the make button, which checks the network and then permission; type 3 shows
        // recharge; any other type hides the make button. Change-student is offered to types 2 and
        // 3 only.
        if (user.type == 2) {
            studentInfoView.setMakeViewVisible(true);
            studentInfoView.setOnClickMakeViewListener(v -> {
                checkNetworkThenMake(v);
            });
        } else if (user.type == 3) {
            studentInfoView.setRechargeViewVisible(true);
            studentInfoView.setOnClickRechargeViewListener(v -> {
                openRecharge(v);
            });
        } else {
            studentInfoView.setMakeViewVisible(false);
        }
        pavilionLoader = new AudioPlayer(this);
        studentInfoView.setChangeStudentVisible(2 == user.type || 3 == user.type);
        studentInfoView.setVolumeViewVisible(true);
        studentInfoView.setFaceViewVisible(false);
        studentInfoView.setInfoLayoutVisible(true);
        studentInfoView.setExitVisible(true);
        studentInfoView.setOnClickStudentVolumeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            }
        });
        studentInfoView.setOnClickStudentReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, StudentReportActivity.class));
            }
        });
        studentInfoView.setOnClickExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 1200 ms confirmation window as back presses, but also clears the
                // school manager and runs the a_2 call at once rather than after a delay.
                if (System.currentTimeMillis() - lastBackPressTime > 1200) {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtils.show(HomeActivity.this, "再按一次退出程序!");
                } else {
                    MakerApp.getInstance().getSchoolManager().clear();
                    MakerApp.getInstance().clearUserData();
                    MakerApp.getInstance().releaseResources();
                    com.dyhdyh.manager.a_2.d().c();
                }
            }
        });
        studentInfoView.setOnClickChangeStudentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching needs an existing current student; otherwise a toast is shown and no
                // dialog opens.
                if (MakerApp.getInstance().getUserManager().getCurrentStudent() == null) {
                    ToastUtils.show(HomeActivity.this, "请先添加学生！");
                    return;
                }
                //切换学生
                FragmentDialogChangeStudent fragment = FragmentDialogChangeStudent.newInstance();
                // The presenter is built with the dialog fragment before the fragment is shown.
                new ChangeStudentPresenter(HomeActivity.this, fragment);
                fragment.show(getSupportFragmentManager(), FragmentDialogChangeStudent.class.getCanonicalName());
            }
        });
        studentInfoView.setOnClickFaceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 users go through the FaceLoginActivity controller with its current
                // params; other types need the COLLECT_FACE_INFO permission to open
                // FaceOpenActivity.
                if (user.type == 1) {
                    FaceLoginActivity.FaceLoginController controller = FaceLoginActivity.controller;
                    controller.start(HomeActivity.this, controller.getParams());
                } else {
                    if (MakerApp.getInstance().getPermissionManager().getPermissions().contains(PermissionCode.COLLECT_FACE_INFO.toString())) {
                        Intent intent = new Intent(HomeActivity.this, FaceOpenActivity.class);
                        HomeActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.show(HomeActivity.this, HomeActivity.this.getString(R.string.no_permission));
                    }
                }
            }
        });

        // Clearing the background makes the school logo loaded by Glide replace the default image.
        if (null != MakerApp.getInstance().getSchoolManager().getLogo()) {
            String logo = MakerApp.getInstance().getSchoolManager().getLogo().getFilePath();
            ivLogo.setBackground(null);
            Glide.with(this)
                    .load(logo)
                    .into(ivLogo);
        }

        // DAY_OR_NIGHT is day between 7:00 and 19:00 as TimeUtils checks it; NIGHT is night. Any
        // other value, including DAY and null, passes the != NIGHT test and gives day.
        IndexThemeType indexThemeType = MakerApp.getInstance().getSchoolManager().getIndexThemeType();
        boolean isDay = false;
        if (indexThemeType == IndexThemeType.DAY_OR_NIGHT) {
            //日出日落
            isDay = TimeUtils.isNowBetween(7, 0, 19, 0);
        } else if (indexThemeType == IndexThemeType.DAY || indexThemeType != IndexThemeType.NIGHT) {
            isDay = true;
        } else if (indexThemeType == IndexThemeType.NIGHT) {
            isDay = false;
        }
        studentInfoView.setDark(isDay);


        // bgmRes and the sun or moon image follow the theme; the same MusicPlayer instance is
        // later paused in onStop and resumed in onResume.
        if (isDay) {
            bgmRes = R.raw.bgm_day;
            Glide.with(this).load(R.drawable.home_bg_sun).into(ivHomeSun);
            MusicPlayer.getInstance(this).play(bgmRes, 1, true);
        } else {
            bgmRes = R.raw.bgm_night;
            Glide.with(this).load(R.drawable.home_bg_moon).into(ivHomeSun);
            MusicPlayer.getInstance(this).play(bgmRes, 1, true);
        }


        // Ten placeholder items, 0 to 9, fill both the back-level strip and the cloud strip.
        List<Integer> placeholders = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            placeholders.add(i);
        }
        backLevelAdapter = new HomeBackLevelAdapter(placeholders, this, isDay);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBackLevel.setLayoutManager(layoutManager);
        rvBackLevel.setAdapter(backLevelAdapter);

        // The screen width in pixels is the basis for the sun's minimum and maximum margins.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;


        final List<List<SchoolPavilionBean>> pavilionPages = buildPavilionPages();
        // Clicks are ignored while a pavilion is loading. An open pavilion (isOpen == 1) plays its
        // audio and then opens; a closed one shows its closed prompt and plays the close audio
        // without opening. The listener reads pavilionAdapter, which is assigned right after
        // construction and before any click.
        ThemePavilionPagerAdapter myViewPagerAdapter = new ThemePavilionPagerAdapter(pavilionPages, HomeActivity.this, new ThemePavilionPagerAdapter.OnPavilionClickListener() {
            @Override
            public void onPavilionClick(SchoolPavilionBean bean) {
                if (loadingPavilion) return;
                if (bean.getIsOpen() == 1) {
                    String audioPath = pavilionAdapter.getFilePath(SchoolPavilionBean.FILE_TYPE_AUDIO, bean);
                    openPavilion(audioPath, bean.getPavilionId(), true);
                } else {
                    ToastUtils.show(HomeActivity.this, bean.getClosedPrompt());
                    String audioPath = pavilionAdapter.getFilePath(SchoolPavilionBean.FILE_TYPE_CLOSE_AUDIO, bean);
                    openPavilion(audioPath, bean.getPavilionId(), false);
                }
            }
        });
        themePavilionViewPager.setAdapter(myViewPagerAdapter);
        pavilionAdapter = myViewPagerAdapter;
        mTabLayout.setupWithViewPager(themePavilionViewPager);

        // setupWithViewPager creates one tab per page, so every index below pavilionPages.size() has a
        // tab to customise.
        for (int i = 0; i < pavilionPages.size(); i++) {
            mTabLayout.getTabAt(i).setCustomView(createTabView(isDay));
        }

        // With a 1920 px screen and a 398 px sun, half the width is 199, so sunMinMargin = 640 -
        // 199 = 441 and sunMaxMargin = 1280 - 199 = 1081.
        float width = getResources().getDimension(R.dimen.M398);
        sunMinMargin = screenWidth / 3 - (int) (width / 2);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHomeSun.getLayoutParams();
        layoutParams.leftMargin = sunMinMargin;

        ivHomeSun.setLayoutParams(layoutParams);

        sunMaxMargin = (screenWidth * 2) / 3 - (int) (width / 2);

        //page达不到两页,所以只需要移动sunMinMargin-sunMaxMargin的距离
        if (pavilionPages.size() == 1) {
            // A single page moves the sun across the whole range, 640 px in the example above,
            // instead of dividing by zero.
            pageStep = sunMaxMargin - sunMinMargin;
        } else {
            //page步长
            pageStep = (sunMaxMargin - sunMinMargin) / (double) (pavilionPages.size() - 1);
        }

        themePavilionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Going idle clears lastScrollOffset, so the next drag starts with firstScroll
                // instead of comparing against a stale offset.
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    lastScrollOffset = -1;
                }
            }

            // Set by a drag or a page selection, and cleared when the settle animation starts, so
            // each settle starts the animation at most once.
            boolean scrolling = false;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, the sun moves by pageStep times the change in offset: with
                // pageStep 320, 0.20 to 0.25 moves it 16 px.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    if (lastScrollOffset != -1) {
                        if (firstScroll) {
                            firstScroll = false;
                            scrollingRight = positionOffset - lastScrollOffset > 0;
                        }
                        if (isScrollDirectionAllowed(positionOffset, lastScrollOffset)) {
                            int calOffset = (int) (pageStep * (positionOffset - lastScrollOffset));
                            // Changes of half a page or more are dropped. When the page position
                            // changes and the offset wraps from 0.95 to 0.02, the change is -0.93
                            // and gives -297 px, which falls outside ±160 and is not applied.
                            if (calOffset < pageStep / 2 && calOffset > -pageStep / 2) {
                                layoutParams.leftMargin += calOffset;
                                ivHomeSun.setLayoutParams(layoutParams);
                            }
                        } else {
                            scrollingRight = positionOffset - lastScrollOffset > 0;
                        }
                    } else {
                        firstScroll = true;
                    }
                    lastScrollOffset = positionOffset;
                } else if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    // Cancels pending sun messages and posted runnables, then animates toward
                    // sunMinMargin + pageStep * currentPage. The step count is 30 times
                    // translateX, half the page distance rounded up with a minimum of 1 (distance
                    // 1 or 2 gives 1, distance 3 gives 2). The per-step pixels are the integer
                    // quotient of the gap by that count: a 261 px gap over 30 steps moves 8 px per
                    // step, dropping the remainder.
                    if (scrolling) {
                        scrolling = false;
                        sunHandler.removeCallbacksAndMessages(null);
                        int translateX = 1;
                        if (currentPage > previousPage) {
                            if ((currentPage - previousPage) % 2 != 0) {
                                translateX = (currentPage - previousPage) / 2 + 1;
                            } else {
                                translateX = (currentPage - previousPage) / 2;
                            }
                        } else if (currentPage < previousPage) {
                            if ((previousPage - currentPage) % 2 != 0) {
                                translateX = (previousPage - currentPage) / 2 + 1;
                            } else {
                                translateX = (previousPage - currentPage) / 2;
                            }
                        }
                        //目标leftMargin和当前leftMargin的差值
                        double sunLeft = sunMinMargin + ((double) pageStep) * currentPage - layoutParams.leftMargin;
                        double duration = 30 * translateX;
                        int spcingPerHandler = (int) sunLeft / (int) duration;

                        Message message = new Message();
                        message.what = 10001;
                        message.arg1 = (int) duration;
                        message.arg2 = spcingPerHandler;
                        message.obj = layoutParams;
                        sunHandler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Also marks scrolling, so a page change that only settles, without a drag, still
                // starts the sun animation.
                scrolling = true;
                previousPage = currentPage;
                currentPage = position;
            }
        });

        HomeCloudAdapter cloudAdapter = new HomeCloudAdapter(this, placeholders, isDay);
        rvCloud.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCloud.setAdapter(cloudAdapter);

        // The cloud strip uses the same placeholders and theme as the back-level strip.
        rvCloud.start();

    }

    @SuppressLint("HandlerLeak")
    Handler sunHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 10001) {
                int cycle = msg.arg1;
                final int spacing = msg.arg2;
                final Object obj = msg.obj;
                if (obj instanceof RelativeLayout.LayoutParams) {
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) obj;

                    // 到达边界后不再继续移动
                    if (layoutParams.leftMargin + spacing > sunMaxMargin) {
                        layoutParams.leftMargin = sunMaxMargin;
                        cycle = 0;
                    } else if (layoutParams.leftMargin + spacing >= sunMinMargin) {
                        layoutParams.leftMargin += spacing;
                    } else {
                        layoutParams.leftMargin = sunMinMargin;
                        cycle = 0;
                    }
                    ivHomeSun.setLayoutParams(layoutParams);

                    // The next step is posted as a runnable that sends a new message. This is why
                    // the settle code clears both callbacks and messages before it starts a new
                    // animation.
                    if (cycle - 1 > 0) {
                        final int remaining = cycle;
                        sunHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 10001;
                                message.arg1 = remaining - 1;
                                message.arg2 = spacing;
                                message.obj = layoutParams;
                                sunHandler.sendMessage(message);
                            }
                        });
                    }

                }


            }

        }
    };

    @Override
    protected void onSecondaryInit() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A null content in the ZXing result means the scan was cancelled; any other content
            // goes to ScanManager.
            case IntentIntegrator.REQUEST_CODE:
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
                if (scanResult.getContents() == null) {
                    Logger.i("Cancelled scan");
                } else {
                    Logger.i("scan = " + scanResult.getContents());
                    ScanManager.getInstance().handleResult(scanResult.getContents());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerDownloadReceiver; setting the field to null prevents a second
        // unregister.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        // Removes the callback added in initData so the user manager stops calling into this
        // activity.
        MakerApp.getInstance().getUserManager().removeUserInfoCallback(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops and releases any Jzvd video players before the activity leaves the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the background music paused in onStop, and only when it is not already playing.
        if (!MusicPlayer.getInstance(this).isPlaying()) {
            MusicPlayer.getInstance(this).resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Rebuilds MakerApp from storage and config when its instance or user manager is missing,
        // before super.onStart runs.
        if (MakerApp.getInstance() == null || MakerApp.getInstance().getUserManager() == null) {
            initResources();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        MusicPlayer.getInstance(this).pause();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    //获取素材分类
    public void fetchBackLevelImages(final int type) {
        // Posts a JSON body of type, page 1 and page_size 50000 to getImages. A successful,
        // non-empty result is copied into ImageCache under the type; all other responses are sent
        // to ErrorReporter with the request parameters.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("page", "1");
        params.put("page_size", "50000");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        apiService.getImages(body).enqueue(new Callback<BaseListResponse<Image>>() {
            @Override
            public void onResponse(Call<BaseListResponse<Image>> call, Response<BaseListResponse<Image>> response) {
                BaseListResponse<Image> result = response.body();
                // Counts as success only with an HTTP success status, a non-null body and a body
                // code of 0.
                if (response.isSuccessful() && result != null && result.code == 0) {
                    if (result.data != null && result.data.size() > 0) {
                        ArrayList<Image> list = new ArrayList<>();
                        list.addAll(result.data);
                        ImageCache.getInstance().put(type, list);
                    } else {
                        // A code-0 reply with null or empty data is reported rather than cached,
                        // so ImageCache keeps whatever it held for this type.
                        ErrorReporter<String> report = new ErrorReporter<>();
                        report.report(response.toString() + " \n --> response.body().message == " + result.message + " \n --> response.body().code == " + result.code, null, new Gson().toJson(params));
                    }
                } else {
                    ErrorReporter<String> report = new ErrorReporter<>();
                    // The body can be null here, so message and code are read only when result is
                    // non-null and are printed as null otherwise.
                    report.report(response.toString() + " \n --> response.body().message == " + (result != null ? result.message : null) + " \n --> response.body().code == " + (result != null ? result.code : null), null, new Gson().toJson(params));
                }
            }

            @Override
            public void onFailure(Call<BaseListResponse<Image>> call, Throwable throwable) {

            }
        });
    }

}
