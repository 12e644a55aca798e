package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of ActiveAndroid's Model (ActiveAndroid is not served by any reachable registry): a
 * row of the table that @Table names, holding the fields that @Column marks, with the row id in
 * the column Id. The table is made when a model class is first used.
 */
public abstract class Model {

    private Long rowId;

    /**
     * Stores the row under its row id, or under a new one the first time, so that a row that was
     * deleted is stored again. Returns the row id.
     */
    public final Long save() {
        ContentValues values = new ContentValues();
        values.put("Id", rowId);
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        rowId = ActiveAndroid.getDatabase().replace(table(getClass()), null, values);
        return rowId;
    }

    /**
     * Fills this model from the cursor's current row.
     */
    public final void load(Cursor cursor) {
        rowId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        try {
            for (Field field : columns(getClass())) {
                field.set(this, cursor.getString(cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name())));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The table's name, made first if the database lacks it.
     */
    public static String table(Class<? extends Model> type) {
        String name = type.getAnnotation(Table.class).name();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            sql.append(", ").append(field.getAnnotation(Column.class).name());
        }
        ActiveAndroid.getDatabase().execSQL(sql.append(")").toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                fields.add(field);
            }
        }
        return fields;
    }
}
