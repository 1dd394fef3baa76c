/*
 * Groups a context with a task executor; both are final and are assigned only by the constructor.
 */
package app.store;

import android.content.Context;

import task.TaskExecutor;

public final class StorageTracker {
    public final Context context;
    public final TaskExecutor executor;

    public StorageTracker(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
