/*
 * Value type holding size limits for series info. The constructor picks maxEpisodes and
 * maxResponseBytes from bits of a flags word and fixes maxInfoBytes at 262144. equals, hashCode
 * and toString all work over those three fields.
 */
package unnamed;

public final class SeriesInfoLimits {
    public final int maxEpisodes;
    public final int maxInfoBytes;
    public final long maxResponseBytes;

    public SeriesInfoLimits(int flags) {
        // bits of flags choose between the alternative limit values
        int maxEpisodes = (flags & 1) != 0 ? 20000 : 0;
        // flags 9 gives 20000 episodes and 67108864 bytes; flags 0 gives 0 episodes and 4194304
        // bytes.
        long maxResponseBytes = (flags & 8) != 0 ? 67108864L : 4194304L;
        this.maxEpisodes = maxEpisodes;
        this.maxInfoBytes = 262144;
        this.maxResponseBytes = maxResponseBytes;
        if (this.maxResponseBytes <= 0L) {
            Preconditions3.require("Failed requirement.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeriesInfoLimits)) {
            return false;
        }
        SeriesInfoLimits it = (SeriesInfoLimits) other;
        return this.maxEpisodes == it.maxEpisodes && this.maxInfoBytes == it.maxInfoBytes && this.maxResponseBytes == it.maxResponseBytes;
    }

    @Override
    public final int hashCode() {
        // 65536 is the fixed maxEpisodeBytes value that toString also reports, folded in as a
        // constant term.
        int hash = (Integer.hashCode(this.maxEpisodes) * 31 + 65536) * 31;
        int mixed = ObjectHelpers.mixHash(this.maxInfoBytes, hash, 31);
        return Long.hashCode(this.maxResponseBytes) + mixed;
    }

    @Override
    public final String toString() {
        // maxEpisodeBytes is printed as the constant 65536, though no field holds it.
        StringBuilder builder = ObjectHelpers.startBuilder("SeriesInfoLimits(maxEpisodes=", this.maxEpisodes, ", maxEpisodeBytes=65536, maxInfoBytes=", this.maxInfoBytes,
                ", maxResponseBytes=");
        return BuilderUtils.finish(this.maxResponseBytes, ")", builder);
    }
}
