package com.mellavex.tools;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The app's SQLite file: tblProduct caches the product list, tblMyDownload records downloaded exam
 * files. A where text of "" means all rows; callers pass their where text as they build it.
 */
public class DatabaseHelper {

    private final File file;
    private SQLiteDatabase db;

    public DatabaseHelper() {
        this(AppConfig.appDataDir, AppConfig.databaseName);
    }

    public DatabaseHelper(String dir, String name) {
        file = new File(dir, name);
    }

    public void open() {
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tblProduct (Value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tblMyDownload (ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " Title TEXT, UrlPath TEXT, LocalFileName TEXT)");
    }

    /** The rows, or null when there are none. */
    public Cursor query(String table, String where) {
        Cursor cursor = db.query(table, null, where.equals("") ? null : where, null, null, null, null);
        if (cursor.getCount() > 0)
            return cursor;
        cursor.close();
        return null;
    }

    /** The rows with the cursor on the first, or null when there are none. */
    public Cursor select(String table, String where) {
        Cursor cursor = query(table, where);
        if (cursor != null)
            cursor.moveToFirst();
        return cursor;
    }

    public void insert(String table, String[] columns, Object[] values) {
        db.insert(table, null, toValues(columns, values));
    }

    public void update(String table, String[] columns, Object[] values, String where) {
        db.update(table, toValues(columns, values), where.equals("") ? null : where, null);
    }

    public void delete(String table, String where) {
        db.delete(table, where.equals("") ? null : where, null);
    }

    private static ContentValues toValues(String[] columns, Object[] values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++)
            row.put(columns[i], values[i] == null ? null : values[i].toString());
        return row;
    }
}
