/*
 * Shows one make page per pavilion in a ViewPager with a scrolling tab strip above it. initViews
 * reads the pavilion list from the school manager and builds a name list and a fragment list in
 * the same order. It binds both the tab navigator and the pager adapter to these lists. Tab clicks
 * and page swipes both update currentPosition, which the create-theme button uses to reach the
 * fragment on screen.
 */
package com.telritra.android.maker.ui.activity.make;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telritra.android.maker.MakerApp;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.ui.fragment.make.FragmentMakeHome;
import com.telritra.android.maker.widget.indicator.ScaleTransitionPagerTitleView;
import com.telritra.android.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abstracts.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 制作页面，每个展馆对应一个子Fragment
 */
public class MakeActivity extends BaseActivity {

    @BindView(5001)
    RelativeLayout btnBackHome;
    @BindView(6241)
    MagicIndicator mdHomeMake;
    @BindView(6710)
    TextView tvCreateTheme;
    @BindView(6994)
    ViewPager vpHome;

    /**
     * Serves fragments from the shared pavilionFragments list by position, while getCount reads
     * pavilionNames, so both lists must stay the same length; initViews fills them in one loop.
     */
    class MakePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MakePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return pavilionNames.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager restores its own fragment instances; keep the list in step.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the restored instance back into the list means onClickView calls createTheme
            // on the fragment actually displayed, not on an unattached one from newInstance.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment with this id, so a page finds its fragment
            // again after recreation as long as the pavilion order is unchanged.
            return position;
        }
    }

    /**
     * Filled once in initViews in pavilion order; index i of each list refers to the same
     * pavilion.
     */
    private List<String> pavilionNames = new ArrayList<>();
    private List<Fragment> pavilionFragments = new ArrayList<>();
    /**
     * Index of the page on screen, set by tab clicks and page changes and read by the create-theme
     * button; starts at the first page.
     */
    private int currentPosition = 0;
    private List<SchoolPavilionBean> pavilions;


    @Override
    protected void initListeners() {
        // If this runs before initViews fills the lists, the size is 0.
        // initViews sets the limit again once they are filled.
        vpHome.setOffscreenPageLimit(pavilionNames.size());
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mdHomeMake.onPageSelected(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make;
    }

    @Override
    protected void initData(Bundle instance) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // An empty pavilion list leaves both the tab strip and the pager without pages.
        pavilions = MakerApp.getInstance().getSchoolManager().getPavilions();
        for (SchoolPavilionBean pavilion : pavilions) {
            pavilionNames.add(pavilion.getPavilionName());
            pavilionFragments.add(FragmentMakeHome.newInstance(pavilion.getPavilionId()));
        }
        mdHomeMake.setBackgroundColor(Color.WHITE);
        //配置导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check guards the navigator's count; pavilionNames is set when the field
                // is declared and is never reassigned.
                return pavilionNames == null ? 0 : pavilionNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1); // 线条宽度模式
                indicator.setRoundRadius(getResources().getDimension(R.dimen.M4)); // 圆角
                indicator.setColors(getResources().getColor(R.color.color_indicator_line));
                indicator.setLineHeight(getResources().getDimension(R.dimen.M8)); // 线条高度
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.color_indicator_normal)); // 未选中颜色
                titleView.setSelectedColor(getResources().getColor(R.color.color_indicator_selected)); // 选中颜色
                titleView.setTextSize(getResources().getDimension(R.dimen.F17)); // 字体大小
                titleView.setText(pavilionNames.get(index));
                // A tab click sets currentPosition at once and moves the pager, which then reports
                // the same index through onPageSelected.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = index;
                        vpHome.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mdHomeMake.setNavigator(commonNavigator);
        //贴合viewpager
        MakePagerAdapter adapter = new MakePagerAdapter(getSupportFragmentManager(), pavilionFragments);
        vpHome.setAdapter(adapter);
        ViewPagerHelper.bind(mdHomeMake, vpHome);
        // Keeps every pavilion page in memory, so switching tabs never destroys and recreates a
        // page.
        vpHome.setOffscreenPageLimit(pavilionFragments.size());

    }

    @OnClick({5001, 6710})
    public void onClickView(View view) {
        // The two bound views are told apart by reference; the create button calls createTheme on
        // the fragment of the page currently shown.
        if (view == btnBackHome) {
            finish();
        } else if (view == tvCreateTheme) {
            ((FragmentMakeHome) pavilionFragments.get(currentPosition)).createTheme();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

}
