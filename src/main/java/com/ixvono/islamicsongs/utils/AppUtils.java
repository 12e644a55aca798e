/*
 * Static helpers that other app code calls for a connectivity check, short toasts from string
 * resources, queuing a song download with the system DownloadManager, checking that external
 * storage is mounted, and applying font1.ttf through Calligrapher to a whole activity or a single
 * view.
 */
package com.ixvono.islamicsongs.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.data.model.song.Song;

import me.anwarshahriar.calligrapher.Calligrapher;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo can return null when no network is active, so the null test comes
        // first and isConnected is only called on a real result.
        return cmgr.getActiveNetworkInfo() != null
                && cmgr.getActiveNetworkInfo().isConnected();
    }

    public static void showToast(Context context, @StringRes int string) {
        Toast.makeText(context, context.getText(string), Toast.LENGTH_SHORT).show();
    }

    public static void downloadSong(Context context, Song song) {

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(song.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(song.name);
        request.setDescription(context.getText(R.string.downloading));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The target is the same file SongUtils.getSongFilePath builds, so isSongDownloaded turns
        // true once this download completes.
        request.setDestinationUri(Uri.fromFile(SongUtils.getSongFilePath(context, song.name)));
        downloadmanager.enqueue(request);
    }

    public static boolean appCanAccessStorage() {

        // Only MEDIA_MOUNTED counts; a read-only mount is a different state and returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void applyFont(Activity activity) {

        final Calligrapher calligrapher = new Calligrapher(activity);

        calligrapher.setFont(activity,"font1.ttf",false);

    }

    public static void applyFont(View view) {
        Calligrapher calligrapher = new Calligrapher(view.getContext());

        calligrapher.setFont(view, "font1.ttf");
    }
}
