package com.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of ActiveAndroid's From (ActiveAndroid is not served by any reachable registry): a
 * select or delete on one model's table. The where clause is kept as given and its arguments are
 * bound as parameters.
 */
public final class From<T extends Model> {

    private final Class<T> type;
    private final boolean delete;
    private String where;
    private String[] args;
    private String limit;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause, Object... args) {
        this.where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            this.args[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    /**
     * The matching rows as models; a delete removes them and returns null.
     */
    public List<T> execute() {
        String table = Model.table(type);
        if (delete) {
            ActiveAndroid.getDatabase().delete(table, where, args);
            return null;
        }
        List<T> models = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, args, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                model.load(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public T executeSingle() {
        List<T> models = execute();
        return models.isEmpty() ? null : models.get(0);
    }

    public int count() {
        return (int) DatabaseUtils.queryNumEntries(ActiveAndroid.getDatabase(), Model.table(type), where, args);
    }
}
