// Stand-in for androidx.core's FileProvider: only the member this project calls.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {
    /**
     * The content Uri under which the app shares file: authority <package>.fileprovider, then the
     * file's path below the app's files folder.
     */
    public static Uri b(Context context, File file) {
        String root = context.getFilesDir().getAbsolutePath();
        String path = file.getAbsolutePath();
        if (path.startsWith(root + "/")) path = path.substring(root.length() + 1);
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".fileprovider")
                .appendPath("files").appendEncodedPath(path).build();
    }
}
