/*
 * Lets an implementer hand back an Outcome through one getter.
 */
package app.parcel;

import core.Outcome;

public interface ValueSource {
    public Outcome getSource();
}
