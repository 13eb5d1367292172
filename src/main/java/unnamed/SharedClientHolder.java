/*
 * Holds one process-wide ByteKeyHolder, built once in the static initializer around a
 * RouteRegistry of variant 12.
 */
package unnamed;

public abstract class SharedClientHolder {

	public static final ByteKeyHolder SHARED_CLIENT;
	
	static {
		RouteRegistry registry = new RouteRegistry((byte) 12);
        SHARED_CLIENT = new ByteKeyHolder(registry, (byte) 0);
	}
}
