/*
 * Stand-in for MagicIndicator's CommonNavigator (library not served): a horizontally scrolling row of the adapter's
 * titles with its indicator drawn under the selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titles = new LinearLayout(context);
        content.addView(titles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Only stores the adapter, and titles appear only when build runs, so an adapter set
        // afterwards stays unseen; the library rebuilds when an adapter is set after attaching.
        this.adapter = adapter;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Called when the indicator takes this navigator: adds one title per page and the indicator, selects page 0. */
    public void build() {
        titles.removeAllViews();
        ViewGroup content = (ViewGroup) titles.getParent();
        if (content.getChildCount() > 1) content.removeViewAt(1);
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        if (titles.getChildCount() > 0) onPageSelected(0);
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.getChildCount() || position == selected) return;
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        final View target = titles.getChildAt(position);
        if (indicator != null) indicator.onPageSelected(target);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo((int) (target.getLeft() + target.getWidth() / 2f - getWidth() * scrollPivotX), 0);
            }
        });
    }
}
