package com.ixvono.islamicsongs.utils;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list's last row comes into view and no page is loading. An
 * empty list never asks, since there is no first page yet.
 */
public abstract class LoadMoreDataListener implements AbsListView.OnScrollListener {

    private boolean loading;

    public abstract void loadMore();

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }
}
