/*
 * Carries a list of items, an owning AgeRating and a set of keys together, stored exactly as
 * passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class Bundle2 {

    public final ArrayList items;
    public final AgeRating owner;
    public final Set keys;

    public Bundle2(ArrayList items, AgeRating owner, Set keys) {
        this.items = items;
        this.owner = owner;
        this.keys = keys;
    }

}
