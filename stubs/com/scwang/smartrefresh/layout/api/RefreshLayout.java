/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, not served by the
 * registry): the calls the app makes on a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Only two methods here; the library's interface also declares the setters and autoRefresh.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
