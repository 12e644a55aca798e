/*
 * Supplies list rows for a growing list of songs: each row shows the song's name, a play, stop or
 * loading icon chosen by its state, and an options button. The row's Song is set as a tag on both
 * buttons, and the holder's click methods read it back and pass it to the SongItemClickListener
 * given at construction. Songs are added in batches and removed one at a time, and each change
 * triggers a redraw.
 */
package com.ixvono.islamicsongs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.adapters.listener.SongItemClickListener;
import com.ixvono.islamicsongs.data.model.song.Song;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends BaseAdapter {

    private SongItemClickListener itemClickListener;
    private List<Song> songs;


    public SongAdapter(SongItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        songs = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return songs.size();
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

        // Inflates and binds a row only when no recycled view is offered; otherwise it reuses the
        // holder stored in the view's tag and skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_category_song_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Song song = songs.get(position);
        // The song is tagged on every bind, not only at inflation, because a recycled row may now
        // show a different song than when its holder was made.
        viewHolder.songPlayer.setTag(R.id.item, song);
        viewHolder.songOptions.setTag(R.id.item, song);
        viewHolder.songName.setText(song.name);

        switch (song.state) {
            case Song.SongStates.PLAYING:
                viewHolder.songPlayer.setImageResource(R.drawable.ic_stop);
                break;

            // Any state other than PLAYING or PREPARE, including unknown values, shows the play
            // icon.
            case Song.SongStates.STOPPED:
            default:
                viewHolder.songPlayer.setImageResource(R.drawable.ic_play);
                break;

            case Song.SongStates.PREPARE:
                viewHolder.songPlayer.setImageResource(R.drawable.ic_loading);
                break;
        }

        return convertView;
    }


    public void addSongs(List<Song> songs) {
        // Appends to the current list rather than replacing it.
        this.songs.addAll(songs);
        notifyDataSetChanged();
    }

    public void removeSong(Song song) {
        // Removes the first element that equals the given song; the list is unchanged if there is
        // none.
        this.songs.remove(song);
        notifyDataSetChanged();
    }


    class ViewHolder {
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.song_player)
        ImageView songPlayer;
        @BindView(R.id.song_options)
        ImageView songOptions;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.song_player)
        void songPlayerViewClick(View view) {
            Song song = (Song) view.getTag(R.id.item);

            itemClickListener.onSongItemClick(song);
        }


        @OnClick(R.id.song_options)
        void songOptionsViewClick(View view) {
            Song song = (Song) view.getTag(R.id.item);

            itemClickListener.songOptionsClickListener(view, song);
        }
    }
}
