/*
 * Dialog with one JzvdStd player and a text row per attached video. The first video is set up at
 * once, and tapping a row loads that video into the same player. On any dismissal all Jzvd players
 * are released before the optional close listener is told.
 */
package com.telritra.android.maker.ui.fragment.language;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.AttachFiles;

import java.util.ArrayList;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays a theme's attached videos: the first at once, the others from the list below it. The
 * listener hears when the player closes.
 */
public class FragmentVideoPlay extends DialogFragment {

    public interface OnCloseListener {
        void onClose();
    }

    private final ArrayList<AttachFiles> videos;
    private final OnCloseListener listener;

    /**
     * The framework recreates fragments through this constructor. After recreation the list is
     * empty and there is no listener, so nothing is shown or reported.
     */
    public FragmentVideoPlay() {
        this(new ArrayList<>(), null);
    }

    public FragmentVideoPlay(ArrayList<AttachFiles> videos, OnCloseListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play, container, false);
        JzvdStd player = view.findViewById(R.id.video_play_player);
        LinearLayout list = view.findViewById(R.id.video_play_list);
        // Rows are numbered from 1: three videos give "视频1" to "视频3", each bound to its own file
        // path.
        for (int i = 0; i < videos.size(); i++) {
            AttachFiles video = videos.get(i);
            TextView item = new TextView(getContext());
            item.setPadding(16, 8, 16, 8);
            item.setText("视频" + (i + 1));
            item.setOnClickListener(v -> player.setUp(video.getFile_path(), ""));
            list.addView(item);
        }
        // With no videos the player stays empty, but the list and the close button still work.
        if (!videos.isEmpty()) {
            player.setUp(videos.get(0).getFile_path(), "");
        }
        view.findViewById(R.id.video_play_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Release comes first, so playback stops even if the listener opens something else.
        Jzvd.releaseAllVideos();
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onClose();
        }
    }
}
