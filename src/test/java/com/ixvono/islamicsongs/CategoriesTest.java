/*
 * Drives the categories screen against the song API replacement. The tests cover the category list
 * with the bookmarks entry last, the no-network and failed-load states with retry, opening a
 * category's songs, and the bookmarks count after a song is bookmarked on another screen. Each
 * test launches the screen itself. Rows are read either as the adapter builds them fresh or as the
 * list has laid them out.
 */
package com.ixvono.islamicsongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.gui.screen.category.SongsCategoriesActivity;
import com.ixvono.islamicsongs.gui.screen.categorysongs.CategorySongsActivity;

import org.junit.Test;

public class CategoriesTest extends AppTest {

    private SongsCategoriesActivity activity;
    private ListView list;

    private void open() {
        activity = launch(SongsCategoriesActivity.class, null).get();
        list = activity.findViewById(R.id.categories_list);
    }

    private String row(int position) {
        // A fresh row, with no view to reuse, shows what the adapter holds now, whether or not the
        // list has laid that row out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.category_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.category_count)).getText();
    }

    private TextView errorText() {
        return activity.findViewById(R.id.tv_error_info);
    }

    @Test
    public void listsCategoriesWithBookmarksLast() {
        open();
        // Four rows: the replacement's three categories plus the bookmarks entry at the end.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("Nasheeds 30", row(0));
        assertEquals("Ramadan 2", row(2));
        assertEquals("Bookmarks 0", row(3));
        assertEquals(View.GONE, activity.findViewById(R.id.connection_view).getVisibility());
    }

    @Test
    public void noNetworkShowsErrorAndTryAgainReloads() {
        setNetwork(false);
        open();
        // No waitFor is needed, because with no network the error already shows once launch
        // returns.
        assertEquals("No internet connection", errorText().getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        setNetwork(true);
        activity.findViewById(R.id.btn_try_again).performClick();
        // Checked right after the click, before the load's reply is handled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pr_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void failedLoadShowsErrorText() {
        // Set before launching, so every request goes to a path the replacement does not serve.
        // AppTest clears the property after the test.
        System.setProperty("api.link", server.url() + "missing/");
        open();
        waitFor(() -> errorText().isShown());
        assertEquals("Cannot load data, please try again", errorText().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pr_loading).getVisibility());
    }

    @Test
    public void tappingACategoryOpensItsSongs() {
        open();
        // Waits for laid-out children, not just the adapter count, because only a laid-out child
        // can take performClick.
        waitFor(() -> list.getChildCount() == 4);
        // Row 1 is Eid Songs, id 2.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySongsActivity.class.getName(), next.getComponent().getClassName());
        Category category = next.getParcelableExtra("category");
        assertEquals("2", category.id);
        assertEquals("Eid Songs", category.name);
    }

    @Test
    public void bookmarkingASongRefreshesTheBookmarksCount() {
        open();
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The bookmark is made on a second screen while the categories screen stays open behind
        // it.
        ListView songs = openSongs("2", "Eid Songs").get().findViewById(R.id.category_songs);
        waitFor(() -> songs.getChildCount() == 3);
        songs.getChildAt(0).findViewById(R.id.song_options).performClick();
        // Item 5 of the song's options menu is the bookmark entry.
        popupItems().performItemClick(null, 5, 0);
        // Lets queued main-looper work run, including the categories screen's refresh, before the
        // row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bookmarks 1", row(3));
    }
}
