/*
 * Keeps one PrimitiveType for each of the eight PrimitiveKind values listed, built once at class
 * initialization, so every read of a field returns the same instance.
 */
package unnamed;

/** Shared instances for each primitive type. */
public abstract class PrimitiveTypes {
    public static final PrimitiveType booleanType = new PrimitiveType(PrimitiveKind.BOOLEAN);
    public static final PrimitiveType charType = new PrimitiveType(PrimitiveKind.CHAR);
    public static final PrimitiveType byteType = new PrimitiveType(PrimitiveKind.BYTE);
    public static final PrimitiveType shortType = new PrimitiveType(PrimitiveKind.SHORT);
    public static final PrimitiveType intType = new PrimitiveType(PrimitiveKind.INT);
    public static final PrimitiveType floatType = new PrimitiveType(PrimitiveKind.FLOAT);
    public static final PrimitiveType longType = new PrimitiveType(PrimitiveKind.LONG);
    public static final PrimitiveType doubleType = new PrimitiveType(PrimitiveKind.DOUBLE);

    @Override
    public final String toString() {
        // The text form comes entirely from KotlinTypeContext.descriptorOf applied to this object.
        return KotlinTypeContext.descriptorOf(this);
    }
}
