/*
 * Declares a byte source that joins ByteInput with a readable NIO channel and exposes its
 * SegmentBuffer, byte searching, requesting, skipping, and reads as bytes, a single byte or UTF-8
 * text.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

interface ByteSource extends ByteInput, ReadableByteChannel {
    SegmentBuffer buffer();

    boolean containsByteString(ByteSequence byteString);

    boolean exhausted();

    long indexOfByte(byte b, long j, long j2);

    InputStream inputStream();

    byte[] readAllBytes() throws EOFException;

    byte[] readBytes(long j) throws EOFException;

    byte readByte();

    String readUtf8();

    boolean request(long j);

    void skip(long j);
}
