/*
 * TypeRef value carrying a count of remaining tries. Equality and hashing depend only on that int,
 * so two instances with the same count are interchangeable.
 */
package unnamed;

public final class WrongTriesLeft implements TypeRef {
    public final int triesLeft;

    public WrongTriesLeft(int i) {
        this.triesLeft = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WrongTriesLeft) {
            return this.triesLeft == ((WrongTriesLeft) obj).triesLeft;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.triesLeft);
    }

    @Override
    public final String toString() {
        return StringHelpers.concatIntAndTwoStrings(this.triesLeft, "Wrong(triesLeft=", ")");
    }
}
