/*
 * Gives every XRecyclerView the same setup through one shared instance.
 */
package com.telritra.android.maker.utils;

import com.telritra.android.maker.widget.recylerview.XRecyclerView;

/**
 * Sets up the app's lists alike: rows changed in place are redrawn without the change animation.
 */
public class RecyclerViewHelper {

    private static final RecyclerViewHelper instance = new RecyclerViewHelper();

    public static RecyclerViewHelper getInstance() {
        return instance;
    }

    public void setup(XRecyclerView recyclerView) {
        // Promises that adapter changes do not change the list's own size, which spares a relayout
        // of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }
}
