/*
 * Binds a category row's two text views and its click handler to a SongCategoryAdapter.ViewHolder,
 * and undoes that binding. The constructor runs once for each inflated row, through
 * ButterKnife.bind in the holder's constructor, and writes straight into the holder's
 * package-private fields. unbind may run at most once after it.
 */
package com.ixvono.islamicsongs.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvono.islamicsongs.R;

/**
 * Finds the row's views by id, throwing if one is missing or has the wrong type, then attaches the
 * row's click handler.
 */
public class SongCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private SongCategoryAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View rowView;

  @UiThread
  public SongCategoryAdapter$ViewHolder_ViewBinding(final SongCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.categoryCount = Utils.findRequiredViewAsType(source, R.id.category_count, "field 'categoryCount'", TextView.class);
    rowView = Utils.findRequiredView(source, R.id.category_item, "method 'categoryItemViewClick'");
    // The debouncing listener drops further clicks until the main looper runs again, so a quick
    // double tap calls the handler once.
    rowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryItemViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.categoryCount = null;

    // Clearing the listener drops the anonymous listener's reference to the holder.
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
