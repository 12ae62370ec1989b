/*
 * Confirmation dialog for unlocking the selected themes. The message shows how many are selected.
 * The positive button hands them to UnlockThemePresenter, and the dialog stays open until the
 * presenter calls onUnlocked. That call informs the optional listener and closes the dialog. The
 * negative button only closes it.
 */
package com.telritra.android.maker.ui.fragment.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.TopicSelectedStatus;
import com.telritra.android.maker.presenter.theme.UnlockThemePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks to unlock the themes picked in select mode; its presenter unlocks them.
 */
public class FragmentDialogUnlockTheme extends DialogFragment {

    public interface OnUnlockListener {
        void onUnlocked(List<TopicSelectedStatus> statuses);
    }

    /**
     * Starts empty, so the message reads 0 if setTopicStatuses is never called.
     */
    private List<TopicSelectedStatus> statuses = new ArrayList<>();
    private OnUnlockListener listener;
    private UnlockThemePresenter presenter;

    public static FragmentDialogUnlockTheme newInstance() {
        return new FragmentDialogUnlockTheme();
    }

    public void setTopicStatuses(List<TopicSelectedStatus> statuses) {
        this.statuses = statuses;
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    public void setPresenter(UnlockThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_theme_confirm, container, false);
        ((TextView) view.findViewById(R.id.dialog_theme_message)).setText("解锁选中的 " + statuses.size() + " 个主题？");
        ((TextView) view.findViewById(R.id.dialog_theme_negative)).setText("取消");
        ((TextView) view.findViewById(R.id.dialog_theme_positive)).setText("解锁");
        view.findViewById(R.id.dialog_theme_negative).setOnClickListener(v -> dismiss());
        // Needs the presenter set beforehand. The dialog does not close here; closing waits for
        // onUnlocked.
        view.findViewById(R.id.dialog_theme_positive).setOnClickListener(v -> presenter.unlockTopics(statuses));
        return view;
    }

    /** The presenter's answer: the themes are unlocked. */
    public void onUnlocked(List<TopicSelectedStatus> unlocked) {
        // The listener is optional; without one the dialog only closes.
        if (listener != null) {
            listener.onUnlocked(unlocked);
        }
        // The answer can arrive after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }
}
