/*
 * Pairs a context with a task executor; both fields are final and are set once in the constructor.
 */
package app.store;

import android.content.Context;

import task.TaskExecutor;

public final class ChargingTracker {
    public final Context context;
    public final TaskExecutor executor;

    public ChargingTracker(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
