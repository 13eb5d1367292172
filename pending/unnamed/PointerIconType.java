/*
 * Value type for a pointer icon kind, compared and hashed by its type and printed as
 * AndroidPointerIcon(type=N).
 */
package unnamed;

public final class PointerIconType implements PointerStyle {
    public final short type;

    public PointerIconType(int i) {
        // The int is narrowed to a short, so values outside -32768..32767 wrap; for example, 65537
        // is stored as 1.
        this.type = (short) i;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            Class<?> cls = null;
            if (obj != null) {
                cls = obj.getClass();
            }
            // Compares with getClass, so null or any other class is unequal.
            if (!PointerIconType.class.equals(cls)) {
                return false;
            }
            PointerIconType other = (PointerIconType) obj;
            if (this.type != other.type) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.type;
    }

    public final String toString() {
        return StringHelpers.concatIntAndTwoStrings(this.type, "AndroidPointerIcon(type=", ")");
    }
}
