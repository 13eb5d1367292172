/*
 * Value object for a name that rejects null at construction; equality compares the names, hashCode
 * is the name's hash times 31, and toString always prints a null section.
 */
package unnamed;

public final class CardName {
    public final String name;

    public CardName(String name) {
        name.getClass();
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CardName) {
                CardName cardName = (CardName) obj;
                if (ObjectsUtil.areEqual(this.name, cardName.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // e.g. a name hash of 2 gives 62.
        return this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return ComposeUtilKt.concatThreeStrings("Card(name=", this.name, ", section=null)");
    }
}
