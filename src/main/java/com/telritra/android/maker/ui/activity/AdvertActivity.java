/*
 * Shows full-screen adverts from the "attachFiles" parcelable list in the launching intent.
 * initData checks the extras, then showAdvertFiles keeps only the files whose target fits the
 * client type in MakerApp's config and shows each kept file by its type string. GIFs and images
 * load through Glide, audio plays in a MediaPlayer that is created on first use, and video plays
 * in the VideoView. The close button and Back post ADVERT_CLOSED on EventBus before finishing, but
 * the end of a video finishes the activity without that event. onDestroy stops and releases the
 * player.
 */
package com.telritra.android.maker.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.telritra.android.bean.BaseEvent;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.data.bean.network.AttachFiles;
import com.telritra.android.utils.EventType;
import com.telritra.android.utils.Logger;
import com.telritra.android.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvertActivity extends BaseLoginedActivity {


    /**
     * These three views are bound by id; initViews hides all of them, and showAdvertFiles shows
     * only those whose type appears.
     */
    @BindView(R2.id.mVideoView) VideoView mVideoView;
    @BindView(R2.id.mContentImg) ImageView mContentImg;
    @BindView(R2.id.mGifView) ImageView mGifView;

    /**
     * Created on the first audio file and reused for later ones; released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    // 广告按类型显示
    private void showAdvertFiles(ArrayList<AttachFiles> attachFiles) {
        // This client type is matched against each file's target in the filter below.
        int engineType = MakerApp.getInstance().getConfig().getClient().type;

        List<AttachFiles> mFiles = new ArrayList<>(); // 待处理的广告列表

        // Target 1 is kept for every client type. Target 2 is kept only when the type is 1, target
        // 3 only when it is 3, and target 4 only when it is 2. For example, with type 2 and
        // targets [1, 2, 4], the first and third files are kept.
        for(int i=0;i<attachFiles.size();i++){
            // Each file is logged as JSON, with a new Gson instance built per item.
            Logger.log("广告资源-------"+new Gson().toJson(attachFiles.get(i)));
            if(attachFiles.get(i).getTarget() == 1){ // 通用广告
                mFiles.add(attachFiles.get(i));
            } else if (engineType == 1 && attachFiles.get(i).getTarget() == 2) {
                mFiles.add(attachFiles.get(i));
            } else  if (engineType == 3 && attachFiles.get(i).getTarget() == 3) {
                mFiles.add(attachFiles.get(i));
            } else if (engineType == 2 && attachFiles.get(i).getTarget() == 4) {
                mFiles.add(attachFiles.get(i));
            }
        }

        // Kept files are handled in list order. A later file of the same type goes to the same
        // view or player and replaces the earlier one.
        for(int i=0;i<mFiles.size();i++){
            // A type string other than "1" to "5" matches no case, so that file is skipped
            // silently.
            switch (mFiles.get(i).getType()) {
                case "1": // gif格式
                    mGifView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(mFiles.get(i).getFile_path())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mGifView);
                    break;
                case "2": // 图片
                    mContentImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(mFiles.get(i).getFile_path())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mContentImg);
                    break;
                case "3": // 音频
                    String audioPath = mFiles.get(i).getFile_path();
                    // An empty audio path returns from the whole method, so files after it in the
                    // list are not shown.
                    if (TextUtils.isEmpty(audioPath)) return;
                    // 初始化播放器
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    try {
                        // reset() returns a reused player to its idle state so setDataSource can
                        // be called again.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioPath);
                        // prepareAsync() returns at once, and playback starts when the source is ready.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // A failing data source is only printed; the loop goes on to the next
                        // file.
                        e.printStackTrace();
                    }
                    break;
                case "4": //视频
                // Types "4" and "5" fall through to the same video handling.
                case "5":
                    Uri uri = Uri.parse(mFiles.get(i).getFile_path());
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setMediaController(new MediaController(this));
                    // Video completion calls finish() directly, so ADVERT_CLOSED is not posted on
                    // this path.
                    mVideoView.setOnCompletionListener(new PlaybackCompletionListener());
                    mVideoView.setVideoURI(uri);
                    mVideoView.start();
                    break;
            }
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // All media views start hidden, and each is made visible by the type it shows.
        mVideoView.setVisibility(View.GONE);
        mContentImg.setVisibility(View.GONE);
        mGifView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert;
    }


    @OnClick(R2.id.mClose)
    public void closeAdvert() {
        // Routed through onBackPressed so the close event is posted before finishing.
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 播放广告
        if (null == getIntent().getExtras()) {
            ToastUtils.show(this, "获取资源失败");
            finish();
            return;
        }
        ArrayList<AttachFiles> attachFiles = getIntent().getExtras().getParcelableArrayList("attachFiles");

        if (attachFiles == null || attachFiles.isEmpty()) {
            ToastUtils.show(this, "获取资源失败");
            finish();
            return;
        }

        showAdvertFiles(attachFiles);
    }

    @Override
    public void onBackPressed() {
        // Listeners receive ADVERT_CLOSED with a null payload before the activity finishes.
        EventBus.getDefault().post(new BaseEvent(EventType.ADVERT_CLOSED, null));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and the full-screen flag are set before super.onCreate, because
        // Android rejects window features requested after content is added. Any failure of the
        // request is ignored.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignore) {
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only a playing player, then always releases it; the field keeps the released
        // instance.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }

    }
}
