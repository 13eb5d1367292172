/*
 * Holds two values as public final fields, with r and s set to the same references as first and
 * second. The getters and componentN methods return first and second, and equality, hashing and
 * text depend only on those two.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/** Two values: Kotlin's {@code Pair}, with its parts as public fields. */
public final class Pair3<A, B> implements Serializable {
    public final A first;
    public final B second;
    /** first and second again, under the names some callers read them by. */
    public final A r;
    public final B s;

    public Pair3(A first, B second) {
        this.first = first;
        this.second = second;
        this.r = first;
        this.s = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair3)) {
            return false;
        }
        Pair3 pair = (Pair3) other;
        // Any Pair3 is compared regardless of its type arguments, and two null parts count as
        // equal.
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        // A null part counts as 0, so parts hashing to 2 and 5 give 2 * 31 + 5 = 67.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }
}
