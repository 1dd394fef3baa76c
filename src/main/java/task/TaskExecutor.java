/*
 * Marker interface with no members; an empty anonymous class satisfies it.
 */
package task;

public interface TaskExecutor {
}
