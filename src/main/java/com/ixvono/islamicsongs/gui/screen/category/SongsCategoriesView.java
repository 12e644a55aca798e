/*
 * Contract the category presenter uses to push data to its screen, adding category display and
 * list refresh to the connection helper callbacks.
 */
package com.ixvono.islamicsongs.gui.screen.category;

import com.ixvono.islamicsongs.basemvp.ConnectionHelperView;
import com.ixvono.islamicsongs.data.model.category.Category;

import java.util.List;

public interface SongsCategoriesView extends ConnectionHelperView {

    void showCategories(List<Category> categories);

    void refreshList();
}
