package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Replacement of ActiveAndroid's start-up (ActiveAndroid is not served by any reachable registry):
 * opens the app's one SQLite database, which every Model and query uses.
 */
public final class ActiveAndroid {

    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
