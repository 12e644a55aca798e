/*
 * Connects a SongAdapter.ViewHolder to the views of one inflated row. It looks up the name text
 * and the two image buttons by id and stores them in the holder's fields. It routes taps on the
 * buttons to the holder's songPlayerViewClick and songOptionsViewClick through debounced
 * listeners. unbind undoes all of this, so it must follow the constructor and may run only once.
 */
package com.ixvono.islamicsongs.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvono.islamicsongs.R;

public class SongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SongAdapter.ViewHolder target;

  /**
   * Keeps the player button so unbind can detach its click listener; the field below keeps the
   * options button for the same reason.
   */
  private View view2131165303;

  private View view2131165302;

  @UiThread
  public SongAdapter$ViewHolder_ViewBinding(final SongAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the row layout lacks the id, so
    // a wrong layout fails at bind time.
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.song_player, "field 'songPlayer' and method 'songPlayerViewClick'");
    target.songPlayer = Utils.castView(view, R.id.song_player, "field 'songPlayer'", ImageView.class);
    view2131165303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songPlayerViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_options, "field 'songOptions' and method 'songOptionsViewClick'");
    target.songOptions = Utils.castView(view, R.id.song_options, "field 'songOptions'", ImageView.class);
    view2131165302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songOptionsViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songName = null;
    target.songPlayer = null;
    target.songOptions = null;

    view2131165303.setOnClickListener(null);
    view2131165303 = null;
    view2131165302.setOnClickListener(null);
    view2131165302 = null;
  }
}
