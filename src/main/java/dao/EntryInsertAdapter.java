/*
 * Binds an entry's key and value to the two placeholders of an insert-or-replace statement on the
 * entries table.
 */
package dao;

import app.store.CacheStore;

import db.Database;
import db.InsertAdapter;

import sql.Statement;

/**
 * Inserts an entry, replacing any entry with the same key. The store and kind are not used.
 */
public final class EntryInsertAdapter extends InsertAdapter<Entry> {
    public EntryInsertAdapter(CacheStore store, Database database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // Since key is the primary key, OR REPLACE drops the old row first, so inserting a=3 over
        // a=1 leaves one row, a=3.
        return "INSERT OR REPLACE INTO entries (key, value) VALUES (?, ?)";
    }

    @Override
    protected void bind(Statement statement, Entry entry) {
        // A null field is bound as SQL NULL rather than as a string.
        if (entry.key == null) {
            statement.bindNull(1);
        } else {
            // Statement.bindString takes the value first and the index second.
            statement.bindString(entry.key, 1);
        }
        if (entry.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(entry.value, 2);
        }
    }
}
