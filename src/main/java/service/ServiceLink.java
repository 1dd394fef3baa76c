/*
 * Marker interface with no members, so any class may implement it.
 */
package service;

public interface ServiceLink {
}
