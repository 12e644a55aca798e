/*
 * Two string keys in a nested interface, implicitly public static final constants.
 */
package com.ixvono.islamicsongs.utils;

public class AppConstant {

    public interface IntentKeys {

        public String CATEGORY = "category";

        public String BOOKMARKS_SONGS = "bookmarks_songs";
    }
}
