/*
 * Feeds a ListView with category rows from a list that only grows. getView inflates a row once,
 * keeps its ViewHolder in the row's default tag, and on every reuse binds the name, the count and
 * the row's Category tag again. The holder's click handler reads that tag and passes the Category
 * to the listener given at construction. addCategories appends and refreshes the list.
 */
package com.ixvono.islamicsongs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.adapters.listener.CategoryItemClickListener;
import com.ixvono.islamicsongs.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows categories with their song counts. Each row carries its Category as a tag under
 * R.id.item, so a tap resolves to the category that row shows now.
 */
public class SongCategoryAdapter extends BaseAdapter {

    private CategoryItemClickListener itemClickListener;
    /**
     * Starts empty, so getCount is 0 until addCategories runs.
     */
    private List<Category> categories;


    public SongCategoryAdapter(CategoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        categories = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return categories.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse. The code inflates one and keeps its
        // holder in the default tag, and later calls reuse both.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_category_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Category category = categories.get(position);
        // Set on every call, not only at inflation, because a reused row may have shown another
        // position before.
        convertView.setTag(R.id.item, category);
        viewHolder.categoryName.setText(category.name);
        // count is a String, so setText shows it as text; an int here would be taken as a string
        // resource id.
        viewHolder.categoryCount.setText(category.count);

        return convertView;
    }


    /**
     * Appends to the current list instead of replacing it.
     */
    public void addCategories(List<Category> categories) {
        // Adding the same list twice shows each category twice, because nothing removes
        // duplicates.
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }


    class ViewHolder {
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.category_count)
        TextView categoryCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.category_item)
        void categoryItemViewClick(View view) {
            // The tag is read from the clicked view, the one bound under R.id.category_item, so it
            // is the Category that getView last set there.
            Category category = (Category) view.getTag(R.id.item);

            itemClickListener.onCategoryItemClick(category);
        }
    }
}
