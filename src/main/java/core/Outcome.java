/*
 * Marker interface with no members, so any class may implement it.
 */
package core;

public interface Outcome {
}
