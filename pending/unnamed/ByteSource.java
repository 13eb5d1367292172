/*
 * Content type whose subclasses supply their data as a byte array.
 */
package unnamed;

public abstract class ByteSource extends ContentBase {

    public abstract byte[] getBytes();
}
