// Stand-in for androidx.core's FileProvider: the member this project calls, and the provider that
// serves, read-only, the files it names under the app's files folder.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FileProvider extends ContentProvider {
    /**
     * The content Uri under which the app shares file: authority <package>.fileprovider, then the
     * file's path below the app's files folder.
     */
    public static Uri b(Context context, File file) {
        String root = context.getFilesDir().getAbsolutePath();
        String path = file.getAbsolutePath();
        if (path.startsWith(root + "/")) path = path.substring(root.length() + 1);
        // Unlike androidx's getUriForFile, which takes the authority and maps paths through roots
        // from the provider's XML, this stub fixes both; androidx throws IllegalArgumentException
        // for a file outside every root.
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider")
                .appendPath("files").appendEncodedPath(path).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The file that {@link #b} named, or null for a Uri that names none under the files folder. */
    private File file(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !"files".equals(segments.get(0))) return null;
        File file = new File(getContext().getFilesDir(), String.join("/", segments.subList(1, segments.size())));
        try {
            String root = getContext().getFilesDir().getCanonicalPath() + "/";
            return file.getCanonicalPath().startsWith(root) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        // Only mode r opens here, whereas androidx's FileProvider also opens files for writing.
        if (file == null || !"r".equals(mode)) throw new FileNotFoundException("Cannot open " + uri + " for " + mode);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        File file = file(uri);
        if (file == null) return null;
        String name = file.getName(), type = null;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    /** The file's DISPLAY_NAME and SIZE, as many as the projection asks for (both when it is null). */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        if (file == null || !file.isFile()) return null;
        if (projection == null) projection = new String[]{ OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String column : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(column)) values.add(file.getName());
            else if (OpenableColumns.SIZE.equals(column)) values.add(file.length());
            else continue;
            columns.add(column);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws here, whereas androidx's FileProvider deletes the file and returns 1 if it was
        // deleted, else 0.
        throw new UnsupportedOperationException("No external deletes");
    }
}
