package com.ixvono.islamicsongs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.gui.screen.categorysongs.CategorySongsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import songapi.SongApiServer;

/**
 * Does the host's part: the song API replacement on a free loopback port with the app pointed at
 * it, activities launched as Android would, and the main looper run until a load has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SongApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    @Before
    public void startServer() throws IOException {
        server = new SongApiServer(0);
        System.setProperty("api.link", server.url());
    }

    @After
    public void stopAll() {
        // Butterknife's click debouncing is re-enabled by a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
        System.clearProperty("api.link");
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /**
     * The songs screen of a category, launched as the categories screen launches it.
     */
    protected ActivityController<CategorySongsActivity> openSongs(String id, String name) {
        return launch(CategorySongsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CategorySongsActivity.class)
                .putExtra("category", new Category(name, "", id)));
    }

    /**
     * The items of the popup menu shown last.
     */
    protected static ListView popupItems() {
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected void setNetwork(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
