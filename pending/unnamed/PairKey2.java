/*
 * Value key made of two strings, compared and hashed on both fields.
 */
package unnamed;

public final class PairKey2 extends TaggedValue {
    public final String first;
    public final String second;

    public PairKey2(String a, String b) {
        super((byte) 11);
        // getClass throws on null, so neither field is ever null.
        a.getClass();
        b.getClass();
        this.first = a;
        this.second = b;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PairKey2)) {
            return false;
        }
        PairKey2 c = (PairKey2) o;
        if (!ObjectsUtil.i(this.first, c.first)) {
            return false;
        }
        return ObjectsUtil.i(this.second, c.second);
    }

    public final int hashCode() {
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String getLabel() {
        // Joined with no separator, so ("ab","c") and ("a","bc") give the same label.
        return this.first + this.second;
    }
}
