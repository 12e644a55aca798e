/*
 * Locates downloaded song files on external storage and registers them as the default ringtone,
 * alarm or notification sound, or as one contact's ringtone. Both setting paths first check that
 * storage is mounted and that the song's file exists, and they show a toast and stop if either
 * check fails. setRingtone does its MediaStore delete and insert and its RingtoneManager update on
 * a new background thread, then posts its success toast back to the main looper. setPersonRingtone
 * runs on the caller's thread and writes the file URI into the contact URI carried by the given
 * intent's data.
 */
package com.ixvono.islamicsongs.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.data.model.song.Song;

import java.io.File;

public class SongUtils {

    public static boolean isSongDownloaded(Context context, String songName) {

        return getSongFilePath(context, songName).exists();
    }

    /**
     * Builds <external storage>/<package name>/<trimmed name>.mp3 and creates the folder if it is
     * missing. For example, package com.ixvono.islamicsongs and name " Dua " give
     * .../com.ixvono.islamicsongs/Dua.mp3. The file itself is not created, so callers test
     * exists().
     */
    public static File getSongFilePath(Context context, String songName) {

        // Trimming here means the download path and every later lookup agree even when the name
        // has stray spaces.
        final String songNameTrimmed = songName.trim();

        File downloadedAudioFolder = new File(Environment.getExternalStorageDirectory()
                + "/" + context.getPackageName());
        if (!downloadedAudioFolder.exists()) {
            downloadedAudioFolder.mkdirs();
        }

        return new File(downloadedAudioFolder, songNameTrimmed.concat(".mp3"));
    }

    public static void setRingtone(final Context context,
                                   final Song song,
                                   final RingtoneType type) {

        if (!AppUtils.appCanAccessStorage()) {
            AppUtils.showToast(context, R.string.sdcard_protected);
            return;
        }

        final File songFilePath = SongUtils.getSongFilePath(context, song.name);

        if (!songFilePath.exists()) {
            AppUtils.showToast(context, R.string.download_song_first);
        } else {

            // The handler is bound to the main looper so that the toast, which is posted from the
            // worker thread, is shown on the UI thread.
            final Handler handler = new Handler(context.getMainLooper());

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(songFilePath
                            .getAbsolutePath());

                    // Any existing MediaStore row for this exact path is removed first, so the
                    // insert below does not leave two rows for one file.
                    context.getContentResolver()
                            .delete(contentUri,
                                    MediaStore.MediaColumns.DATA + "=?",
                                    new String[]{songFilePath.getAbsolutePath()});

                    ContentValues values = new ContentValues();

                    values.put(MediaStore.MediaColumns.DATA, songFilePath.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, song.name);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    values.put(MediaStore.Audio.Media.ARTIST, "Example Studio");

                    // Each handled case sets all four IS_ flags, so the new row is marked for
                    // exactly one role, and it maps the enum value to the matching RingtoneManager
                    // type.
                    switch (type) {
                        // For this value the row deleted above is not re-added and no toast is
                        // posted; contact ringtones go through setPersonRingtone.
                        case RINGTONE_PERSON:
                            // Should not be handled here
                            break;
                        case RINGTONE_DEFAULT:
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            values.put(MediaStore.Audio.Media.IS_ALARM, false);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                            setRingtoneByType(contentUri, values, RingtoneManager.TYPE_RINGTONE);
                            break;
                        case RINGTONE_ALARM:
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            values.put(MediaStore.Audio.Media.IS_ALARM, true);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                            setRingtoneByType(contentUri, values, RingtoneManager.TYPE_ALARM);
                            break;
                        case RINGTONE_MESSAGE:
                            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                            values.put(MediaStore.Audio.Media.IS_ALARM, false);
                            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                            setRingtoneByType(contentUri, values, RingtoneManager.TYPE_NOTIFICATION);
                            break;
                    }
                }

                // Inserts the row and makes the returned content URI the system default for the
                // given type. The success toast is posted only after both calls return.
                private void setRingtoneByType(Uri contentUri, ContentValues values, int type) {
                    Uri newUri = context.getContentResolver()
                            .insert(contentUri, values);
                    RingtoneManager.setActualDefaultRingtoneUri(
                            context, type,
                            newUri);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(context, R.string.set_ringtone_successfully);
                        }
                    });
                }
            });
            thread.start();
        }
    }

    public static void setPersonRingtone(Activity activity, Intent intent, Song song) {

        if (!AppUtils.appCanAccessStorage()) {
            AppUtils.showToast(activity, R.string.sdcard_protected);
            return;
        }

        final File songFilePath = SongUtils.getSongFilePath(activity, song.name);

        if (!songFilePath.exists()) {
            AppUtils.showToast(activity, R.string.download_song_first);
        } else {
            // A null intent, or one that carries no data URI, gives no contact to update, so both
            // cases end with the failure toast.
            if (intent == null) {
                AppUtils.showToast(activity, R.string.cannot_set_ringtone);
                return;
            }

            Uri contactData = intent.getData();
            if (contactData == null) {
                AppUtils.showToast(activity, R.string.cannot_set_ringtone);
                return;
            }

            // Any exception from the contact update is caught and shown as the failure toast
            // instead of being thrown to the caller.
            try {
                ContentValues values = new ContentValues(1);
                // The contact stores the plain file URI of the song, not a MediaStore content URI
                // as setRingtone does.
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
                        Uri.fromFile(songFilePath).toString());
                activity.getContentResolver()
                        .update(contactData, values, null, null);
                AppUtils.showToast(activity, R.string.set_ringtone_successfully);
            } catch (Exception e) {
                AppUtils.showToast(activity, R.string.cannot_set_ringtone);
            }
        }
    }
}
