/*
 * Hands out a statement compiled once and then reused, giving a freshly compiled one to any caller
 * who asks while it is lent out.
 */
package db;

import java.util.concurrent.atomic.AtomicBoolean;

import sql.Statement;

/**
 * Hands out one statement, compiled on first use and reused; while it is out, callers get a fresh
 * one instead.
 */
public abstract class SharedStatement {
    public final Database database;
    /**
     * True while the cached statement is lent out.
     */
    private final AtomicBoolean inUse = new AtomicBoolean();
    private Statement statement;

    public SharedStatement(Database database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public Statement acquire() {
        // compareAndSet lets only one caller take the cached statement at a time; any other caller
        // gets a new statement compiled on each call.
        if (!inUse.compareAndSet(false, true)) return database.compileStatement(createQuery());
        if (statement == null) statement = database.compileStatement(createQuery());
        return statement;
    }

    public void release(Statement statement) {
        // Only returning the cached statement frees the slot; a fresh statement passed here
        // changes nothing.
        if (statement == this.statement) inUse.set(false);
    }
}
