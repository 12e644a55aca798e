/*
 * Keeps bookmarks as rows of the song table: saving a Song bookmarks it, deleting by song_id
 * removes it, and every row counts as bookmarked. All methods are static and query the database on
 * the calling thread.
 */
package com.ixvono.islamicsongs.data.local;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.ixvono.islamicsongs.data.model.song.Song;

import java.util.List;

public class DbUtils {

    public static boolean isSongBookmarked(Song song) {
        return new Select().from(Song.class).where("`song_id` = ?", String.valueOf(song.songId)).limit(1).executeSingle() != null;
    }


    public static boolean bookmarkSong(Song song) {
        return song.save() > 0L;
    }


    public static boolean unBookmarkSong(Song song) {
        // Returns true when execute yields null, whatever the number of deleted rows.
        return new Delete().from(Song.class).where("`song_id`=?", String.valueOf(song.songId)).execute() == null;
    }


    public static List<Song> getBookmarkedSongs() {
        return new Select().from(Song.class).execute();
    }


    public static int getBookmarkedCount() {
        return new Select().from(Song.class).count();
    }
}
