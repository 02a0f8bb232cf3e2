/*
 * Serves video rows from an in-memory list to content queries. Tests add rows through add, or the
 * app adds them through insert. query returns every row in insertion order, projected to the
 * requested columns, and ignores selection, arguments and sort order.
 */
package com.torvivik.scsm.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore for the tests: rows in memory, queried by column name. */
public class TestMediaStore extends ContentProvider {
    /**
     * Public so tests can count rows and wait on that count.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    /**
     * Builds a row from the file's name, size and path plus the given duration. A path with no
     * file behind it gets size 0 from File.length, which is enough for tests that only check
     * durations.
     */
    public void add(File file, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        rows.add(values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues values : rows) {
            // A requested column that a row lacks comes back null, because ContentValues.get
            // returns null for absent keys.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = values.get(projection[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The returned id is the new row count, so the first insert gets id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
