/*
 * A Delay built from one initial byte, which is passed unchanged to the superclass constructor.
 */
package unnamed;

public final class ByteTaggedStatus extends Delay {
    public ByteTaggedStatus(byte initial) {
        super(initial);
    }
}
