/*
 * Bundles a context and a task executor, both set at construction and never reassigned afterwards.
 */
package app.store;

import android.content.Context;

import task.TaskExecutor;

public final class NetworkTracker {
    public final Context context;
    public final TaskExecutor executor;

    public NetworkTracker(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
