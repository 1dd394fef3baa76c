/*
 * Opens a private SQLite file, makes sure the entries table exists, and passes statement and
 * transaction calls straight through.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import sql.Statement;

/**
 * The database file holding the entries table, created on first open.
 */
public class Database {
    public final SQLiteDatabase sqlite;

    public Database(Context context, String name) {
        sqlite = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // IF NOT EXISTS makes reopening an existing file harmless, and insert-or-replace relies on
        // key being the primary key.
        sqlite.execSQL("CREATE TABLE IF NOT EXISTS entries (key TEXT NOT NULL PRIMARY KEY, value TEXT)");
    }

    public void assertNotMainThread() {
        // Callers run this first so that database work is refused on the main looper thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public Statement compileStatement(String sql) {
        // Every call compiles a new statement.
        return new Statement(sqlite.compileStatement(sql));
    }

    /**
     * Begin, mark successful and end must come in that order; ending without the mark rolls the
     * work back.
     */
    public void beginTransaction() {
        sqlite.beginTransaction();
    }

    public void setTransactionSuccessful() {
        sqlite.setTransactionSuccessful();
    }

    public void endTransaction() {
        sqlite.endTransaction();
    }
}
