/*
 * Holds one shared ByteKeyHolder built from CREATES_INSTANCE with key byte 0.
 */
package unnamed;

public abstract class InstanceHolders {
public static final ByteKeyHolder DEFAULT_HOLDER = new ByteKeyHolder(CREATES_INSTANCE.INSTANCE, (byte) 0);
}
