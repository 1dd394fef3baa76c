/*
 * Robolectric tests of the cache store on a real SQLite file, plus the shared singletons and a
 * parcel round trip. Each test starts with rows a=1 and b=2 inserted off the main thread and
 * closes the database afterwards. Writes go through the off helper because the store refuses the
 * main thread, while reads use the raw connection and turn the table into one sorted string to
 * compare.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Parcel;

import app.parcel.NamedCount;
import app.parcel.StringPair;
import app.signin.SignInPrefs;

import dao.Entry;

import db.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import task.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Database db;
    private CacheStore store;

    @Before
    public void setUp() throws Throwable {
        db = new Database(app, "cache.db");
        // The store wraps this same database, so the tests can read and alter the table through
        // db.sqlite directly.
        store = new CacheStore(db);
        off(() -> {
            store.insert(new Entry("a", "1"));
            store.insert(new Entry("b", "2"));
        });
    }

    @After
    public void tearDown() {
        // Closing the connection after each test lets the next setUp open the file again.
        db.sqlite.close();
    }

    /** Runs the job on a worker thread, since the store refuses the main one. */
    private static void off(Runnable job) throws Throwable {
        // A one-slot array lets the lambda hand the worker's failure back to the calling thread.
        Throwable[] error = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        thread.start();
        // join makes the call synchronous, so assertions after off see the finished work.
        thread.join();
        // Rethrowing the worker's error on the test thread lets assertThrows catch it.
        if (error[0] != null) throw error[0];
    }

    private String rows() {
        StringBuilder out = new StringBuilder();
        // Sorting by key keeps the string stable, so the setup rows always read a=1;b=2;.
        try (Cursor c = db.sqlite.rawQuery("SELECT key, value FROM entries ORDER BY key", null)) {
            while (c.moveToNext()) out.append(c.getString(0)).append('=').append(c.getString(1)).append(';');
        }
        return out.toString();
    }

    @Test
    public void insertReplacesSameKey() throws Throwable {
        // Same key with a new value replaces the row instead of adding a second one.
        off(() -> store.insert(new Entry("a", "3")));
        assertEquals("a=3;b=2;", rows());
    }

    @Test
    public void deleteRemovesThatKeyOnly() throws Throwable {
        off(() -> store.delete("a"));
        assertEquals("b=2;", rows());
    }

    @Test
    public void deleteNullRemovesNothing() throws Throwable {
        // A null key matches no row, since a comparison with NULL is never true in SQL.
        off(() -> store.delete(null));
        assertEquals("a=1;b=2;", rows());
    }

    @Test
    public void deleteAllEmptiesTable() throws Throwable {
        off(store::deleteAll);
        assertEquals("", rows());
    }

    @Test
    public void failingInsertRollsBack() {
        // FAIL keeps the statement's own row; only the store's transaction undoes it.
        db.sqlite.execSQL("CREATE TRIGGER boom AFTER INSERT ON entries BEGIN SELECT RAISE(FAIL, 'boom'); END");
        // The trigger makes every insert throw, and off rethrows that error here.
        assertThrows(SQLiteException.class, () -> off(() -> store.insert(new Entry("c", "3"))));
        // Row c is absent and the setup rows are intact.
        assertEquals("a=1;b=2;", rows());
    }

    @Test
    public void refusesMainThread() {
        // Each call made on the test's main thread throws before any SQL runs, as the unchanged
        // rows below confirm.
        assertThrows(IllegalStateException.class, () -> store.insert(new Entry("c", "3")));
        assertThrows(IllegalStateException.class, () -> store.delete("a"));
        assertThrows(IllegalStateException.class, store::deleteAll);
        assertEquals("a=1;b=2;", rows());
    }

    @Test
    public void getInstanceSharesOneStoreOverAppContext() {
        // Clearing the static instance forces getInstance to build a new store.
        CacheStore.instance = null;
        TaskExecutor executor = new TaskExecutor() {};
        // A wrapper context is passed so the assertSame checks below show that the application
        // context is what gets stored.
        CacheStore shared = CacheStore.getInstance(new ContextWrapper(app), executor);
        // The store's four fields each hold one tracker, and all four were built with the same
        // context and executor.
        ChargingTracker charging = (ChargingTracker) shared.database;
        BatteryTracker battery = (BatteryTracker) shared.inserter;
        NetworkTracker network = (NetworkTracker) shared.deleteStatement;
        StorageTracker storage = (StorageTracker) shared.clearStatement;
        for (Object[] tracker : new Object[][] {{charging.context, charging.executor},
                {battery.context, battery.executor}, {network.context, network.executor},
                {storage.context, storage.executor}}) {
            assertSame(app, tracker[0]);
            assertSame(executor, tracker[1]);
        }
        // A second call returns the existing store even with another context and a null executor.
        assertSame(shared, CacheStore.getInstance(app, null));
    }

    @Test
    public void signInPrefsIsSharedOverPrivateFile() {
        // Clearing the instance again forces a fresh SignInPrefs to be built.
        SignInPrefs.instance = null;
        SignInPrefs prefs = SignInPrefs.getInstance(new ContextWrapper(app));
        // The prefs come from the application context's private signin file, the same object that
        // getSharedPreferences returns.
        assertSame(app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE), prefs.prefs);
        assertSame(prefs, SignInPrefs.getInstance(app));
    }

    @Test
    public void signInPrefsRefusesNullContext() {
        assertThrows(NullPointerException.class, () -> SignInPrefs.getInstance(null));
    }

    @Test
    public void parcelablesRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // Both objects go back to back into one parcel, and the pair has a null first field.
        new StringPair(null, "b").writeToParcel(parcel, 0);
        new NamedCount("moves", 42).writeToParcel(parcel, 0);
        // Reading starts at 0, and each creator must leave the position just after its own object
        // for the second read to work.
        parcel.setDataPosition(0);
        StringPair pair = StringPair.CREATOR.createFromParcel(parcel);
        NamedCount count = NamedCount.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(null, pair.first);
        assertEquals("b", pair.second);
        assertEquals("moves", count.name);
        assertEquals(42, count.count);
        // newArray returns arrays of the concrete type, not Object[].
        assertEquals(StringPair[].class, StringPair.CREATOR.newArray(2).getClass());
        assertEquals(NamedCount[].class, NamedCount.CREATOR.newArray(2).getClass());
    }
}
