/*
 * Connects views found in the given source view to fields of a StoryGroupListActivity, and clears
 * them again later. The constructor looks up each view by id and fails if one is missing or, for
 * typed fields, of another type. unbind sets every field back to null and may run only once.
 */
package com.telritra.android.maker.ui.activity.make;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.GuideBar;

/**
 * Binds StoryGroupListActivity's guide bar, header, buttons and grid.
 */
public class StoryGroupListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; a null value marks the bindings as already
     * cleared.
     */
    private StoryGroupListActivity target;

    @UiThread
    public StoryGroupListActivity_ViewBinding(StoryGroupListActivity target, View source) {
        this.target = target;
        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // btnEdit and btnClone are bound as plain Views, and no click handler is attached to them
        // here.
        target.btnEdit = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnClone = Utils.findRequiredView(source, R.id.btn_clone, "field 'btnClone'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoryGroupListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity fields, so a second unbind hits the check above and throws.
        this.target = null;
        target.guideBar = null;
        target.mRecycleView = null;
        target.ivThumb = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvInfo = null;
        target.btnEdit = null;
        target.btnClone = null;
    }
}
