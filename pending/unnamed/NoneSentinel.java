/*
 * An int marker with one shared NONE instance that holds -1.
 */
package unnamed;

public final class NoneSentinel extends IntMarker {
    public static final NoneSentinel NONE = new NoneSentinel(-1);

    public NoneSentinel(int value) {
        super(value);
    }
}
