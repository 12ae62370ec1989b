/*
 * Base page that inflates getLayoutId and runs initViews and initListeners as soon as the view
 * exists, but runs initData only on the first onResume after that. The flags are reset with every
 * new view, so a page whose view is rebuilt loads its data again. When the view is destroyed, the
 * page drops posted runnables and unregisters from EventBus if a subclass registered it.
 */
package com.telritra.android.maker.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A page that builds its views at once (initViews, initListeners) but loads its data (initData)
 * only when it is first shown: in a pager that resumes only its current page, on its first resume.
 */
public abstract class LazyFragment<P> extends Fragment {

    /**
     * Main-thread handler for postDelayed; all of its pending work is removed in onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dataLoaded;
    private boolean destroyed;

    protected abstract int getLayoutId();

    protected void initViews(View contentView) {
    }

    protected abstract void initListeners();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a view rebuilt from the back stack gets initData again on
        // its next resume.
        destroyed = false;
        dataLoaded = false;
        initViews(view);
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from another screen, do not reload data.
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    /** True while the page is not the one shown (not resumed, hidden, or without its views). */
    protected boolean isInvisibleToUser() {
        return !isResumed() || isHidden() || getView() == null;
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    /** Runs on the main thread after the delay, unless the views are destroyed first. */
    protected void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        // Removes every runnable still waiting, so none of them runs against a view that no longer
        // exists.
        handler.removeCallbacksAndMessages(null);
        // Subclasses register themselves as needed; the check avoids the error EventBus gives for
        // unregistering an unregistered object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
