/*
 * Wires StoryListActivity to its layout. Each field gets its view by id, and the copy and paste
 * buttons get debounced click handlers that call copyStory and pasteStory on the activity. The two
 * button views are also kept in this object, so unbind can detach their listeners after clearing
 * the activity's fields. The constructor must run before any of those fields are read, and unbind
 * may run only once.
 */
package com.telritra.android.maker.ui.activity.make;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.GuideBar;

/**
 * Binds StoryListActivity's guide bar, header, buttons and grid; copy and paste call copyStory and
 * pasteStory.
 */
public class StoryListActivity_ViewBinding implements Unbinder {
    private StoryListActivity target;
    /**
     * Kept apart from target.btnCopy, which unbind nulls first, so the listener can still be
     * removed afterwards.
     */
    private View copyView;
    private View pasteView;

    @UiThread
    public StoryListActivity_ViewBinding(final StoryListActivity target, View source) {
        this.target = target;
        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guide_bar, "field 'guideBar'", GuideBar.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_scene_preview, "field 'mRecycleView'", RecyclerView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // The description names both the field and the method, so the error for a missing view
        // mentions both.
        View view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'copyStory'");
        target.btnCopy = view;
        copyView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap calls copyStory once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyStory();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_paste, "field 'btnPaste' and method 'pasteStory'");
        target.btnPaste = view;
        pasteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pasteStory();
            }
        });
        // Clone and edit are bound here without click handlers.
        target.btnClone = Utils.findRequiredView(source, R.id.btn_clone, "field 'btnClone'");
        target.btnEdit = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.guideBar = null;
        target.ivThumb = null;
        target.tvName = null;
        target.tvTime = null;
        target.mRecycleView = null;
        target.tvInfo = null;
        target.btnCopy = null;
        target.btnPaste = null;
        target.btnClone = null;
        target.btnEdit = null;
        // Removing the listeners drops the anonymous handlers, and with them their captured
        // reference to the activity.
        copyView.setOnClickListener(null);
        copyView = null;
        pasteView.setOnClickListener(null);
        pasteView = null;
    }
}
