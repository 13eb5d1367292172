/*
 * Row item holding a list of cards, with equality and hash taken from the list's elements in
 * order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class AllRow implements ListItem2 {
    public final List cards;

    public AllRow(List list) {
        // Throws NullPointerException for a null list; the list is kept as given, and getCards
        // returns that same instance.
        list.getClass();
        this.cards = list;
    }

    @Override
    public final List getCards() {
        return this.cards;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AllRow) && Intrinsics.areEqual(this.cards, ((AllRow) obj).cards);
    }

    public final int hashCode() {
        return this.cards.hashCode();
    }

    public final String toString() {
        return "AllRow(cards=" + this.cards + ")";
    }
}
