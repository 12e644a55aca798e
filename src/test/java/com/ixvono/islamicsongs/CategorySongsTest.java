/*
 * Exercises one category's songs screen against the song API replacement: paging, load errors,
 * playback through EasyMediaPlayer, ringtones, downloads and bookmarks. Most steps act as a user
 * would, tapping a row's play or options button and picking a popup item by position. The tests
 * then check Robolectric's shadows for the resulting toasts, intents, content resolver writes and
 * media player states. row() gives laid-out children that take taps, while icon() and text() build
 * fresh adapter views that show what is bound now. Category 1 has 30 songs served 25 to a page,
 * and category 2 has three.
 */
package com.ixvono.islamicsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvono.islamicsongs.data.model.song.Song;
import com.ixvono.islamicsongs.gui.screen.categorysongs.CategorySongsActivity;
import com.ixvono.islamicsongs.utils.EasyMediaPlayer;
import com.ixvono.islamicsongs.utils.LoadMoreDataListener;
import com.ixvono.islamicsongs.utils.SongUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CategorySongsTest extends AppTest {

    private ActivityController<CategorySongsActivity> controller;
    private CategorySongsActivity activity;
    private ListView list;

    /**
     * rows is the adapter count to wait for. A value of 0 is met at once, which the error and
     * empty-bookmarks cases rely on.
     */
    private void open(String id, String name, int rows) {
        controller = openSongs(id, name);
        activity = controller.get();
        list = activity.findViewById(R.id.category_songs);
        waitFor(() -> list.getAdapter().getCount() == rows);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row as the list shows it now, laid out, so that its buttons take taps.
     */
    private View row(int position) {
        idle();
        // Children are numbered from the first visible row. For example, if row 20 is first on
        // screen, position 24 is child 4.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private Song song(int position) {
        // Each row's play button carries its Song under R.id.item.
        return (Song) row(position).findViewById(R.id.song_player).getTag(R.id.item);
    }

    private void tap(int position, int button) {
        row(position).findViewById(button).performClick();
    }

    private void menu(int position, int item) {
        tap(position, R.id.song_options);
        // Items are picked by position. Items 0 and 1 need a downloaded file, 3 starts a contact
        // pick, 4 downloads, and 5 toggles the bookmark.
        popupItems().performItemClick(null, item, 0);
    }

    /**
     * The play button's image as the adapter binds it now.
     */
    private int icon(int position) {
        // Uses a fresh view rather than the laid-out child, so the icon reflects state that
        // changed since the last layout.
        ImageView player = list.getAdapter().getView(position, null, list).findViewById(R.id.song_player);
        return shadowOf(player.getDrawable()).getCreatedFromResId();
    }

    private String text(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.song_name)).getText().toString();
    }

    private File downloadedFile(int position) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Creates the file at the path SongUtils gives for the song's name, which is where the app
        // looks for a download. createNewFile returns false, failing the test, if the file already
        // exists.
        File file = SongUtils.getSongFilePath(activity, song(position).name);
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * The device's player knows this source as one second of audio.
     */
    private static void playable(String source) {
        // MediaInfo(1000, 0) means 1000 ms long and prepared with no delay, so one idle after a
        // tap reaches playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void listsFirstPageWithTitleAndUpCloses() {
        open("1", "Nasheeds", 25);
        assertEquals("Nasheed 1", text(0));
        assertEquals("Nasheed 25", text(24));
        assertEquals("Nasheeds", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.connection_view).getVisibility());
        // The Up button's id; the activity finishes when it is clicked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsNextPagesUntilAnEmptyOne() {
        open("1", "Nasheeds", 25);
        // Selecting the last row brings it into view. The scroll listener takes that as the end of
        // the list and asks for page two, songs 26 to 30.
        list.setSelection(24);
        waitFor(() -> list.getAdapter().getCount() == 30);
        assertEquals("Nasheed 26", text(25));
        assertEquals("Nasheed 30", text(29));
        list.setSelection(29);
        // The page after song 30 is empty, and the activity then removes its scroll listener.
        // Waiting on that shows the last request has come back.
        waitFor(() -> shadowOf(list).getOnScrollListener() == null);
        assertEquals(30, list.getAdapter().getCount());
    }

    @Test
    public void noNetworkShowsRetryAndFailedLoadShowsErrorText() {
        setNetwork(false);
        // Returns at once, because with rows set to 0 the wait is already met.
        open("1", "Nasheeds", 0);
        TextView error = activity.findViewById(R.id.tv_error_info);
        assertEquals("No internet connection", error.getText().toString());
        setNetwork(true);
        activity.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pr_loading).getVisibility());
        // Retry loads the first page of 25 rows.
        waitFor(() -> list.getAdapter().getCount() == 25);
        assertTrue(list.isShown());

        System.setProperty("api.link", server.url() + "missing/");
        // A second activity in the same test; AppTest tracks both and destroys both.
        open("2", "Eid Songs", 0);
        TextView failed = activity.findViewById(R.id.tv_error_info);
        waitFor(failed::isShown);
        assertEquals("Cannot load data, please try again", failed.getText().toString());
        // A failed load, unlike a missing network, offers no retry button.
        assertFalse(activity.findViewById(R.id.btn_try_again).isShown());
    }

    @Test
    public void playAsksPermissionThenStreamsAndStops() {
        open("2", "Eid Songs", 3);
        // Without the storage permission, a tap only asks for it and the song does not start.
        tap(0, R.id.song_player);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(R.drawable.ic_play, icon(0));

        grantStorage();
        playable(song(0).url);
        tap(0, R.id.song_player);
        // The loading icon shows right after the tap, before the main looper runs the prepared
        // callback.
        assertEquals(R.drawable.ic_loading, icon(0));
        idle();
        // Preparation has no delay, so one idle brings the stop icon and playback.
        assertEquals(R.drawable.ic_stop, icon(0));
        assertTrue(EasyMediaPlayer.isPlaying());
        // A tap on the playing row stops it.
        tap(0, R.id.song_player);
        assertEquals(R.drawable.ic_play, icon(0));
        assertFalse(EasyMediaPlayer.isPlaying());
    }

    @Test
    public void playStatesFollowErrorsCompletionAndLeaving() throws IOException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects a shadow for every player created, so the end of the test can check that each
        // one was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        grantStorage();
        open("2", "Eid Songs", 3);
        // setDataSource for song 0's url throws this IOException, so the tap ends in a toast and
        // the play icon.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song(0).url), new IOException("unreachable"));
        tap(0, R.id.song_player);
        assertEquals("Cannot play this song", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play, icon(0));

        // A second tap while the song still loads cancels it: it does not start once prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song(2).url), new ShadowMediaPlayer.MediaInfo(1000, 100));
        tap(2, R.id.song_player);
        tap(2, R.id.song_player);
        // 100 ms is the preparation delay given above, so this is when the cancelled player
        // finishes preparing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_play, icon(2));
        assertFalse(EasyMediaPlayer.isPlaying());

        // A downloaded song plays from its file: no media is known for its url.
        File file = downloadedFile(1);
        // The player looks sources up by exact string, so this must be the same path
        // downloadedFile created.
        playable(file.getAbsolutePath());
        tap(1, R.id.song_player);
        idle();
        assertEquals(R.drawable.ic_stop, icon(1));
        // Running the clock one second reaches the end of the one-second song, and completion
        // resets the icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.ic_play, icon(1));

        // Another tap while one plays stops it and plays the other.
        tap(1, R.id.song_player);
        // Starts song 1 again, so that it is playing when song 2 is tapped.
        idle();
        playable(song(2).url);
        tap(2, R.id.song_player);
        // Song 1's icon resets at the tap itself, before song 2 is prepared.
        assertEquals(R.drawable.ic_play, icon(1));
        idle();
        assertEquals(R.drawable.ic_stop, icon(2));

        // Destroying the screen must stop playback.
        controller.pause().stop().destroy();
        assertFalse(EasyMediaPlayer.isPlaying());
        // Each player, failed, cancelled, completed or stopped, was released.
        for (ShadowMediaPlayer player : players) {
            // END is the state a player reaches after release().
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void ringtoneNeedsStorageAndADownloadedFile() throws IOException {
        open("2", "Eid Songs", 3);
        // Item 0 checks storage before it looks for the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        menu(0, 0);
        assertEquals("Storage is not available", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        menu(0, 1);
        // With storage mounted but no file at the song's path, item 1 refuses as well.
        assertEquals("Download the song first", ShadowToast.getTextOfLatestToast());

        // Robolectric's fake media provider takes no delete by selection, as a device's does.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        File file = downloadedFile(0);
        menu(0, 0);
        // Setting the tone finishes after the tap returns, so the test waits for the toast.
        waitFor(() -> "Tone set successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // The latest insert is the row made for this file.
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(file.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        // The file is marked as a ringtone but not as an alarm.
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
    }

    @Test
    public void contactRingtoneIsSetFromThePickedContact() throws IOException {
        open("2", "Eid Songs", 3);
        File file = downloadedFile(1);
        // Item 3 starts a contact pick rather than acting at once.
        menu(1, 3);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, pick.getType());

        Uri contact = Uri.parse("content://com.android.contacts/contacts/7");
        // Delivers a result to the pick as a contacts app would, with contact 7's URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowContentResolver.UpdateStatement update = shadowOf(activity.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        // Stored as the file URI string of the downloaded file.
        assertEquals(Uri.fromFile(file).toString(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // Checked without waiting, because the update and the toast happen while the result is
        // delivered.
        assertEquals("Tone set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadGoesToTheFileThatPlayAndRingtonesRead() {
        open("2", "Eid Songs", 3);
        Song song = song(2);
        menu(2, 4);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is enqueued by item 4.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse(song.url), shadowOf(request).getUri());
        // The destination is the same path downloadedFile creates, so a finished download is the
        // file that play and the ringtone items find.
        assertEquals(Uri.fromFile(SongUtils.getSongFilePath(activity, song.name)), shadowOf(request).getDestination());
    }

    private String bookmarkTitle(int position) {
        tap(position, R.id.song_options);
        // Leaves the popup open, so the next popupItems() call acts on this menu.
        return ((MenuItem) popupItems().getAdapter().getItem(5)).getTitle().toString();
    }

    @Test
    public void bookmarkFlipsAndABookmarkCanBeMadeAgain() {
        open("2", "Eid Songs", 3);
        assertEquals("Bookmark", bookmarkTitle(1));
        menu(1, 5);
        assertEquals("Song bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove bookmark", bookmarkTitle(1));
        // Clicks item 5 in the popup that bookmarkTitle left open, which removes the bookmark.
        popupItems().performItemClick(null, 5, 0);
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        // Removing a bookmark outside the bookmarks category keeps the row in the list.
        assertEquals(3, list.getAdapter().getCount());
        menu(1, 5);
        // A removed bookmark can be made again, and the title flips back.
        assertEquals("Remove bookmark", bookmarkTitle(1));
    }

    @Test
    public void loadMoreAsksOnlyAtTheEndOfAFilledListWhileNothingLoads() {
        int[] asked = {0};
        LoadMoreDataListener listener = new LoadMoreDataListener() {
            @Override
            public void loadMore() {
                asked[0]++;
            }
        };
        // list is still null here because open was not called, and onScroll never reads the view.
        // The arguments (0, 0, 0) describe an empty list, so nothing is asked.
        listener.onScroll(list, 0, 0, 0);
        // Rows 0 to 9 of 25 are visible, and 0 + 10 < 25, so the end is not reached.
        listener.onScroll(list, 0, 10, 25);
        assertEquals(0, asked[0]);
        // 15 + 10 = 25 reaches the total, so the last row is visible and one page is asked for.
        listener.onScroll(list, 15, 10, 25);
        assertEquals(1, asked[0]);
        listener.setLoading(true);
        // The same position while a page is loading asks for nothing.
        listener.onScroll(list, 15, 10, 25);
        assertEquals(1, asked[0]);
    }

    @Test
    public void bookmarksCategoryListsBookmarkedSongsAndDropsUnbookmarked() {
        // Id -1 is the local bookmarks entry.
        open("-1", "Bookmarks", 0);
        TextView empty = activity.findViewById(R.id.tv_error_info);
        // With no bookmarks, the empty message shows in the error text view.
        assertTrue(empty.isShown());
        assertEquals("No bookmarked songs yet", empty.getText().toString());

        open("2", "Eid Songs", 3);
        // Bookmarks the first and third songs of Eid Songs.
        menu(0, 5);
        menu(2, 5);
        // Opening the bookmarks again lists both songs.
        open("-1", "Bookmarks", 2);
        assertEquals("Eid Mubarak", text(0));
        assertEquals("Takbeer", text(1));
        // Unbookmarking inside the bookmarks category removes the row at once.
        menu(0, 5);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Takbeer", text(0));
        // The bookmarks list has no scroll listener, so it never pages.
        assertNull(shadowOf(list).getOnScrollListener());
    }
}
