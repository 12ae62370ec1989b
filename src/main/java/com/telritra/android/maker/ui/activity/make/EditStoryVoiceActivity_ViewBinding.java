/*
 * Wires three views of an EditStoryVoiceActivity onto its fields and routes clicks on the
 * add-voice button to editVoice, and unbind undoes both. The constructor needs the activity's
 * layout to be present in source, because each lookup is required and Butter Knife throws when an
 * id is missing. unbind may run only once: it nulls target, and a second call throws.
 */
package com.telritra.android.maker.ui.activity.make;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;
import com.telritra.android.maker.widget.GuideBar;

/**
 * Binds EditStoryVoiceActivity's edit area, guide bar and element list (by name; the activity's
 * annotations keep their numeric ids); the voice button calls editVoice.
 */
public class EditStoryVoiceActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind. After that it is null, which is how a repeated unbind is detected.
     */
    private EditStoryVoiceActivity target;
    /**
     * Kept only so unbind can detach the listener set on it.
     */
    private View voiceView;

    @UiThread
    public EditStoryVoiceActivity_ViewBinding(final EditStoryVoiceActivity target, View source) {
        this.target = target;
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", RelativeLayout.class);
        target.guideBar = Utils.findRequiredViewAsType(source, R.id.guideBar, "field 'guideBar'", GuideBar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecycleView'", RecyclerView.class);
        voiceView = Utils.findRequiredView(source, R.id.btn_add_voice, "method 'editVoice'");
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still being handled, so rapid taps call editVoice once.
        voiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editVoice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditStoryVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editLayout = null;
        target.guideBar = null;
        target.mRecycleView = null;
        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        voiceView.setOnClickListener(null);
        voiceView = null;
    }
}
