/*
 * Base for enum-like values ranked by a byte code. The constructor narrows the int, so code 200 is
 * stored as -56, and rank returns that.
 */
package unnamed;

import java.io.Serializable;

public abstract class ByteBasedEnum implements Ranked, Serializable {
    public final byte code;

    public ByteBasedEnum(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int rank() {
        return this.code;
    }

    @Override
    public final String toString() {
        String text = ReflectionHolder.INSTANCE.describe(this);
        // A null description from ReflectionHolder throws here rather than being returned.
        text.getClass();
        return text;
    }
}
