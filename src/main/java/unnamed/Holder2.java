package unnamed;

import java.io.Serializable;

/**
 * Mutable object box that a lambda captures to change a local, as Kotlin's ObjectRef; its toString
 * gives the value's.
 */
public final class Holder2 implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
