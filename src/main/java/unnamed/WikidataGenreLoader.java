/*
 * Loads a gzip-compressed genre index from a classpath resource into a WikidataGenres. The stream
 * holds four magic bytes, a version byte that must be 1, a country list, two entry counts and, for
 * each count, one delta-coded id column plus three byte columns, and must end there. A missing
 * resource gives an empty index marked MISSING, and an IOException while reading gives an empty
 * index marked CORRUPT. Every read goes through helpers that turn early end of stream into
 * EOFException.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class WikidataGenreLoader {
    public static WikidataGenres empty(IndexStatus loadStatus) {
        // All columns are zero-length, so the status is the only thing that marks why the index is
        // empty.
        return new WikidataGenres(new String[0], new int[0], new byte[0], new byte[0], new byte[0], new int[0], new byte[0], new byte[0], new byte[0], loadStatus);
    }

    public static WikidataGenres load() {
        ClassLoader classLoader = WikidataGenres.class.getClassLoader();
        InputStream resourceAsStream = classLoader != null ? classLoader.getResourceAsStream("app/norverio/vod/wikidata-genres.bin") : null;
        if (resourceAsStream == null) {
            return empty(IndexStatus.MISSING);
        }
        try {
            WikidataGenres genres;
            try {
                genres = readGenres(resourceAsStream);
            } catch (Throwable th) {
                CursorUtils.closeSuppressed(resourceAsStream, th);
                // Only IOException is turned into CORRUPT below; any other throwable propagates
                // after the stream is closed.
                throw th;
            }
            resourceAsStream.close();
            return genres;
        } catch (IOException e) {
            return empty(IndexStatus.CORRUPT);
        }
    }

    public static WikidataGenres readGenres(InputStream inputStream) throws IOException {
        // Gzip input and buffering both use 16 KiB buffers; closing the outer stream closes the
        // inner ones too.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new GZIPInputStream(inputStream, 16384), 16384);
        WikidataGenres wikidataGenres;
        try {
            if (bufferedInputStream.read() != 73 || bufferedInputStream.read() != 80 || bufferedInputStream.read() != 87 || bufferedInputStream.read() != 71) {
                throw new IOException("Invalid IPWG magic");
            }
            WikidataGenreLoader wikidataGenreLoader = WikidataGenres.LOADER;
            int unsignedByte = readUnsignedByte(bufferedInputStream);
            if (unsignedByte != 1) {
                throw new IOException("Unsupported IPWG version: " + unsignedByte);
            }
            int unsignedByte2 = readUnsignedByte(bufferedInputStream);
            // A count above 254 is rejected; each country then takes two bytes.
            if (unsignedByte2 > 254) {
                throw new IOException("IPWG country count out of range: " + unsignedByte2);
            }
            String[] strArr = new String[unsignedByte2];
            int i = 0;
            while (i < unsignedByte2) {
                WikidataGenreLoader wikidataGenreLoader2 = WikidataGenres.LOADER;
                int unsignedByte3 = readUnsignedByte(bufferedInputStream);
                int unsignedByte4 = readUnsignedByte(bufferedInputStream);
                // Both bytes must be uppercase letters 'A' to 'Z', since '[' is the code just
                // after 'Z'.
                if ('A' > unsignedByte3 || unsignedByte3 >= '[' || 'A' > unsignedByte4 || unsignedByte4 >= '[') {
                    throw new IOException("Invalid IPWG country code");
                }
                strArr[i] = new String(new char[]{(char) unsignedByte3, (char) unsignedByte4});
                i++;
            }
            WikidataGenreLoader wikidataGenreLoader3 = WikidataGenres.LOADER;
            int bigEndianInt = readBigEndianInt(bufferedInputStream);
            int bigEndianInt2 = readBigEndianInt(bufferedInputStream);
            // The first count may be 0..2,000,000 and the second 0..1,000,000; a negative value
            // means the top byte was 128 or more.
            if (bigEndianInt < 0 || bigEndianInt >= 2000001 || bigEndianInt2 < 0 || bigEndianInt2 >= 1000001) {
                throw new IOException("IPWG entry count out of range");
            }
            // Column order is fixed: the id column, then three byte columns of the same length,
            // repeated for the second count.
            int[] deltaIntColumn = readDeltaIntColumn(bufferedInputStream, bigEndianInt);
            byte[] byteColumn = readByteColumn(bufferedInputStream, bigEndianInt);
            byte[] byteColumn2 = readByteColumn(bufferedInputStream, bigEndianInt);
            byte[] byteColumn3 = readByteColumn(bufferedInputStream, bigEndianInt);
            int[] deltaIntColumn2 = readDeltaIntColumn(bufferedInputStream, bigEndianInt2);
            byte[] byteColumn4 = readByteColumn(bufferedInputStream, bigEndianInt2);
            byte[] byteColumn5 = readByteColumn(bufferedInputStream, bigEndianInt2);
            byte[] byteColumn6 = readByteColumn(bufferedInputStream, bigEndianInt2);
            // Anything after the last column makes the file invalid.
            if (bufferedInputStream.read() != -1) {
                throw new IOException("Trailing bytes in IPWG stream");
            }
            wikidataGenres = new WikidataGenres(strArr, deltaIntColumn, byteColumn, byteColumn2, byteColumn3, deltaIntColumn2, byteColumn4, byteColumn5, byteColumn6, IndexStatus.LOADED);
        } catch (Throwable th) {
            CursorUtils.closeSuppressed(bufferedInputStream, th);
            throw th;
        }
        bufferedInputStream.close();
        return wikidataGenres;
    }

    public static int readUnsignedByte(BufferedInputStream bufferedInputStream) throws IOException {
        int i = bufferedInputStream.read();
        // read returns -1 at the end, which is turned into an EOFException here.
        if (i < 0) {
            throw new EOFException("Unexpected EOF in IPWG stream");
        }
        return i;
    }

    public static byte[] readByteColumn(BufferedInputStream bufferedInputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            // read may return fewer bytes than asked, so the loop continues until the column is
            // full or the stream ends.
            int n = bufferedInputStream.read(bArr, i2, i - i2);
            if (n < 0) {
                throw new EOFException("Truncated IPWG column");
            }
            i2 += n;
        }
        return bArr;
    }

    // Reads varint-encoded deltas and returns their running sums, which must strictly increase.
    public static int[] readDeltaIntColumn(BufferedInputStream bufferedInputStream, int i) throws IOException {
        int[] iArr = new int[i];
        int index = 0;
        int runningTotal = 0;
        while (index < i) {
            int shift = 0;
            int delta = 0;
            while (true) {
                int current = readUnsignedByte(bufferedInputStream);
                // Seven bits per byte: a fifth byte at shift 28 may add only its low 3 bits,
                // keeping the value within 31 bits; a sixth byte fails.
                if (shift > 28) {
                    Preconditions.fail("IPWG varint overflow");
                    return null;
                }
                int bits = current & 0x7f;
                if (shift == 28 && bits > 7) {
                    Preconditions.fail("IPWG varint overflow");
                    return null;
                }
                delta |= bits << shift;
                // A clear high bit ends the number; e.g. bytes 0x96 0x01 give 22 + 1 << 7 = 150.
                if ((current & 0x80) == 0) {
                    // Each delta must be positive and must not push the sum past
                    // Integer.MAX_VALUE, so ids strictly increase and the first id is at least 1.
                    if (delta > 0 && runningTotal <= Integer.MAX_VALUE - delta) {
                        runningTotal += delta;
                        iArr[index] = runningTotal;
                        index++;
                        break;
                    }
                    Preconditions.fail("Non-monotonic IPWG TMDB ID");
                    return null;
                }
                shift += 7;
            }
        }
        return iArr;
    }

    public static int readBigEndianInt(BufferedInputStream bufferedInputStream) throws IOException {
        // Java evaluates these operands left to right, so the first byte read is the most
        // significant; e.g. 00 00 01 00 gives 256.
        return (readUnsignedByte(bufferedInputStream) << 24) | (readUnsignedByte(bufferedInputStream) << 16) | (readUnsignedByte(bufferedInputStream) << 8) | readUnsignedByte(bufferedInputStream);
    }
}
