/*
 * Builds each pager page on demand as a horizontal row of pavilion cards, from a list already
 * split into pages. instantiateItem inflates one card per pavilion on that page and loads its
 * picture through getFilePath. It returns the row itself as the page key, which is why
 * isViewFromObject compares by identity and destroyItem can remove the key as a view.
 */
package com.telritra.android.maker.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;

import java.util.List;

/**
 * The home screen's pavilions, a page of up to three side by side; a tap on one goes to the
 * listener. A closed pavilion is shown faded.
 */
public class ThemePavilionPagerAdapter extends PagerAdapter {

    public interface OnPavilionClickListener {
        void onPavilionClick(SchoolPavilionBean bean);
    }

    /**
     * Each inner list is one page, and the outer list's size is the page count.
     */
    private final List<List<SchoolPavilionBean>> pages;
    private final Context context;
    private final OnPavilionClickListener listener;

    public ThemePavilionPagerAdapter(List<List<SchoolPavilionBean>> pages, Context context, OnPavilionClickListener listener) {
        this.pages = pages;
        this.context = context;
        this.listener = listener;
    }

    /** The URL of the pavilion's file of the type (SchoolPavilionBean.FILE_TYPE_*), or null. */
    public String getFilePath(int fileType, SchoolPavilionBean bean) {
        // Passes the request through to the bean, so an unknown type gives whatever the bean
        // returns.
        return bean.getFilePath(fileType);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new LinearLayout is horizontal by default, so the cards of a page sit side by side.
        LinearLayout page = new LinearLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final SchoolPavilionBean bean : pages.get(position)) {
            View item = inflater.inflate(R.layout.item_theme_pavilion, page, false);
            ImageView image = item.findViewById(R.id.item_image);
            // Only the picture file type is shown on the card.
            Glide.with(context).load(getFilePath(SchoolPavilionBean.FILE_TYPE_PICTURE, bean)).into(image);
            ((TextView) item.findViewById(R.id.item_name)).setText(bean.getPavilionName());
            // Only isOpen equal to 1 is drawn fully; any other value draws the card at half
            // opacity, and it stays tappable.
            item.setAlpha(bean.getIsOpen() == 1 ? 1f : 0.5f);
            // listener must not be null; taps on closed pavilions reach it too, so it decides what
            // happens for a closed one.
            item.setOnClickListener(v -> listener.onPavilionClick(bean));
            page.addView(item);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
