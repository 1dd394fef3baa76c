/*
 * Holds one shared instance plus four untyped slots whose contents depend on the constructor used.
 * Built from a Database, it gets an insert adapter and two statements, and delete, deleteAll and
 * insert each check the calling thread before running one write inside a transaction. Those three
 * methods cast the slots to Database, SharedStatement and InsertAdapter, so they work only on an
 * instance from that constructor. getInstance instead builds the tracker-filled form from a
 * Context.
 */
package app.store;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.internal.ads.pi1;

import dao.Entry;
import dao.EntryInsertAdapter;
import dao.EntryStatement;

import db.Database;
import db.InsertAdapter;
import db.SharedStatement;

import java.util.ArrayList;

import service.ServiceLink;

import sql.Statement;

import task.TaskExecutor;

// The fields hold different objects depending on which constructor was used.
public final class CacheStore {
    public static CacheStore instance;
    public Object database;
    public final Object inserter;
    public Object deleteStatement;
    public Object clearStatement;

    public CacheStore(Database database) {
        this.database = database;
        inserter = new EntryInsertAdapter(this, database, 4);
        deleteStatement = new EntryStatement(this, database, 0);
        clearStatement = new EntryStatement(this, database, 1);
    }

    /**
     * Synchronized so that concurrent first calls cannot each see null and create separate
     * instances; later calls ignore their arguments and return the first instance.
     */
    public static synchronized CacheStore getInstance(Context context, TaskExecutor taskExecutor){
        if (instance == null) instance = new CacheStore(context, taskExecutor);
        return instance;
    }

    public final void delete(String key) {
        ((Database) database).assertNotMainThread();
        Statement statement = ((SharedStatement) deleteStatement).acquire();
        // A null key is bound with bindNull rather than bindString; note that bindString takes the
        // value before the index.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(key, 1);
        }
        ((Database) database).beginTransaction();
        try {
            // setTransactionSuccessful below is reached only when this update returns without
            // throwing; either way the finally block ends the transaction and returns the
            // statement to its owner.
            statement.executeUpdateDelete();
            ((Database) database).setTransactionSuccessful();
        } finally {
            ((Database) database).endTransaction();
            ((SharedStatement) deleteStatement).release(statement);
        }
    }

    public final void deleteAll() {
        ((Database) database).assertNotMainThread();
        Statement statement = ((SharedStatement) clearStatement).acquire();
        ((Database) database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) database).setTransactionSuccessful();
        } finally {
            ((Database) database).endTransaction();
            ((SharedStatement) clearStatement).release(statement);
        }
    }

    public final void insert(Entry entry) {
        ((Database) database).assertNotMainThread();
        ((Database) database).beginTransaction();
        try {
            ((InsertAdapter) inserter).insert(entry);
            ((Database) database).setTransactionSuccessful();
        } finally {
            ((Database) database).endTransaction();
        }
    }

    public CacheStore(pi1 pi, ServiceLink link, ComponentName component, Context context) {
        clearStatement = pi;
        database = link;
        inserter = component;
        deleteStatement = context;
    }

    public CacheStore(Context context, TaskExecutor taskExecutor){
        // Each tracker gets the application context rather than the caller's, so the shared
        // instance does not hold on to the context that was passed in.
        Context appContext = context.getApplicationContext();
        database = new ChargingTracker(appContext, taskExecutor);
        inserter = new BatteryTracker(appContext, taskExecutor);
        deleteStatement = new NetworkTracker(appContext, taskExecutor);
        clearStatement = new StorageTracker(appContext, taskExecutor);
    }

    public CacheStore() {
        database = null;
        inserter = new ArrayList<>();
        deleteStatement = null;
        clearStatement = "";
    }
}
