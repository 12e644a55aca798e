/*
 * Callback that receives the Category of a clicked list item.
 */
package com.ixvono.islamicsongs.adapters.listener;

import com.ixvono.islamicsongs.data.model.category.Category;

public interface CategoryItemClickListener {

    void onCategoryItemClick(Category category);
}
