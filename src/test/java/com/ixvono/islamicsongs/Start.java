package com.ixvono.islamicsongs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvono.islamicsongs.gui.screen.category.SongsCategoriesActivity;

import org.junit.Test;

/**
 * The start, not a test: launches the launcher activity against the song API replacement and
 * prints each category row that the screen shows. Run: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() {
        ListView list = launch(SongsCategoriesActivity.class, null).get().findViewById(R.id.categories_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.category_name)).getText() + " ("
                    + ((TextView) row.findViewById(R.id.category_count)).getText() + ")");
        }
    }
}
