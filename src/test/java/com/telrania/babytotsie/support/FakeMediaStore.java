/*
 * Answers the app's MediaStore queries from a list the test fills. install registers the provider
 * under MediaStore's authority. addImage and addFile append rows, and query returns those rows in
 * whatever columns the caller asks for. Rows the app inserts are kept in inserted and answered
 * with made-up ids. Delete and update change nothing.
 */
package com.telrania.babytotsie.support;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's image store for the tests: the images a test puts on the device, and the rows the
 * app inserts.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * Each entry is {id, absolute path, file name}, in the same order as the column list in query,
     * which looks values up by that position.
     */
    public final List<Object[]> images = new ArrayList<>();
    public final List<ContentValues> inserted = new ArrayList<>();

    public static FakeMediaStore install() {
        // Creates the provider and registers it under MediaStore.AUTHORITY, so content resolver
        // calls for MediaStore URIs reach this instance.
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a solid image file of that colour and lists it; returns its path. */
    public String addImage(String name, int width, int height, int color) throws Exception {
        // The file goes in the app's cache folder. Adding a second image with the same name
        // overwrites the file but still lists a new row.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the name: a name ending in ".jpg" gives JPEG, and any other name
            // gives PNG, both at quality 100.
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return addFile(file);
    }

    /** Lists a file as it is, image or not; returns its path. */
    public String addFile(File file) {
        // The id is the list size plus one, so the first file gets 1 and the second gets 2. Rows
        // are never removed, so ids never repeat.
        images.add(new Object[]{(long) images.size() + 1, file.getAbsolutePath(), file.getName()});
        return file.getAbsolutePath();
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE);
        // A null projection means every known column: _ID, DATA and TITLE.
        MatrixCursor asked = new MatrixCursor(projection == null ? columns.toArray(new String[0]) : projection);
        for (Object[] image : images) {
            // The whole-collection URI matches every row. For any other URI, ContentUris.parseId
            // reads the id from its last segment, and only the row with that id matches.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || ContentUris.parseId(uri) == (long) image[0]) {
                Object[] row = new Object[asked.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    int column = columns.indexOf(asked.getColumnName(i));
                    // A requested column the store doesn't know comes back as null instead of
                    // failing.
                    row[i] = column < 0 ? null : image[column];
                }
                asked.addRow(row);
            }
        }
        return asked;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        inserted.add(values);
        // The first insert answers with id 1001 and the second with 1002, appended to whatever URI
        // was passed in.
        return ContentUris.withAppendedId(uri, 1000 + inserted.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
