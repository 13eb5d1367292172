/*
 * A field accessor whose kind byte picks the array write behaviour. Kind 1 checks the array for
 * null, lets the base class write it and then stores a list made from it. Every other kind,
 * including the 0 set by the single-argument constructor, only delegates to the base class.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ArrayFieldAccessor extends FieldAccessor {
    public final byte kind;

    public ArrayFieldAccessor(Field field, boolean z, byte b) {
        super(field, z);
        this.kind = b;
    }

    public ArrayFieldAccessor(Field field) {
        super(field, true);
        this.kind = (byte) 0;
    }

    @Override
    public final void writeArray(Object[] objArr) {
        // Example: kind 1 with {a, b} runs the base write, then store(list of a, b); kind 0 skips
        // the store.
        byte b = this.kind;
        switch (b) {
            case 1:
                objArr.getClass();
                super.writeArray(objArr);
                store(ArrayUtil.toList(objArr));
                return;
            default:
                super.writeArray(objArr);
                return;
        }
    }
}
