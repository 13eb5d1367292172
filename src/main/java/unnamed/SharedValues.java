/*
 * Holds a single static Policy instance shared by callers.
 */
package unnamed;

public abstract class SharedValues {
    public static final Policy SHARED = new Policy((byte) 11);
}
