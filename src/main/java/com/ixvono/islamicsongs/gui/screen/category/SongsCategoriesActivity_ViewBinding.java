/*
 * Assigns the activity's connectionView and categoriesList fields from views found by id under a
 * root view, which defaults to the window's decor view, and clears them on unbind.
 * findRequiredViewAsType fails with a message naming the field if a view is missing or has the
 * wrong type.
 */
package com.ixvono.islamicsongs.gui.screen.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.gui.customview.ConnectionView;

public class SongsCategoriesActivity_ViewBinding implements Unbinder {
  private SongsCategoriesActivity target;

  @UiThread
  public SongsCategoriesActivity_ViewBinding(SongsCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongsCategoriesActivity_ViewBinding(SongsCategoriesActivity target, View source) {
    this.target = target;

    target.connectionView = Utils.findRequiredViewAsType(source, R.id.connection_view, "field 'connectionView'", ConnectionView.class);
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories_list, "field 'categoriesList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongsCategoriesActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectionView = null;
    target.categoriesList = null;
  }
}
