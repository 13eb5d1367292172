/*
 * Splits a byte array into Bundles of at most CHUNK_SIZE bytes, each stored under the key "bytes",
 * and wraps the list in a BundleListHolder. readBytes rebuilds the array from a Bundle that
 * carries the holder's binder under BundleKeys.BINDER. A missing binder, a read failure or a
 * malformed chunk each yield null, while an empty list yields EMPTY_BYTES.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;

public final class BundleableByteArray {

    public static final int CHUNK_SIZE = TransferLimits.CHUNK_SIZE;

    public final BundleListHolder bundleList;

    public BundleableByteArray(byte[] byteArray) {
        MediaItemConverter.Builder bundleListBuilder = MediaItemConverter.newBuilder();
        int chunkCount = MediaUtil.divideRoundUp(byteArray.length, CHUNK_SIZE);
        for (int i = 0; i < chunkCount; i++) {
            Bundle b = new Bundle();
            int start = i * CHUNK_SIZE;
            // Math.min cuts the final chunk at the array end, so only the last chunk can be
            // shorter than CHUNK_SIZE.
            byte[] chunk = Arrays.copyOfRange(byteArray, start, Math.min(start + CHUNK_SIZE, byteArray.length));
            b.putByteArray("bytes", chunk);
            bundleListBuilder.add(b);
        }
        bundleList = new BundleListHolder(bundleListBuilder.build());
    }

    public static byte[] readBytes(Bundle data) {
        MediaItemConverter list;
        IBinder binder = data.getBinder(BundleKeys.BINDER);
        if (binder == null) return null;
        else {
            try {
                list = BundleListHolder.fromBinder(binder);
            } catch (RuntimeException error) {
                AppLogger2.logErrorWithCause("BundleableByteArray", "Failed to read byte array from bundle list retriever", error);
                return null;
            }

            if (list.isEmpty()) {
                return MediaUtil.EMPTY_BYTES;
            } else {
                // every chunk but the last has exactly CHUNK_SIZE bytes
                byte[] lastChunk = ((Bundle) AtomicHelper.lastOf(list)).getByteArray("bytes");
                if (lastChunk == null) {
                    return null;
                } else {
                    int lastChunkIndex = list.size() - 1;
                    // The total length is derived from the last chunk alone: with three chunks and
                    // a 5-byte last chunk the result holds 2 * CHUNK_SIZE + 5 bytes, and the last
                    // chunk is copied first, to the end of the result.
                    byte[] result = new byte[lastChunkIndex * CHUNK_SIZE + lastChunk.length];
                    System.arraycopy(lastChunk, 0, result, lastChunkIndex * CHUNK_SIZE, lastChunk.length);
                    for (int i = 0; i < lastChunkIndex; i++) {
                        byte[] chunk = ((Bundle) list.get(i)).getByteArray("bytes");
                        // An earlier chunk that is missing or not exactly CHUNK_SIZE long would
                        // not fit the precomputed offsets, so the whole read ends with null
                        // instead of returning partial data.
                        if (chunk == null || chunk.length != CHUNK_SIZE) return null;
                        System.arraycopy(chunk, 0, result, i * CHUNK_SIZE, chunk.length);
                    }
                    return result;
                }
            }
        }
    }
}
