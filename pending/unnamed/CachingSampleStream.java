/*
 * Decorates a primary SampleSource so that each normally read sample leaves with supplemental data
 * taken from a secondary SampleSource. readData first reads from the primary. It then drains the
 * secondary until just past the primary sample's timestamp, caching each secondary payload by
 * timestamp with its format's codec data in front. Finally it picks the newest cached entry not
 * later than the sample time, keeps it in currentFrame and copies it into the buffer's
 * supplementalData. The cache, currentFrame, lastTimestampUs and the reused formatHolder and
 * decoderInputBuffer persist between calls, so each call builds on what earlier calls read from
 * the secondary. getAvailable, isEnded and skipTo consult only the primary, while release releases
 * both sources.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import android.util.LongSparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Wraps a primary sample stream and, for each sample it returns, attaches as supplemental
 * data the latest bytes read from a secondary stream at or before the sample's timestamp.
 */
public final class CachingSampleStream implements SampleReader {

    public final SampleSource primary;
    public final SampleSource secondary;
    /**
     * Once true it stays true for the life of the object, and readData then returns the primary
     * result without touching the buffer.
     */
    public boolean discontinuityFound;
    /**
     * Secondary payloads keyed by timestamp; LongSparseArray keeps keys ascending, so index 0
     * holds the oldest entry and the last index the newest.
     */
    public final LongSparseArray frameCache;
    /**
     * Bytes attached most recently, kept between calls so that a sample with no cached match still
     * gets the previous bytes.
     */
    public byte[] currentFrame;
    /**
     * Set when a secondary buffer carries flag 4; from then on the secondary is never read again.
     */
    public boolean endOfInput;
    public final int cacheCapacity;
    public final FormatHolder formatHolder;
    public final DecoderInputBuffer decoderInputBuffer;
    /**
     * Timestamp of the last secondary sample read, or the sentinel -9223372036854775807 before the
     * first one; it is only used to detect backward jumps.
     */
    public long lastTimestampUs;

    public CachingSampleStream(SampleSource primarySource, SampleSource secondarySource, Format format) {
        this.primary = primarySource;
        this.secondary = secondarySource;
        this.formatHolder = new FormatHolder();
        this.decoderInputBuffer = new DecoderInputBuffer(1, 0);
        this.frameCache = new LongSparseArray<>();

        int refFrames = format.refFrames;
        // Capacity is refFrames plus two, or 18 when refFrames is -1; with refFrames 4 the cache
        // holds 6 entries, and each insertion after that drops the oldest.
        this.cacheCapacity = refFrames != -1 ? refFrames + 2 : 18;
        this.lastTimestampUs = -9223372036854775807L;
    }

    @Override
    public final int getAvailable() {
        return this.primary.getAvailable();
    }

    @Override
    public final boolean isEnded() {
        return this.primary.isEnded();
    }

    @Override
    public final void release() {
        this.primary.release();
        this.secondary.release();
    }

    @Override
    public final int readData(FormatHolder holder, DecoderInputBuffer buffer, int flags) {
        int result = this.primary.readData(holder, buffer, flags);
        // The secondary is consulted only when the result is -4, the buffer lacks flag 4, the
        // request flags carry neither bit 4 nor bit 1, and no discontinuity has been seen.
        if (result != -4 || buffer.getFlag(4) || (flags & 4) != 0 || (flags & 1) != 0 || this.discontinuityFound) {
            return result;
        }

        long requestedTimeUs = buffer.timeUs;

        if (!this.endOfInput) {
            // Read secondary samples until one lies past the requested time, caching each
            // sample's bytes (prefixed by the format's initialization data) by timestamp.
            while (true) {
                DecoderInputBuffer sBuffer = this.decoderInputBuffer;
                // Clearing before each read keeps data left over from the previous secondary
                // sample out of the next one.
                sBuffer.clear();

                int sResult = this.secondary.readData(this.formatHolder, sBuffer, 0);
                // On -3 the drain stops for this call, and the lookup below uses what is already
                // cached.
                if (sResult == -3) break;

                // A -5 result brings no sample, so the loop simply reads again; formatHolder,
                // passed to that read, supplies the codec data placed before later payloads.
                if (sResult != -5) {
                    if (sBuffer.getFlag(4)) {
                        this.endOfInput = true;
                        break;
                    }

                    long frameTimeUs = sBuffer.timeUs;
                    long lastTs = this.lastTimestampUs;
                    // A timestamp going backwards stops caching for good.
                    if (lastTs != -9223372036854775807L && frameTimeUs < lastTs) {
                        this.discontinuityFound = true;
                        this.frameCache.clear();
                        this.currentFrame = null;
                    }
                    this.lastTimestampUs = frameTimeUs;

                    ByteBuffer byteBuffer = sBuffer.data;
                    if (!this.discontinuityFound && byteBuffer != null) {
                        // flip makes the written region readable, so remaining() below is the
                        // payload size.
                        sBuffer.flip();

                        Format fmt = (Format) this.formatHolder.format;
                        // The codec data size is summed first so that one array holds it and the
                        // payload: entries of 10 and 4 bytes plus a 100-byte payload give a
                        // 114-byte array, with the payload starting at offset 14.
                        int codecSize = 0;
                        if (fmt != null) {
                            for (int k = 0; k < fmt.codecData.size(); k++) {
                                byte[] cd = (byte[]) fmt.codecData.get(k);
                                codecSize += cd.length;
                            }
                        }

                        byte[] compacted = new byte[byteBuffer.remaining() + codecSize];
                        int offset = 0;

                        if (fmt != null) {
                            for (int k = 0; k < fmt.codecData.size(); k++) {
                                byte[] cd = (byte[]) fmt.codecData.get(k);
                                System.arraycopy(cd, 0, compacted, offset, cd.length);
                                offset += cd.length;
                            }
                        }
                        byteBuffer.get(compacted, offset, byteBuffer.remaining());
                        // A later secondary sample with the same timestamp replaces the earlier
                        // entry.
                        this.frameCache.put(frameTimeUs, compacted);

                        // Removing index 0 drops the smallest timestamps first, keeping the newest
                        // cacheCapacity entries.
                        while (this.frameCache.size() > this.cacheCapacity) {
                            this.frameCache.removeAt(0);
                        }
                    }

                    // Stop once the secondary stream is ahead of the requested time
                    if (frameTimeUs > requestedTimeUs) break;
                }
            }
        }

        long currentPlaybackTime = buffer.timeUs;
        LongSparseArray cache = this.frameCache;

        // Find the bytes whose cached PTS is the newest PTS <= currentPlaybackTime.
        byte[] frameToCache = null;
        // Scanning from the highest key down stops at the first fit: with keys 100, 200 and 300
        // and a sample at 250 it picks 200, and if every key is above the sample time nothing
        // matches.
        for (int i = cache.size() - 1; i >= 0; i--) {
            if (cache.keyAt(i) <= currentPlaybackTime) {
                frameToCache = (byte[]) cache.valueAt(i);
                break;
            }
        }

        // Without a match the previously attached bytes are kept
        if (frameToCache != null) {
            this.currentFrame = frameToCache;
        }

        // Attach the current bytes as supplemental data
        byte[] snapshot = this.currentFrame;
        if (snapshot != null) {
            int len = snapshot.length;
            Buffer supplData = buffer.supplementalData;

            // The existing buffer is reused when its capacity suffices and replaced otherwise; a
            // 64-byte buffer is reused for 50 bytes but swapped out for 114.
            if (supplData == null || supplData.capacity() < len) {
                supplData = ByteBuffer.allocate(len);
            } else {
                ((Buffer) supplData).clear();
            }

            ByteBuffer bb = (ByteBuffer) supplData;
            bb.put(snapshot);
            buffer.supplementalData = bb;
            // Mark this sample as carrying supplemental data (1 << 28).
            buffer.addFlag(268435456);
        }
        // The primary result is returned unchanged whether or not data was attached.
        return result;
    }

    @Override
    public final int skipTo(long j) {
        return this.primary.skipTo(j);
    }
}
