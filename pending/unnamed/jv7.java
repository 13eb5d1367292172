/*
 * Holds sample bytes in a forward-linked chain of Segment blocks and copies bytes out of that
 * chain. Each block covers absolute positions from startPosition up to endPosition and is backed
 * by an allocation from allocator. readSampleData reads one sample starting at a given Segment,
 * using a ReadCursor's offset and remaining count and an optional encryption header. discardTo
 * frees blocks behind a position, and reserve gives writeSegment storage and a successor. The copy
 * helpers return the Segment they stopped in, so calls chain without rescanning.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class jv7 {
    public long writeOffset;
    public final ba allocator;
    public final int allocationLength;
    public final PacketReader scratch;
    public Segment readSegment;
    public Segment lastReadSegment;
    public Segment writeSegment;

    public jv7(ba allocator) {
        this.allocator = allocator;
        int individualAllocationSize = allocator.L();
        this.allocationLength = individualAllocationSize;
        this.scratch = new PacketReader(32);
        // One empty Segment at position 0, sized by allocator.L(), starts out as the read,
        // last-read and write Segment.
        Segment segment = new Segment(0L, individualAllocationSize);
        this.readSegment = segment;
        this.lastReadSegment = segment;
        this.writeSegment = segment;
    }

    /**
     * Copies i bytes from absolute position j into byteBuffer, first skipping Segments that end at
     * or before j. Each pass takes bytes up to the current Segment's end from its allocation's
     * data, starting at allocation.offset plus the distance of j from startPosition.
     */
    public static Segment writeFromBuffer(Segment segment, long j, ByteBuffer byteBuffer, int i) {
        while (j >= segment.endPosition) {
            segment = (Segment) segment.next;
        }
        int i2 = i;
        while (true) {
            if (i2 <= 0) {
                return segment;
            }
            int min = Math.min(i2, (int) (segment.endPosition - j));
            aa allocation = (aa) segment.allocation;
            int i4 = (int) (j - segment.startPosition);
            byteBuffer.put(allocation.data, allocation.offset + i4, min);
            i2 -= min;
            j += min;
            long j2 = segment.endPosition;
            segment = j == j2 ? (Segment) segment.next : segment;
        }
    }

    /**
     * Same walk, but into bArr from index 0. With 100-byte Segments, reading 30 bytes at position
     * 90 copies 10 from [0,100), moves to [100,200), copies 20 from its start and returns that
     * Segment.
     */
    public static Segment readIntoArray(Segment segment, long j, byte[] bArr, int i) {
        while (j >= segment.endPosition) {
            segment = (Segment) segment.next;
        }
        int i2 = i;
        while (i2 > 0) {
            int min = Math.min(i2, (int) (segment.endPosition - j));
            aa allocation = (aa) segment.allocation;
            System.arraycopy(allocation.data, allocation.offset + ((int) (j - segment.startPosition)), bArr, i - i2, min);
            i2 -= min;
            j += min;
            if (j == segment.endPosition) {
                segment = (Segment) segment.next;
            }
        }
        return segment;
    }

    /**
     * Returns the Segment where copying ended. Under flag 1073741824, the header bytes consumed
     * are taken off readCursor before the payload is copied.
     */
    public static Segment readSampleData(Segment segment, ur1 decoderInputBuffer, ReadCursor readCursor, PacketReader packetReader) {
        Segment segment2;
        if (decoderInputBuffer.hasFlag(1073741824)) {
            long j = readCursor.offset;
            int subsampleCount = 1;
            packetReader.setLimit(1);
            Segment readIntoArray = readIntoArray(segment, j, packetReader.data, 1);
            long j2 = j + 1;
            byte b = packetReader.data[0];
            // The high bit marks subsample encryption, the low bits give the IV size
            boolean z2 = (b & 128) != 0;
            int i = b & Byte.MAX_VALUE;
            CryptoInfoHolder cryptoInfoHolder = decoderInputBuffer.dataHolder;
            byte[] bArr = cryptoInfoHolder.iv;
            // The IV is zero-filled to 16 bytes before i bytes are read into it, so a shorter IV
            // keeps trailing zeros. Reused size arrays may be longer than subsampleCount, which
            // count carries.
            if (bArr == null) {
                cryptoInfoHolder.iv = new byte[16];
            } else {
                Arrays.fill(bArr, (byte) 0);
            }
            Segment readIntoArray2 = readIntoArray(readIntoArray, j2, cryptoInfoHolder.iv, i);
            long j3 = j2 + i;
            if (z2) {
                packetReader.setLimit(2);
                readIntoArray2 = readIntoArray(readIntoArray2, j3, packetReader.data, 2);
                j3 += 2;
                subsampleCount = packetReader.readUnsignedShort();
            }
            int[] iArr = cryptoInfoHolder.clearSizes;
            if (iArr == null || iArr.length < subsampleCount) {
                iArr = new int[subsampleCount];
            }
            int[] iArr2 = iArr;
            int[] iArr3 = cryptoInfoHolder.encryptedSizes;
            if (iArr3 == null || iArr3.length < subsampleCount) {
                iArr3 = new int[subsampleCount];
            }
            int[] iArr4 = iArr3;
            if (z2) {
                // Each entry is 6 bytes, a 2-byte clear size followed by a 4-byte encrypted size,
                // so 3 subsamples read 18 bytes.
                int i2 = subsampleCount * 6;
                packetReader.setLimit(i2);
                segment2 = readIntoArray(readIntoArray2, j3, packetReader.data, i2);
                j3 += i2;
                packetReader.setPosition(0);
                for (int i3 = 0; i3 < subsampleCount; i3++) {
                    iArr2[i3] = packetReader.readUnsignedShort();
                    iArr4[i3] = packetReader.readInt();
                }
            } else {
                // Without subsample data there is a single fully encrypted subsample. With
                // remaining 500 and an 8-byte IV, the header is 9 bytes and the encrypted size is
                // 491.
                iArr2[0] = 0;
                iArr4[0] = readCursor.remaining - ((int) (j3 - readCursor.offset));
                segment2 = readIntoArray2;
            }
            ByteKey byteKey = (ByteKey) readCursor.cryptoInfo;
            String tag = AudioDeviceMatcher.TAG;
            byte[] bArr2 = byteKey.payload;
            byte[] bArr3 = cryptoInfoHolder.iv;
            byte b2 = byteKey.tag;
            int i4 = byteKey.start;
            int i5 = byteKey.end;
            cryptoInfoHolder.count = subsampleCount;
            cryptoInfoHolder.clearSizes = iArr2;
            cryptoInfoHolder.encryptedSizes = iArr4;
            cryptoInfoHolder.key = bArr2;
            cryptoInfoHolder.iv = bArr3;
            cryptoInfoHolder.mode = b2;
            cryptoInfoHolder.encryptBlocks = i4;
            cryptoInfoHolder.skipBlocks = i5;
            MediaCodec.CryptoInfo cryptoInfo = cryptoInfoHolder.cryptoInfo;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = iArr2;
            cryptoInfo.numBytesOfEncryptedData = iArr4;
            cryptoInfo.key = bArr2;
            cryptoInfo.iv = bArr3;
            cryptoInfo.mode = b2;
            IdGenerator idGenerator = cryptoInfoHolder.patternHolder;
            MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) idGenerator.s;
            pattern.set(i4, i5);
            ((MediaCodec.CryptoInfo) idGenerator.r).setPattern(pattern);
            long j4 = readCursor.offset;
            int i6 = (int) (j3 - j4);
            readCursor.offset = j4 + i6;
            readCursor.remaining -= i6;
        } else {
            segment2 = segment;
        }
        // Under flag 268435456, a 4-byte length n precedes n bytes that are copied into
        // decoderInputBuffer.data. The rest of the sample goes into decoderInputBuffer.x, which is
        // reallocated only when null or smaller than that rest.
        if (decoderInputBuffer.hasFlag(268435456)) {
            packetReader.setLimit(4);
            Segment readIntoArray3 = readIntoArray(segment2, readCursor.offset, packetReader.data, 4);
            int unsignedInt = packetReader.readInt();
            readCursor.offset += 4;
            readCursor.remaining -= 4;
            decoderInputBuffer.ensureCapacity(unsignedInt);
            Segment writeFromBuffer = writeFromBuffer(readIntoArray3, readCursor.offset, decoderInputBuffer.data, unsignedInt);
            readCursor.offset += unsignedInt;
            int i7 = readCursor.remaining - unsignedInt;
            readCursor.remaining = i7;
            Buffer buffer = decoderInputBuffer.x;
            if (buffer == null || buffer.capacity() < i7) {
                decoderInputBuffer.x = ByteBuffer.allocate(i7);
            } else {
                ((Buffer) decoderInputBuffer.x).clear();
            }
            return writeFromBuffer(writeFromBuffer, readCursor.offset, decoderInputBuffer.x, readCursor.remaining);
        }
        decoderInputBuffer.ensureCapacity(readCursor.remaining);
        return writeFromBuffer(segment2, readCursor.offset, decoderInputBuffer.data, readCursor.remaining);
    }

    /**
     * Frees and unlinks each Segment ending at or before j, leaving readSegment on the one
     * containing j; -1 does nothing. With 100-byte Segments, discardTo(250) frees [0,100) and
     * [100,200). lastReadSegment only moves forward.
     */
    public final void discardTo(long j) {
        if (j != -1) {
            Segment segment;
            while (true) {
                segment = this.readSegment;
                if (j < segment.endPosition) {
                    break;
                }
                this.allocator.release((aa) segment.allocation);
                Segment segment2 = this.readSegment;
                segment2.allocation = null;
                Segment segment3 = (Segment) segment2.next;
                segment2.next = null;
                this.readSegment = segment3;
            }
            if (this.lastReadSegment.startPosition < segment.startPosition) {
                this.lastReadSegment = segment;
            }
        }
    }

    /**
     * On first use, writeSegment gets an allocation and a new empty successor. The method returns
     * how many of the i bytes fit before its end: with [100,200) and writeOffset 180, reserve(50)
     * returns 20. writeOffset is not advanced here.
     */
    public final int reserve(int i) {
        Segment segment = this.writeSegment;
        if ((aa) segment.allocation == null) {
            aa allocate = this.allocator.allocate();
            Segment segment2 = new Segment(this.writeSegment.endPosition, this.allocationLength);
            segment.allocation = allocate;
            segment.next = segment2;
        }
        return Math.min(i, (int) (this.writeSegment.endPosition - this.writeOffset));
    }
}
