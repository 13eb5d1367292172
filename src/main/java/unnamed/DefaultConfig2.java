/*
 * Holds one shared default, built once when the class loads: a ByteKeyHolder over a
 * ConstantSupplier, with byte arguments 6 and 1.
 */
package unnamed;

public abstract class DefaultConfig2 {
    public static final ByteKeyHolder DEFAULT_CONFIG;

    static {
        ConstantSupplier constantSupplier = new ConstantSupplier((byte)6);
        DEFAULT_CONFIG = new ByteKeyHolder(constantSupplier, (byte)1);
    }
}
