/*
 * Reads primitive values from a wrapped stream with a switchable byte order, and counts how many
 * bytes have been consumed. All reads go through one DataInputStream. The multi-byte integer
 * readers fetch raw bytes one at a time and assemble them according to byteOrder, while readChar,
 * readUTF and the other delegating methods use DataInputStream's own decoding. Each reading method
 * advances position, so callers can use it as an offset into the data. mark, reset and skipBytes
 * throw, and readLine logs and returns null, so skipping goes through skipFully.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    public final DataInputStream dataInputStream;
    /**
     * Total byte count when it is known: the array length for the byte-array constructor, or the
     * wrapped stream's length when wrapping another ByteOrderedDataInputStream. Otherwise it is
     * -1.
     */
    public int length;
    /**
     * Scratch space for skipFully. It is allocated at 8192 bytes on first need and then reused.
     */
    public byte[] skipBuffer;
    /**
     * Bytes consumed so far. Most read methods add their width before reading, so a read that
     * fails with EOFException still advances it.
     */
    public int position = 0;
    /**
     * Affects only readShort, readUnsignedShort, readInt, readLong and the float and double
     * readers built on them. It defaults to big-endian.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ByteOrderedDataInputStream(InputStream in, int size) {
        this.dataInputStream = new DataInputStream(in);
        this.dataInputStream.mark(0);
        // A length is inherited only from another ByteOrderedDataInputStream. Plain streams leave
        // it at -1.
        this.length = in instanceof ByteOrderedDataInputStream ? ((ByteOrderedDataInputStream) in).length : -1;
    }

    @Override // java.io.DataInput
    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] byteString) throws IOException {
        this.position += byteString.length;
        this.dataInputStream.readFully(byteString);
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] b, int off, int len) throws IOException {
        this.position += len;
        this.dataInputStream.readFully(b, off, len);
    }

    // Skips exactly byteCount bytes, reading into a buffer when skip() makes no progress.
    public final void skipFully(int byteCount) throws IOException {
        int totalSkipped = 0;
        while (totalSkipped < byteCount) {
            int skipped = (int) this.dataInputStream.skip(byteCount - totalSkipped);
            if (skipped <= 0) {
                if (this.skipBuffer == null) {
                    this.skipBuffer = new byte[8192];
                }
                // Example: skipping 10000 bytes from a stream whose skip keeps returning 0 reads
                // 8192 bytes, then 1808.
                int bytesToRead = Math.min(8192, byteCount - totalSkipped);
                skipped = this.dataInputStream.read(this.skipBuffer, 0, bytesToRead);
                // Only a read returning -1 counts as end of data. A zero from skip alone just
                // triggers this read fallback.
                if (skipped == -1) {
                    throw new EOFException("Reached EOF while skipping " + byteCount + " bytes.");
                }
            }
            totalSkipped += skipped;
        }
        // position is updated once at the end, so an EOFException leaves it where it was before
        // the call.
        this.position += totalSkipped;
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        this.position++;
        return this.dataInputStream.read();
    }

    public ByteOrderedDataInputStream(byte[] b) {
        this(new ByteArrayInputStream(b), 0);
        this.length = b.length;
    }

    public ByteOrderedDataInputStream(InputStream in) {
        this(in, 0);
    }

    @Override // java.io.InputStream
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override // java.io.DataInput
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.dataInputStream.readBoolean();
    }

    @Override // java.io.DataInput
    public final int readUnsignedShort() throws IOException {
        int mSB;
        this.position += 2;
        InputStream in = this.dataInputStream;
        int mSB2 = in.read();
        int v = in.read();
        // read returns -1 at end of data, so OR-ing the two results is negative exactly when
        // either byte is missing.
        if ((mSB2 | v) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        // Example: bytes 0x12 then 0x34 give 0x3412 little-endian and 0x1234 big-endian. The
        // result always lies in 0..65535.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            mSB = (v << 8) + mSB2;
        } else {
            if (byteOrder != ByteOrder.BIG_ENDIAN) {
                Unreachable.fail(this.byteOrder, "Invalid byte order: ");
                return 0;
            }
            mSB = (mSB2 << 8) + v;
        }
        return mSB;
    }

    @Override // java.io.DataInput
    public final String readLine() {
        // Logs under the ExifInterface tag and returns null without consuming any input.
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override // java.io.DataInput
    public final String readUTF() throws IOException {
        this.position += 2;
        return this.dataInputStream.readUTF();
    }

    @Override // java.io.DataInput
    public final byte readByte() throws IOException {
        this.position++;
        InputStream in = this.dataInputStream;
        int ch = in.read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override // java.io.InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        int r = this.dataInputStream.read(b, off, len);
        this.position += r;
        return r;
    }

    @Override // java.io.DataInput
    public final int readInt() throws IOException {
        int mSB;
        this.position += 4;
        InputStream in = this.dataInputStream;
        int mSB2 = in.read();
        int v = in.read();
        int v2 = in.read();
        int v3 = in.read();
        // Same end-of-data rule as readUnsignedShort, applied across four bytes.
        if ((mSB2 | v | v2 | v3) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Example: bytes 0x12 0x34 0x56 0x78 give 0x78563412 little-endian and 0x12345678
            // big-endian. A most significant byte of 0x80 or more yields a negative int.
            mSB = (v3 << 24) + (v2 << 16) + (v << 8) + mSB2;
        } else {
            if (byteOrder != ByteOrder.BIG_ENDIAN) {
                Unreachable.fail(this.byteOrder, "Invalid byte order: ");
                return 0;
            }
            mSB = (mSB2 << 24) + (v << 16) + (v2 << 8) + v3;
        }
        return mSB;
    }

    @Override // java.io.DataInput
    public final char readChar() throws IOException {
        this.position += 2;
        // DataInputStream.readChar always decodes big-endian, whatever byteOrder holds.
        return this.dataInputStream.readChar();
    }

    @Override // java.io.DataInput
    public final double readDouble() throws IOException {
        // Reinterprets the 64 bits from readLong, so byteOrder and the 8-byte position advance
        // both apply.
        return Double.longBitsToDouble(readLong());
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        // Delegates without touching position.
        return this.dataInputStream.available();
    }

    @Override // java.io.DataInput
    public final float readFloat() throws IOException {
        // Reinterprets the 32 bits from readInt, so byteOrder applies here too.
        return Float.intBitsToFloat(readInt());
    }

    @Override // java.io.DataInput
    public final long readLong() throws IOException {
        long mSB;
        this.position += 8;
        InputStream in = this.dataInputStream;
        int mSB2 = in.read();
        int v = in.read();
        int v2 = in.read();
        int v3 = in.read();
        int v4 = in.read();
        int v5 = in.read();
        int v6 = in.read();
        int v7 = in.read();
        if ((mSB2 | v | v2 | v3 | v4 | v5 | v6 | v7) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting, because an int shift by 32 or more
            // would wrap modulo 32.
            mSB = ((long) v7 << 56) + ((long) v6 << 48) + ((long) v5 << 40) + ((long) v4 << 32) + ((long) v3 << 24) + ((long) v2 << 16) + ((long) v << 8) + mSB2;
        } else {
            if (byteOrder != ByteOrder.BIG_ENDIAN) {
                Unreachable.fail(this.byteOrder, "Invalid byte order: ");
                return 0L;
            }
            mSB = ((long) mSB2 << 56) + ((long) v << 48) + ((long) v2 << 40) + ((long) v3 << 32) + ((long) v4 << 24) + ((long) v5 << 16) + ((long) v6 << 8) + v7;
        }
        return mSB;
    }

    @Override // java.io.DataInput
    public final short readShort() throws IOException {
        int mSB;
        this.position += 2;
        InputStream in = this.dataInputStream;
        int mSB2 = in.read();
        int v = in.read();
        if ((mSB2 | v) < 0) {
            throw new EOFException();
        }
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            mSB = (v << 8) + mSB2;
        } else {
            if (byteOrder != ByteOrder.BIG_ENDIAN) {
                Unreachable.fail(this.byteOrder, "Invalid byte order: ");
                return (short) 0;
            }
            mSB = (mSB2 << 8) + v;
        }
        // Example: bytes 0xFF 0x01 big-endian assemble to 65281, which the short cast turns into
        // -255. readUnsignedShort would return 65281 for the same bytes.
        return (short) mSB;
    }

    @Override // java.io.DataInput
    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.dataInputStream.readUnsignedByte();
    }
}
