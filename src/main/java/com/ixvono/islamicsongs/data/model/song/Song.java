/*
 * Song record used both as a Gson target, with the JSON key id mapped to songId, and as an
 * ActiveAndroid row in the song table.
 */
package com.ixvono.islamicsongs.data.model.song;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

@Table(name = "song")
public class Song extends Model {

    @Column(name = "song_id")
    @SerializedName("id")
    public String songId;

    @Column(name = "name")
    @SerializedName("name")
    public String name;

    @Column(name = "url")
    @SerializedName("url")
    public String url;


    /**
     * Not a column, so it is never stored; each new instance starts as STOPPED.
     */
    public int state = SongStates.STOPPED;


    public interface SongStates {
        int PLAYING = 1;
        int STOPPED = 2;
        int PREPARE = 3;
    }
}
