/*
 * Supplies the SQL for the two delete statements on the entries table, chosen by kind.
 */
package dao;

import app.store.CacheStore;

import db.Database;
import db.SharedStatement;

/**
 * Kind 0 deletes the entry whose key is bound at 1; kind 1 deletes every entry. The store is not
 * used.
 */
public final class EntryStatement extends SharedStatement {
    public final int kind;

    public EntryStatement(CacheStore store, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 0 yields the delete-all query; kind 0 needs the key bound at index 1
        // before it runs.
        return kind == 0 ? "DELETE FROM entries WHERE key = ?" : "DELETE FROM entries";
    }
}
