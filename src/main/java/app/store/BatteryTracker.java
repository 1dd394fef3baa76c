/*
 * Keeps a context and a task executor together; both are fixed at construction and never change.
 */
package app.store;

import android.content.Context;

import task.TaskExecutor;

public final class BatteryTracker {
    public final Context context;
    public final TaskExecutor executor;

    public BatteryTracker(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
