/*
 * Wraps a channel result value, with SENTINEL as a shared failed ChannelResult. Equality and
 * hashing follow the wrapped value, a null value hashing to 0, and toString prints a
 * ClosedWithCause as itself and anything else as Value(...).
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public final class ValueWrapper3 {
    public static final ChannelResult.Failed SENTINEL = new ChannelResult.Failed();

    public final Object value;

    public ValueWrapper3(Object value) {
        this.value = value;
    }

    /**
     * Only a failed result (SENTINEL or a ClosedWithCause) maps to null; every other value, including null itself, passes through
     * unchanged.
     */
    public static final Object unwrapSentinel(Object value) {
        return value instanceof ChannelResult.Failed ? null : value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ValueWrapper3) {
            Object obj2 = ((ValueWrapper3) other).value;
            return ObjectsUtil.i(this.value, obj2);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        Object value = this.value;
        if (value instanceof ClosedWithCause) {
            return ((ClosedWithCause) value).toString();
        } else {
            return "Value(" + value + ")";
        }
    }
}
