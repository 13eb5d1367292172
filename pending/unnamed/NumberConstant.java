/*
 * A literal constant tagged by the constructor used: the Object constructor gives kind 0, which
 * reports a boolean type, the double constructor kind 1 and the float constructor kind 2. getType
 * looks up the matching primitive in the module's root built-ins; toString adds a conversion
 * suffix for the two numeric kinds.
 */
package unnamed;

public final class NumberConstant extends LiteralValue {

    /**
     * 0 = boolean, 1 = double, 2 = float; set only by the constructors.
     */
    public final byte kind;

    public NumberConstant(Object obj) {
        super(obj);
        this.kind = 0;
    }

    public NumberConstant(float f) {
        super(f);
        this.kind = 2;
    }

    public NumberConstant(double d) {
        super(d);
        this.kind = 1;
    }

    @Override
    public final TypeRef getType(Descriptor module) {
        switch (this.kind) {
            case 0:
                {
                    // These getClass calls fail with NullPointerException on a null module or a
                    // null root.
                    module.getClass();
                    BuiltIns builtIns = module.getRoot();
                    builtIns.getClass();
                    return builtIns.getPrimitiveType(PrimitiveKind.BOOLEAN);
                }
            case 1:
                {
                    module.getClass();
                    BuiltIns builtIns = module.getRoot();
                    builtIns.getClass();
                    return builtIns.getPrimitiveType(PrimitiveKind.DOUBLE);
                }
            // Reached for kind 2, the float constructor.
            default:
                {
                    module.getClass();
                    BuiltIns builtIns = module.getRoot();
                    builtIns.getClass();
                    return builtIns.getPrimitiveType(PrimitiveKind.FLOAT);
                }
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        Object value = this.value;
        switch (b) {
            case 1:
                return ((Number) value).doubleValue() + ".toDouble()";
            case 2:
                return ((Number) value).floatValue() + ".toFloat()";
            default:
                return super.toString();
        }
    }
}
