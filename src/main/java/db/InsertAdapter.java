/*
 * Inserts by borrowing the shared statement, letting the subclass bind the value and executing it;
 * the finally block returns the statement even when binding or executing throws.
 */
package db;

import sql.Statement;

public abstract class InsertAdapter<T> extends SharedStatement {
    public InsertAdapter(Database database) {
        super(database);
    }

    protected abstract void bind(Statement statement, T value);

    public final void insert(T value) {
        Statement statement = acquire();
        try {
            bind(statement, value);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
