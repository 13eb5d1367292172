/*
 * Holds the inputs of one cached lookup (window index, link hash, region id, start and end
 * positions, options) together with its entries list, and tests whether a new request has the same
 * inputs.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CacheKey {
    public final long windowIndex;
    public final byte[] linkHash;
    public final String regionId;
    public final long startPositionMs;
    public final long endPositionMs;
    public final CacheStamp options;
    public final List entries;

    public CacheKey(long windowIndex, byte[] linkHash, String regionId, long startPositionMs, long endPositionMs,
            CacheStamp options, List entries) {
        this.windowIndex = windowIndex;
        this.linkHash = linkHash;
        this.regionId = regionId;
        this.startPositionMs = startPositionMs;
        this.endPositionMs = endPositionMs;
        this.options = options;
        this.entries = entries;
    }

    /**
     * Every input field must match. linkHash is compared by content with Arrays.equals, so two
     * equal byte arrays held in separate objects still match, and entries takes no part in the
     * test.
     */
    public final boolean matches(long windowIndex, byte[] linkHash, String regionId, long startPositionMs,
            long endPositionMs, CacheStamp options) {
        return this.windowIndex == windowIndex && Arrays.equals(this.linkHash, linkHash)
                && ObjectUtils.areEqual(this.regionId, regionId) && this.startPositionMs == startPositionMs
                && this.endPositionMs == endPositionMs && ObjectUtils.areEqual(this.options, options);
    }
}
