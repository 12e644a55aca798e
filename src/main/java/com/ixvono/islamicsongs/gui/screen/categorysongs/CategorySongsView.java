/*
 * Screen operations the presenter calls for a category's song list, adding paging, storage
 * permission, playback and bookmark-refresh calls to those inherited from ConnectionHelperView.
 */
package com.ixvono.islamicsongs.gui.screen.categorysongs;

import com.ixvono.islamicsongs.basemvp.ConnectionHelperView;
import com.ixvono.islamicsongs.data.model.song.Song;

import java.io.File;
import java.util.List;

public interface CategorySongsView extends ConnectionHelperView {

    void removeLoadMoreSongsListener();

    void showSongs(List<Song> songs);

    void showMoreSongs(List<Song> songs);

    void showLoadMoreProgress();

    void hideLoadMoreProgress();

    /**
     * Flag on the load-more scroll listener, set while a page request is in flight.
     */
    void setIsLoading(boolean isLoading);

    boolean isAppGrantWriteStoragePermission();

    void requestWriteStoragePermission();

    void playSong(File songFilePath);

    void playSong(String url);

    void stopSongPlayer();

    void refreshSongsList();

    void startPlaySong();

    void stopMediaPlayer();

    void removeSong(Song song);

    void refreshBookmarksCount();
}
