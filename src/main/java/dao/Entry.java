/*
 * Immutable key and value pair, held as one row of the entries table.
 */
package dao;

public final class Entry {
    public final String key;
    public final String value;

    public Entry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
