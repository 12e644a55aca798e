package com.ixvono.islamicsongs.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * One static player serves the whole app. Each play call overwrites the stored uri and listener.
 */
public class EasyMediaPlayer {

    private static String uri;

    private static MediaPlayer mediaPlayer;

    private static MediaPlayerListener mediaPlayerListener;

    /**
     * This only starts asynchronous preparation. The caller starts playback with playSong,
     * normally from onMediaPrepared. A setDataSource failure is reported at once through
     * onMediaError with MEDIA_ERROR_IO.
     */
    public static void play(String uri, MediaPlayerListener mediaPlayerListener) {
        EasyMediaPlayer.uri = uri;
        EasyMediaPlayer.mediaPlayerListener = mediaPlayerListener;
        try {
            initialize(uri);
        } catch (MediaPlayerException e) {
            e.printStackTrace();
            mediaPlayerListener.onMediaError(e);
        }
    }


    public static void play(File songFile, MediaPlayerListener mediaPlayerListener) {
        play(songFile.getAbsolutePath(), mediaPlayerListener);
    }

    private static void initialize(String uri) throws MediaPlayerException {

        // A player left by an earlier play call, in whatever state, is released first.
        stopSong();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(uri);
        } catch (IOException e) {
            e.printStackTrace();
            throw new MediaPlayerException(MediaPlayerException.MEDIA_ERROR_IO);
        }

        // The callbacks below read the static listener field, not a captured copy. A later play
        // call releases this player first, so its events never reach the new listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int error, int extra) {
                // The platform's extra code is passed on, not the error argument. Returning true
                // marks the error handled, so the completion listener is not also called.
                mediaPlayerListener.onMediaError(new MediaPlayerException(extra));
                return true;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayerListener.onMediaPrepared(mediaPlayer);
            }
        });


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayerListener.onMediaComplete(mediaPlayer);
            }
        });

        mediaPlayer.prepareAsync();
    }

    /**
     * MediaPlayer accepts start only once it is prepared; calling this before onMediaPrepared is
     * an invalid state.
     */
    public static void playSong() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    public static void stopSong() {
        // Stops a playing player and releases any player, also one still preparing, so that its
        // prepared callback never comes. After a stop, playSong and isPlaying see null.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public static class MediaPlayerException extends Exception {

        static final int MEDIA_ERROR_IO = 1;

        static final int MEDIA_ERROR_MALFORMED = 2;

        static final int MEDIA_ERROR_UNSUPPORTED = 3;

        static final int MEDIA_ERROR_TIMED_OUT = 4;

        /**
         * Holds one of the constants above or the extra value from onError.
         */
        public int error;

        public MediaPlayerException(int error) {
            this.error = error;
        }
    }

    public interface MediaPlayerListener {
        void onMediaPrepared(MediaPlayer mediaPlayer);

        void onMediaComplete(MediaPlayer mediaPlayer);

        void onMediaError(MediaPlayerException exception);
    }
}
