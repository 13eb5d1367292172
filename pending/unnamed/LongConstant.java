/*
 * Wraps a long as a Kotlin constant value whose type is the built-in Long primitive looked up from
 * the descriptor's root.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public final class LongConstant extends ConstantValue {
    public LongConstant(long value) {
        super(Long.valueOf(value));
    }

    @Override
    public final KotlinTypeRef getType(Descriptor descriptor) {
        BuiltInTypes builtIns = descriptor.getRoot();
        // A null root fails here with NullPointerException before the type lookup.
        builtIns.getClass();
        return builtIns.getPrimitiveType(PrimitiveKind.LONG);
    }

    @Override
    public final String toString() {
        // Prints 5 as "5.toLong()".
        return ((Number) this.value).longValue() + ".toLong()";
    }
}
