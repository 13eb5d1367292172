/*
 * Declares a readable byte source that can skip, read single bytes, request bytes ahead and expose
 * its buffer.
 */
package unnamed;

import java.io.EOFException;

public interface ByteSource2 extends RawSource {
    public boolean exhausted();

    public void skip(long byteCount) throws EOFException;

    public byte readByte() throws EOFException;

    public boolean request(long byteCount);

    DataBuffer buffer();
}
