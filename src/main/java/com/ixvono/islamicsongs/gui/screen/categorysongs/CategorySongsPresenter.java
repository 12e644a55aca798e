/*
 * Loads a category's songs, drives the song screen through CategorySongsView, and tracks which
 * song is selected for playback. Network categories are fetched through Api in pages of 25, and
 * the size of the accumulated list gives the offset of the next page. The bookmarks category is
 * read whole from DbUtils. Taps, media-player callbacks and screen stops move the one selected
 * song through STOPPED, PREPARE and PLAYING, and the list is refreshed after each change so the
 * adapter can show the new state.
 */
package com.ixvono.islamicsongs.gui.screen.categorysongs;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.basemvp.BasePresenter;
import com.ixvono.islamicsongs.data.local.DbUtils;
import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.data.model.song.Song;
import com.ixvono.islamicsongs.data.model.song.SongsResponse;
import com.ixvono.islamicsongs.data.netowrk.Api;
import com.ixvono.islamicsongs.data.netowrk.ConnectionListener;
import com.ixvono.islamicsongs.data.netowrk.ConnectionResponse;
import com.ixvono.islamicsongs.utils.EasyMediaPlayer;
import com.ixvono.islamicsongs.utils.SongUtils;

import java.util.List;

public class CategorySongsPresenter extends BasePresenter<CategorySongsView> {

    /**
     * Song selected last for playback; the media callbacks update its state.
     */
    private Song song;
    private String categoryId;
    /**
     * Songs fetched so far from the network; its size is the skip offset for the next page.
     */
    private List<Song> songs;

    CategorySongsPresenter(CategorySongsView view) {
        super(view);
    }

    void loadCategorySongs(String categoryId) {
        this.categoryId = categoryId;
        // "-1" is the bookmarked songs category, loaded from the local database
        if (categoryId.equals("-1")) {
            List<Song> songs = DbUtils.getBookmarkedSongs();
            // Bookmarks arrive in a single read, so paging is switched off.
            view.removeLoadMoreSongsListener();
            if (songs.isEmpty()) {
                view.showErrorViewText(R.string.no_bookmark_songs);
            } else {
                view.showSongs(songs);
            }
        } else {
            if (!view.isInternetAvailable()) {
                view.hideDataLayout();
                view.showErrorView(R.string.no_internet_connection);
            } else {
                view.hideErrorView();
                // Progress shows in the connection view, and the data layout stays hidden until
                // the first page arrives.
                view.showProgress();
                view.hideDataLayout();
                Api.getCategorySongs(categoryId, 0, 25,
                        new ConnectionListener<SongsResponse>() {
                    @Override
                    public void onSuccess(ConnectionResponse<SongsResponse> connectionResponse) {
                        // The request may finish after the screen has detached, and in that case
                        // every view call is skipped.
                        if (!isDetachView()) {
                            view.hideProgress();
                            view.showDataLayout();
                            // Stored so that loadMoreSongs can compute its offset and append to
                            // it.
                            songs = connectionResponse.data.songs;
                            view.showSongs(songs);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (!isDetachView()) {
                            throwable.printStackTrace();
                            view.hideProgress();
                            view.showErrorViewText(R.string.cannot_load_data);
                        }
                    }
                });
            }
        }
    }

    void loadMoreSongs() {
        // Without a connection, no request is made and nothing is shown.
        if (view.isInternetAvailable()) {
            view.showLoadMoreProgress();
            view.setIsLoading(true);

            // For example, after a first page of 25 and one more page of 25, skip is 50, so the
            // request asks for songs 50 to 74.
            int skip = songs.size();
            Api.getCategorySongs(categoryId, skip, 25,
                    new ConnectionListener<SongsResponse>() {
                @Override
                public void onSuccess(ConnectionResponse<SongsResponse> connectionResponse) {
                    if (!isDetachView()) {
                        view.hideLoadMoreProgress();
                        view.setIsLoading(false);
                        List<Song> songList = connectionResponse.data.songs;
                        // An empty page means the category has no more songs, so paging stops.
                        if (songList.isEmpty()) {
                            view.removeLoadMoreSongsListener();
                        } else {
                            songs.addAll(songList);
                            view.showMoreSongs(songList);
                        }
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    if (!isDetachView()) {
                        // A failed page leaves the scroll listener attached with loading cleared,
                        // so it can request the same offset again.
                        view.setIsLoading(false);
                        view.hideLoadMoreProgress();
                    }
                }
            });
        }
    }

    void tryLoadSongsAgain() {
        loadCategorySongs(categoryId);
    }

    void songItemClick(Song song) {
        // A tap while a song is playing or preparing first stops that song; tapping the same song
        // again acts as a stop toggle and ends here, while tapping another song goes on to start
        // it.
        if (this.song != null && (this.song.state == Song.SongStates.PLAYING || this.song.state == Song.SongStates.PREPARE)) {
            view.stopSongPlayer();
            this.song.state = Song.SongStates.STOPPED;
            view.refreshSongsList();
            if (this.song.equals(song)) {
                return;
            }
        }

        this.song = song;
        // Only a stopped song is started; if the write-storage permission is missing, it is
        // requested and this tap ends without playback.
        if (song.state == Song.SongStates.STOPPED) {
            if (!view.isAppGrantWriteStoragePermission()) {
                view.requestWriteStoragePermission();
            } else if (SongUtils.isSongDownloaded(view.getContext(), song.name)) {
                view.playSong(SongUtils.getSongFilePath(view.getContext(), song.name));
                song.state = Song.SongStates.PREPARE;
                view.refreshSongsList();
            } else {
                if (!view.isInternetAvailable()) {
                    view.showErrorToast(R.string.no_internet_connection);
                } else {
                    song.state = Song.SongStates.PREPARE;
                    view.refreshSongsList();
                    view.playSong(song.url);
                }
            }
        }
    }

    void mediaPrepared() {
        // PREPARE becomes PLAYING before the player starts, so the list shows the playing state.
        song.state = Song.SongStates.PLAYING;
        view.refreshSongsList();
        view.startPlaySong();
    }

    void prepareSongError(EasyMediaPlayer.MediaPlayerException exception) {
        exception.printStackTrace();
        song.state = Song.SongStates.STOPPED;
        view.refreshSongsList();
        view.showErrorToast(R.string.cannot_play_song);
    }

    void mediaCompleted() {
        if (song != null) {
            song.state = Song.SongStates.STOPPED;
            view.refreshSongsList();
        }
    }

    void activityStopped() {
        // The player is stopped even when no song has been selected.
        view.stopMediaPlayer();
        if (song != null) {
            song.state = Song.SongStates.STOPPED;
            view.refreshSongsList();
        }
    }

    /**
     * Toggles based on the database state; the toast and count refresh happen only when the
     * database call reports success, and in the bookmarks category an unbookmarked song is also
     * removed from the visible list.
     */
    void bookmarkUnBookmarkSong(Category category, Song song) {
        if (DbUtils.isSongBookmarked(song)) {
            if (DbUtils.unBookmarkSong(song)) {
                view.showToast(R.string.unbookmark_song_success);
                view.refreshBookmarksCount();
                if (category.id.equals("-1")) {
                    view.removeSong(song);
                    view.refreshSongsList();
                }
            }
        } else {
            if (DbUtils.bookmarkSong(song)) {
                view.showToast(R.string.bookmark_song_success);
                view.refreshBookmarksCount();
            }
        }
    }
}
