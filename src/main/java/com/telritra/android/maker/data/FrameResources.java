package com.telritra.android.maker.data;

import com.telritra.android.maker.R;

/** The button pictures that show an editor setting's value. */
public class FrameResources {

    /** Star multiple 1 to 20, at index multiple - 1. */
    public static final int[] starsMultipleBackgrounds = {
            R.drawable.btn_stars_multiple_1, R.drawable.btn_stars_multiple_2, R.drawable.btn_stars_multiple_3,
            R.drawable.btn_stars_multiple_4, R.drawable.btn_stars_multiple_5, R.drawable.btn_stars_multiple_6,
            R.drawable.btn_stars_multiple_7, R.drawable.btn_stars_multiple_8, R.drawable.btn_stars_multiple_9,
            R.drawable.btn_stars_multiple_10, R.drawable.btn_stars_multiple_11, R.drawable.btn_stars_multiple_12,
            R.drawable.btn_stars_multiple_13, R.drawable.btn_stars_multiple_14, R.drawable.btn_stars_multiple_15,
            R.drawable.btn_stars_multiple_16, R.drawable.btn_stars_multiple_17, R.drawable.btn_stars_multiple_18,
            R.drawable.btn_stars_multiple_19, R.drawable.btn_stars_multiple_20};

    /** A video's frame type 1, 2 at index value - 1. */
    public static final int[] FRAME_DRAWABLES = {R.drawable.btn_frame_type_first, R.drawable.btn_frame_type_last};

    /** Click limit: unlimited at 0, 1 to 9 at their own index. */
    public static final int[] BACKGROUND_RESOURCES = {
            R.drawable.btn_click_limit_0, R.drawable.btn_click_limit_1, R.drawable.btn_click_limit_2,
            R.drawable.btn_click_limit_3, R.drawable.btn_click_limit_4, R.drawable.btn_click_limit_5,
            R.drawable.btn_click_limit_6, R.drawable.btn_click_limit_7, R.drawable.btn_click_limit_8,
            R.drawable.btn_click_limit_9};

    /** A video's play type 1, 2 at index value - 1. */
    public static final int[] PLAY_TYPE_RESOURCES = {R.drawable.btn_play_type_right_now, R.drawable.btn_play_type_on_click};
}
