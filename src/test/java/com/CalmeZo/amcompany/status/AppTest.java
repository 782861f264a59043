/*
 * Base of the Robolectric tests. Before each test it points the app's storage paths at the
 * emulated external storage, grants both storage permissions and installs an in-memory media
 * provider under the "media" authority. Its helpers write files, take the next started activity,
 * drain background work, press dialog buttons and list MediaStore rows. Tests can thus set up a
 * device state and check what the app did to files and to the gallery.
 */
package com.CalmeZo.amcompany.status;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.CalmeZo.amcompany.status.Manejadores.ManejadorGeneral;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Storage, permissions and a MediaStore for the app as a device would give them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    protected static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    protected Application app;
    protected File root;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        // read once by the app when its class loads; each test has a new storage folder
        ManejadorGeneral.rutaBasic = root.getPath();
        ManejadorGeneral.nameCarpetaGuardar = root.getPath() + "/CalmeZo";
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "media" is the MediaStore authority, so queries and inserts on IMAGES and VIDEOS reach
        // the Media class below.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    protected File file(String path) throws IOException {
        File f = new File(root, path);
        // mkdirs also creates hidden folders such as .AMHIDE/x along the way.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is the relative path, which gives each file distinct, non-empty bytes.
            out.write(path.getBytes());
        }
        return f;
    }

    protected Intent started() {
        // Each call consumes one started intent, so tests read intents in the order they were
        // started; once none is left it gives null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets background loads (AsyncTask, Glide) finish and their results reach the views. */
    protected static void idle() throws InterruptedException {
        // Five rounds of a 100 ms sleep followed by a main-looper drain, about half a second in
        // all; results posted back later than that are missed.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String dialogText() {
        // Reads the text of the latest dialog; a test must have shown one first.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    protected static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The paths that MediaStore lists under uri, each followed by ";". */
    protected static String rows(Uri uri) {
        StringBuilder paths = new StringBuilder();
        // Sorted by path so the string is stable: rows for /r/Fotos/b.jpg and /r/Fotos/a.jpg give
        // "/r/Fotos/a.jpg;/r/Fotos/b.jpg;".
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATA)) {
            while (c.moveToNext()) {
                paths.append(c.getString(0)).append(';');
            }
        }
        return paths.toString();
    }

    protected File galleryFile(String path, Uri table) throws IOException {
        File f = file(path);
        ContentValues values = new ContentValues();
        // Only the path is given; the provider fills in bucket and date.
        values.put(MediaStore.MediaColumns.DATA, f.getPath());
        app.getContentResolver().insert(table, values);
        return f;
    }

    /** The host's media provider: files by path, with the bucket of their folder. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, new for each provider instance.
            db = SQLiteDatabase.create(null);
            // The table names equal the second path segment of the media URIs, for example
            // "images" in external/images/media.
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                        + " bucket_id TEXT, datetaken INTEGER, date_modified INTEGER, mime_type TEXT)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The second path segment picks the table, "images" or "video".
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File folder = new File(values.getAsString(MediaStore.MediaColumns.DATA)).getParentFile();
            // The bucket name is the folder name and the bucket id is the folder path, so files of
            // one folder group together.
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
            values.put(MediaStore.MediaColumns.BUCKET_ID, folder.getPath());
            // nanoTime grows from one insert to the next, so each insert looks more recently
            // modified than the ones before it.
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.nanoTime());
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes by the id appended to the uri and ignores selection and args, so callers
            // must pass a row uri.
            return db.delete(uri.getPathSegments().get(1), "_id = ?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
