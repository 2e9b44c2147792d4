// Stand-in for Android's media provider (authority "media"), which Robolectric lacks: a table of
// media rows kept in SQLite, each row a real file at <storage>/<relative_path>/<_display_name>.
// The host (tests, README start) registers it; the app does not.
package hostproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;

/** content://media/VOLUME/KIND/media[/ID], KIND being images or video. */
public class MediaStoreProvider extends ContentProvider {
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _display_name TEXT, relative_path TEXT,"
                + " mime_type TEXT, title TEXT, date_added INTEGER, datetaken INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    static String kind(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public File file(long id) throws FileNotFoundException {
        try (Cursor c = db.rawQuery("SELECT relative_path, _display_name FROM files WHERE _id = ?", new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) throw new FileNotFoundException("No media row " + id);
            return new File(new File(Environment.getExternalStorageDirectory(), c.getString(0)), c.getString(1));
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("kind", kind(uri));
        long id = db.insert("files", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Rows whose file is gone are dropped first, as the media scanner would. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try (Cursor all = db.rawQuery("SELECT _id FROM files", null)) {
            while (all.moveToNext()) {
                long id = all.getLong(0);
                try {
                    if (!file(id).exists()) db.delete("files", "_id = ?", new String[]{String.valueOf(id)});
                } catch (FileNotFoundException ignored) {
                }
            }
        }
        String where = "kind = ?" + (selection == null ? "" : " AND (" + selection + ")");
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = kind(uri);
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return db.query("files", projection, where, args, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = db.rawQuery("SELECT " + MediaColumns.MIME_TYPE + " FROM files WHERE _id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(ContentUris.parseId(uri));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
