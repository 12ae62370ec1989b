/*
 * Binds MakeActivity's back button, create-theme text, indicator and view pager. Both clickable
 * views send their clicks to a single onClickView, which gets the clicked view so it can tell the
 * two apart. Each clickable view is looked up once and then cast, so the same View object serves
 * as both the field and the listener's source. unbind nulls the four fields and detaches both
 * listeners, and it throws if called a second time.
 */
package com.telritra.android.maker.ui.activity.make;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telritra.android.maker.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds MakeActivity's views by name (the numeric ids in its annotations are those of an older R)
 * and sends the back and create-theme clicks to onClickView.
 */
public class MakeActivity_ViewBinding implements Unbinder {
    private MakeActivity target;

    private View backView;
    private View createView;

    @UiThread
    public MakeActivity_ViewBinding(final MakeActivity target, View source) {
        this.target = target;

        // view is reused for both clickable lookups. backView and createView keep the references
        // that unbind needs later.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back_home, "field 'btnBackHome' and method 'onClickView'");
        // castView checks the class of the view just found. A view of another class fails here,
        // and the message carries the field description.
        target.btnBackHome = Utils.castView(view, R.id.btn_back_home, "field 'btnBackHome'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, so onClickView can branch on its id.
                target.onClickView(p0);
            }
        });
        target.mdHomeMake = Utils.findRequiredViewAsType(source, R.id.md_home_make, "field 'mdHomeMake'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.tv_create_theme, "field 'tvCreateTheme' and method 'onClickView'");
        target.tvCreateTheme = Utils.castView(view, R.id.tv_create_theme, "field 'tvCreateTheme'", TextView.class);
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is read into a local and the field cleared before the views are released, so
        // the null check above catches any later call.
        MakeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnBackHome = null;
        target.mdHomeMake = null;
        target.tvCreateTheme = null;
        target.vpHome = null;
        // Detaching both listeners releases the anonymous classes that capture target.
        backView.setOnClickListener(null);
        backView = null;
        createView.setOnClickListener(null);
        createView = null;
    }
}
