/*
 * Looks up each view field of CategorySongsActivity by id in one pass and writes it into the
 * activity. Each lookup throws an IllegalStateException naming the field when its id is missing or
 * its view has another type, so binding must come after the activity's layout is set. unbind
 * clears the same fields once and throws on a second call.
 */
package com.ixvono.islamicsongs.gui.screen.categorysongs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.startapp.android.publish.ads.banner.Banner;
import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.gui.customview.ConnectionView;

/**
 * Assigns the activity's six view fields from a root view; unbind sets them back to null.
 */
public class CategorySongsActivity_ViewBinding implements Unbinder {
  private CategorySongsActivity target;

  @UiThread
  public CategorySongsActivity_ViewBinding(CategorySongsActivity target) {
    // The decor view is the window's root, so ids anywhere in the content are found, the toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySongsActivity_ViewBinding(CategorySongsActivity target, View source) {
    // Stored before the lookups so unbind knows which activity to clear. If a lookup throws, the
    // fields assigned before it stay set.
    this.target = target;

    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", Banner.class);
    target.categorySongs = Utils.findRequiredViewAsType(source, R.id.category_songs, "field 'categorySongs'", ListView.class);
    target.connectionView = Utils.findRequiredViewAsType(source, R.id.connection_view, "field 'connectionView'", ConnectionView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySongsActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAds = null;
    target.categorySongs = null;
    target.connectionView = null;
    target.dataLayout = null;
    target.loadProgress = null;
    target.toolbar = null;
  }
}
