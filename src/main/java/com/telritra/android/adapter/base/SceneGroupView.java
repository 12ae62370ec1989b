/*
 * Each callback receives the parent view group, the pressed item's view, its position in the list
 * and that item's data of type T.
 */
package com.telritra.android.adapter.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Taps and long presses on the items of a list.
 */
public interface SceneGroupView<T> {

    void onItemClick(ViewGroup parent, View view, int position, T data);

    boolean onItemLongClick(ViewGroup parent, View view, int position, T data);
}
