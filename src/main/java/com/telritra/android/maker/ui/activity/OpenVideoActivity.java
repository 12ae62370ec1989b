/*
 * Shows a full-screen opening video, then moves to the home screen. It waits for the container's
 * first layout to learn its size, adds a VideoView of that size, and plays either a downloaded
 * file recorded by the app's file manager or a raw resource chosen by package name. A mask view
 * covers the screen until the player is prepared. The video's completion, or any playback error,
 * leads to gotoHome, which initializes the app if needed, opens HomeActivity and finishes. An
 * error also deletes the downloaded file, so a later launch falls back to the bundled video.
 */
package com.telritra.android.maker.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.PermissionUtils;
import com.telritra.android.maker.R;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.utils.AppConfig;

import java.io.File;

public class OpenVideoActivity extends BaseStartActivity {
    /**
     * Created in playVideo rather than bound from the layout, so it is null until the first layout
     * pass has run.
     */
    VideoView videoView;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * Container size in pixels, zero until onGlobalLayout copies it in.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Covers the screen while the video loads; it is hidden 300 ms after the player is prepared.
     */
    @BindView(R.id.mask)
    View mask;

    @Override
    protected void registerEvents(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // Width and height read zero before layout, so playback waits for the first global layout
        // pass.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onGlobalLayout() {

                //判断版本,进行移除监听方法
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener is removed on its first call so playVideo runs once;
                    // playVideo's addView triggers another layout pass, which would otherwise add
                    // a second VideoView. Before JELLY_BEAN only the older removal method exists.
                    container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                //宽高
                viewWidth = container.getWidth();
                viewHeight = container.getHeight();

                //获取到宽高后，调用播放视频的方法
                playVideo();
            }
        });
    }

    private void playVideo() {
        // 视频分辨率宽高比
        float videoRatio = (float) 2160 / 1080;

        // 手机规格宽高比
        float rate = (float) viewWidth / (float) viewHeight;

        //判断适配
        int need;
        if (rate < videoRatio) {
            need = -1;
        } else if (rate == videoRatio) {
            need = 0;
        } else {
            need = 1;
        }
        videoView = new VideoView(this);

        //把VideoView添加到了外层的RelativeLayout中
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // -1 is the value of RelativeLayout.TRUE, so the view is centred in the container at the
        // container's exact size.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        container.addView(videoView, layoutParams);

        // 设置监听器，一般为播放完毕监听，视频错误监听等
        setVideoListeners();

        // A downloaded file is used only if it exists and is non-empty; a missing or zero-length
        // file plays the bundled video instead.
        SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
        if (fileBean != null) {
            if (FileUtils.isFileExists(fileBean.getLocalPath()) && new File(fileBean.getLocalPath()).length() > 0) {
                videoView.setVideoPath(fileBean.getLocalPath());
            } else {
                Uri uri;
                // The first matching test wins, so a package name containing both duofen and ethan
                // plays the duofen video, and any other name gets the default one. The URI ends
                // with the integer resource id, written as its digits after /raw/.
                if (getPackageName().contains("com.telritra.se.android.")) {
                    uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_se);
                } else if (getPackageName().contains("duofen")) {
                    uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_duo_fen);
                } else if (getPackageName().contains("ethan")) {
                    uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_ethan);
                } else {
                    uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open);
                }
                videoView.setVideoPath(uri.toString());
            }
        } else {
            // Same package-name choice as above, used when the file manager has no opening-video
            // record at all.
            Uri uri;
            if (getPackageName().contains("com.telritra.se.android.")) {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_se);
            } else if (getPackageName().contains("duofen")) {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_duo_fen);
            } else if (getPackageName().contains("ethan")) {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open_ethan);
            } else {
                uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.open);
            }
            videoView.setVideoPath(uri.toString());
        }

        // start is called straight after the path is set; VideoView begins playing once the player
        // has finished preparing.
        videoView.start();
    }

    private void setVideoListeners() {
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. The downloaded file is deleted so the next launch uses the bundled video.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.stopPlayback();
                SchoolFileBean fileBean = MakerApp.getInstance().getFileManager().getOpenVideoFile();
                if (fileBean != null) {
                    FileUtils.deleteFile(new File(fileBean.getLocalPath()));
                }
                gotoHome();
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The mask is hidden 300 ms after preparation. The isDestroyed check skips this
                // when the activity has gone away in the meantime.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            mask.setVisibility(View.GONE);
                        }
                    }
                }, 300);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set first so isFinished reports true. Navigation also needs
                        // canEnterHome from the base class to return true.
                        finished = true;
                        if (isFinished() && canEnterHome()) {
                            gotoHome();
                        }
                    }
                });
            }
        });
    }

    /**
     * Picks the app's storage root: the external storage directory when it is mounted and storage
     * permission is granted, otherwise the app-private files directory. It then initializes
     * MakerApp with that root and the configured base and resource URLs.
     */
    private void initStoragePath() {
        String path;
        if (PermissionUtils.isExternalStorageMounted() && PermissionUtils.hasStoragePermission(this)) { // 有SD卡
            path = Environment.getExternalStorageDirectory().getPath();
        } else {
            path = getFilesDir().getPath();
        }

        MakerApp.init(getApplicationContext(), path, AppConfig.getInstance().getBaseUrl(), AppConfig.getInstance().getResourceUrl());
    }

    /**
     * Set only when the video completes; read through isFinished.
     */
    private boolean finished = false;

    protected boolean isFinished() {
        return finished;
    }

    @Override
    protected void gotoHome() {
        // If the app object or its user manager is missing, MakerApp is initialized first so
        // HomeActivity finds it ready. finish removes this screen, so Back does not return to the
        // video.
        if (MakerApp.getInstance() == null || MakerApp.getInstance().getUserManager() == null) {
            initStoragePath();
        }

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
