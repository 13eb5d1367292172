/*
 * Holds one shared ByteKeyHolder around a DefaultConstructor, created at class load.
 */
package unnamed;

public abstract class SeedHolder {

    public static final ByteKeyHolder DEFAULT_HOLDER =
            new ByteKeyHolder(new DefaultConstructor((byte) 24), (byte) 0);
}
