package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

/**
 * Replacement of ActiveAndroid's Application class (ActiveAndroid is not served by any reachable
 * registry): the manifest names it, and it opens the database at start-up.
 */
public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
