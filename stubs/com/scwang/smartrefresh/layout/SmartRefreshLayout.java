/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registry; 2.x
 * moved package): a layout around one scrolling view. Pulling down while the view is at its top
 * refreshes, pulling up while it is at its end loads more, each only while enabled; no header or
 * footer animation is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int pullDistance;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four touch slops of drag trigger here; the library compares the drag with the header's
        // or footer's height.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would; false when refresh is off or one is running. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        // The listener runs at once inside this call; the library calls it only after the header
        // has animated into place.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Shows the refresh state without telling the listener. */
    public boolean autoRefreshAnimationOnly() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the first child is watched; the library also accepts header and footer views as
        // children.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null || refreshing || loading) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > pullDistance && enableRefresh && !content.canScrollVertically(-1))
                    || (dy < -pullDistance && enableLoadMore && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && !loading) {
            float dy = event.getY() - downY;
            if (dy > pullDistance && enableRefresh) {
                autoRefresh();
            } else if (dy < -pullDistance && enableLoadMore) {
                loading = true;
                if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
