/*
 * Value wrapper around a packed long; equality and hash code follow the packed value alone.
 */
package unnamed;

public final class TextUnitKind {
    public final long packed;

    public TextUnitKind(long packed) {
        this.packed = packed;
    }

    public static final boolean equalsRaw(long l, long l2) {
        return l == l2;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TextUnitKind && equalsRaw(this.packed, ((TextUnitKind) obj).packed);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        // Only the three exact packed values compared here get a name; any other value prints
        // Invalid.
        long j = this.packed;
        return equalsRaw(j, 0L) ? "Unspecified" : equalsRaw(j, 4294967296L) ? "Sp" : equalsRaw(j, 8589934592L) ? "Em" : "Invalid";
    }
}
