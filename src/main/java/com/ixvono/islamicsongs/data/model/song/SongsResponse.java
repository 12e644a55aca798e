/*
 * Gson target for a category's songs reply: an error code and the song list.
 */
package com.ixvono.islamicsongs.data.model.song;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SongsResponse {

    @SerializedName("error")
    public int error;

    @SerializedName("songs")
    public List<Song> songs;
}
