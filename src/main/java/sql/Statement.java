/*
 * Thin wrapper over a compiled SQLiteStatement that passes each call straight through.
 */
package sql;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps a compiled statement; bindString takes the value before the index.
 */
public final class Statement {
    private final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(String value, int index) {
        // Swaps the arguments back to SQLite's index-first order; indexes start at 1.
        statement.bindString(index, value);
    }

    public long executeInsert() {
        // SQLite returns the new row id, or -1 when no row was inserted.
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
