/*
 * Receives the Song behind a row's play button, or behind its options button together with that
 * view.
 */
package com.ixvono.islamicsongs.adapters.listener;

import android.view.View;

import com.ixvono.islamicsongs.data.model.song.Song;

public interface SongItemClickListener {

    void onSongItemClick(Song song);

    void songOptionsClickListener(View view, Song song);
}
