/*
 * Reads an entire InputStream into one byte array. toByteArray fills a queue of buffers that grow
 * as it reads, stopping at 2147483639 total bytes. combine then joins the queued buffers and trims
 * the result to the bytes actually read.
 */
package unnamed;

import com.google.common.primitives.Ints;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {

    // Joins the queued buffers into one array of the given total length.
    public static byte[] combine(ArrayDeque buffers, int totalLength) {
        // An empty queue gives an empty array, whatever totalLength is.
        if (buffers.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) buffers.remove();
        // When the first buffer holds exactly everything, it is returned as is, without copying.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // copyOf keeps the first buffer's bytes and pads to totalLength; the loop fills the rest,
        // taking only the remaining count from the last, partly filled buffer.
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = (byte[]) buffers.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, count);
            remaining -= count;
        }
        return result;
    }

    // Reads the whole stream into growing buffers, up to the largest possible array size.
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        // getClass throws NullPointerException for a null stream before any reading.
        inputStream.getClass();
        ArrayDeque buffers = new ArrayDeque(20);
        int bufferSize = 128;
        int totalRead = 0;
        while (true) {
            // At the cap, one extra read decides: end of stream returns the capped data, while any
            // further byte raises OutOfMemoryError.
            if (totalRead >= 2147483639) {
                if (inputStream.read() == -1) {
                    return combine(buffers, 2147483639);
                }
                throw new OutOfMemoryError("input is too large to fit in a byte array");
            }
            int chunkSize = Math.min(bufferSize, 2147483639 - totalRead);
            byte[] buffer = new byte[chunkSize];
            buffers.add(buffer);
            int position = 0;
            while (position < chunkSize) {
                int read = inputStream.read(buffer, position, chunkSize - position);
                if (read == -1) {
                    // totalRead counts only bytes actually read, so combine trims the unfilled
                    // tail of the current buffer.
                    return combine(buffers, totalRead);
                }
                position += read;
                totalRead += read;
            }
            // Sizes run 128, 512, 2048, 8192, 16384, and so on; saturatedCast keeps the product
            // within int range.
            bufferSize = Ints.saturatedCast(((long) bufferSize) * (bufferSize < 4096 ? 4 : 2));
        }
    }
}
