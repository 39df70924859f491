// Stand-in for the device manager app's entity provider (another app: on a panel it answers
// content://com.pelrotro.dmagent.provider/entity with the entity the panel is enrolled under).
// A run or a test registers it under that authority and sets the entity; until then it has none.
package com.pelrotro.dmagent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class EntityProvider extends ContentProvider {
    public static final String AUTHORITY = "com.pelrotro.dmagent.provider";

    /** The entity the panel is enrolled under; null while it is not enrolled. */
    public String entity;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row, its one column the entity; no rows while the panel is not enrolled. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"entity"});
        if (entity != null) {
            cursor.addRow(new Object[]{entity});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
