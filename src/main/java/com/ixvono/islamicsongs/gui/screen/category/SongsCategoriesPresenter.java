/*
 * Loads song categories for a SongsCategoriesView. Without a network it shows a no-internet error.
 * Otherwise it shows progress, fetches from Api, and on success appends a bookmarks entry to the
 * returned list before showing it. The list is kept so refreshList can later update that entry's
 * bookmarked count. Both callbacks check isDetachView, so a destroyed screen is not touched.
 */
package com.ixvono.islamicsongs.gui.screen.category;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.basemvp.BasePresenter;
import com.ixvono.islamicsongs.data.local.DbUtils;
import com.ixvono.islamicsongs.data.model.category.CategoriesResponse;
import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.data.netowrk.Api;
import com.ixvono.islamicsongs.data.netowrk.ConnectionListener;
import com.ixvono.islamicsongs.data.netowrk.ConnectionResponse;

import java.util.List;

class SongsCategoriesPresenter extends BasePresenter<SongsCategoriesView> {

    private List<Category> categories;

    SongsCategoriesPresenter(SongsCategoriesView view) {
        super(view);
    }

    void loadCategories() {
        if (!view.isInternetAvailable()) {
            view.hideDataLayout();
            view.showErrorViewText(R.string.no_internet_connection);
        } else {
            view.showProgress();
            Api.getSongsCategories(new ConnectionListener<CategoriesResponse>() {
                @Override
                public void onSuccess(ConnectionResponse<CategoriesResponse> connectionResponse) {
                    if (!isDetachView()) {
                        view.hideProgress();
                        view.showDataLayout();
                        categories = connectionResponse.data.categories;
                        // Built from the bookmarks label, the current bookmarked count as a string
                        // (3 becomes "3") and "-1"; it is added last so refreshList can find it by
                        // position.
                        Category category = new Category(view.getContext().getString(R.string.bookmarks), DbUtils.getBookmarkedCount() + "", "-1");
                        categories.add(category);
                        view.showCategories(categories);
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (!isDetachView()) {
                        throwable.printStackTrace();
                        view.hideProgress();
                        view.showErrorViewText(R.string.cannot_load_data);
                    }
                }
            });
        }
    }

    /**
     * Retry reruns the full load, including the connectivity check.
     */
    void tryLoadCategoriesAgain() {
        loadCategories();
    }

    void refreshList() {
        // Assumes an earlier successful load: categories is assigned only in onSuccess, and the
        // bookmarks entry is its last item.
        Category category = categories.get(categories.size() - 1);
        category.count = DbUtils.getBookmarkedCount() + "";
        view.refreshList();
    }
}
