package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Replacement of ActiveAndroid's Delete (ActiveAndroid is not served by any reachable registry).
 */
public final class Delete {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, true);
    }
}
