/*
 * Adds nothing to RecyclerView; the two constructors let it be created in code and inflated from
 * XML layouts, where the attribute set is passed in.
 */
package com.telritra.android.maker.widget.recylerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's list view: a RecyclerView that RecyclerViewHelper sets up.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
