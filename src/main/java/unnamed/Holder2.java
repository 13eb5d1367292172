package unnamed;

import java.io.Serializable;

/**
 * A mutable cell that a lambda shares with the code around it, as Kotlin's
 * {@code Ref.ObjectRef} does for a captured {@code var}.
 */
public final class Holder2 implements Serializable {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
