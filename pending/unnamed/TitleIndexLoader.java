/*
 * Loads a TitleIndex from a gzip-compressed classpath resource. It returns an empty index marked
 * MISSING when the resource cannot be opened, and an empty one marked CORRUPT when reading fails
 * with an IOException. The stream holds four bytes compared with TitleIndex.j, a version byte that
 * must be 1 and two big-endian counts. Then, for each of two tables, come a column of
 * delta-encoded varint keys and a column of one genre byte per entry. readIndex calls the helpers
 * in that order and reports trailing bytes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class TitleIndexLoader {

    public static TitleIndex load() {
        ClassLoader loader = TitleIndex.class.getClassLoader();
        // A null class loader yields no resource, which gives the same MISSING result as an absent
        // file.
        InputStream resource = loader != null ? loader.getResourceAsStream("app/norverio/vod/wikidata-titles.bin") : null;
        if (resource == null) {
            return new TitleIndex(new int[0], new byte[0], new byte[0], new int[0], new byte[0], new byte[0], LoadStatus.MISSING);
        }
        try {
            TitleIndex index;
            try {
                try {
                    // Both the gzip and buffering layers use 16384-byte buffers. The stream is
                    // closed after a successful read; on failure, CursorUtils.i receives it
                    // together with the error.
                    BufferedInputStream input = new BufferedInputStream(new GZIPInputStream(resource, 16384), 16384);
                    try {
                        index = readIndex(input);
                    } catch (Throwable readError) {
                        CursorUtils.i(input, readError);
                        throw readError;
                    }
                    input.close();
                } catch (RuntimeException runtimeException) {
                    // Runtime failures while inflating or parsing mean the resource is damaged
                    throw new IOException("Corrupt IPWT stream", runtimeException);
                }
            } catch (Throwable failure) {
                CursorUtils.i(resource, failure);
                throw failure;
            }
            resource.close();
            return index;
        } catch (IOException ioException) {
            // An EOFException from a truncated stream and a wrapped RuntimeException both end here
            // as an empty CORRUPT index.
            return new TitleIndex(new int[0], new byte[0], new byte[0], new int[0], new byte[0], new byte[0], LoadStatus.CORRUPT);
        }
    }

    public static TitleIndex readIndex(BufferedInputStream stream) throws IOException {
        for (int i = 0; i < 4; i++) {
            if (stream.read() != TitleIndex.j[i]) {
                KotlinFailures.error("Invalid IPWT magic");
                return null;
            }
        }
        int read = stream.read();
        if (read < 0) {
            throw new EOFException("Unexpected EOF in IPWT stream");
        }
        if (read != 1) {
            KotlinFailures.error(StringHelpers.concatIntAndString(read, "Unsupported IPWT version: "));
            return null;
        }
        // Counts must lie in 0..1000000 for the primary table and 0..400000 for the secondary one.
        // Because readInt32 builds a signed int, a leading byte of 0x80 or more gives a negative
        // count, which fails this check.
        int primaryCount = readInt32(stream);
        int secondaryCount = readInt32(stream);
        if (primaryCount < 0 || primaryCount >= 1000001 || secondaryCount < 0 || secondaryCount >= 400001) {
            KotlinFailures.error("IPWT count out of range");
            return null;
        }
        int[] primaryKeys = new int[primaryCount];
        byte[] primaryFills = new byte[primaryCount];
        readKeys(stream, primaryKeys, primaryFills);
        ByteSource3 defaults = Defaults2.s;
        // Primary genres must be 1..10 and secondary genres 1..11.
        byte[] primaryGenres = readGenres(stream, primaryCount, 10);
        int[] secondaryKeys = new int[secondaryCount];
        byte[] secondaryFills = new byte[secondaryCount];
        readKeys(stream, secondaryKeys, secondaryFills);
        byte[] secondaryGenres = readGenres(stream, secondaryCount, 11);
        if (stream.read() != -1) {
            KotlinFailures.error("Trailing bytes in IPWT stream");
            return null;
        }
        return new TitleIndex(primaryKeys, primaryFills, primaryGenres, secondaryKeys, secondaryFills, secondaryGenres, LoadStatus.LOADED);
    }

    /**
     * Reads exactly count bytes, looping because read may return fewer than requested. Every byte,
     * read unsigned, must then lie in 1..maxGenre.
     */
    public static byte[] readGenres(BufferedInputStream stream, int count, int maxGenre) throws IOException {
        byte[] data = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = stream.read(data, offset, count - offset);
            if (read < 0) {
                throw new EOFException("Truncated IPWT genre column");
            }
            offset += read;
        }
        for (int i = 0; i < count; i++) {
            int value = data[i] & 0xFF;
            if (1 > value || value > maxGenre) {
                KotlinFailures.error("IPWT genre out of range");
                return null;
            }
        }
        return data;
    }

    /**
     * Each key is a little-endian base-128 varint of at most six bytes. The first is an absolute
     * value and later ones are gaps of at least 1, so keys strictly rise. Each running value must
     * fit in 40 bits: its top 32 bits go to keys[i] and its low byte to fills[i], so 0x1234 gives
     * key 0x12 and fill 0x34.
     */
    public static void readKeys(BufferedInputStream stream, int[] keys, byte[] fills) throws IOException {
        int n = keys.length;
        long value = -1L;
        for (int i = 0; i < n; i++) {
            long delta = 0L;
            int shift = 0;
            while (true) {
                int read = stream.read();
                if (read < 0) {
                    throw new EOFException("Unexpected EOF in IPWT stream");
                }
                delta |= (long) (read & 0x7F) << shift;
                if ((read & 0x80) == 0) {
                    break;
                }
                shift += 7;
                if (shift > 35) {
                    KotlinFailures.error("IPWT varint overflow");
                    return;
                }
            }
            if (delta > 0xFFFFFFFFFFL) {
                KotlinFailures.error("IPWT varint above 40 bits");
                return;
            }
            if (i == 0) {
                value = delta;
            } else {
                if (delta < 1L) {
                    KotlinFailures.error("IPWT keys not strictly ascending");
                    return;
                }
                value += delta;
            }
            if (value > 0xFFFFFFFFFFL) {
                KotlinFailures.error("IPWT key above 40 bits");
                return;
            }
            keys[i] = (int) (value >>> 8);
            fills[i] = (byte) (value & 0xFF);
        }
    }

    /**
     * Big-endian: the bytes 0, 0, 1, 2 give 258.
     */
    public static int readInt32(BufferedInputStream stream) throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int next = stream.read();
            if (next < 0) {
                throw new EOFException("Unexpected EOF in IPWT stream");
            }
            value = (value << 8) | next;
        }
        return value;
    }
}
