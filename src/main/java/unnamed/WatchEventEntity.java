/*
 * Record of one watch event: an optional id, a channel key, a start time, a minutes value and a
 * raw byte payload. The constructor requires channelKey and data. equals and hashCode compare the
 * payload by content, while toString leaves it out.
 */
package unnamed;

import java.util.Arrays;

public final class WatchEventEntity {
    /**
     * Nullable; equals and hashCode both handle a null id, hashing it as 0.
     */
    public final Long id;
    public final String channelKey;
    public final long startedAt;
    public final double minutes;
    public final byte[] data;

    public WatchEventEntity(Long id, String channelKey, long startedAt, double minutes, byte[] data) {
        // getClass throws NullPointerException for a null channelKey or data, so both are
        // required; the id may be null.
        channelKey.getClass();
        data.getClass();
        this.id = id;
        this.channelKey = channelKey;
        this.startedAt = startedAt;
        this.minutes = minutes;
        this.data = data;
    }

    public final String getChannelKey() {
        return this.channelKey;
    }

    public final Long getId() {
        return this.id;
    }

    public final double getMinutes() {
        return this.minutes;
    }

    /**
     * Returns the stored array itself, so writes through it change this entity's equality and
     * hash.
     */
    public final byte[] getData() {
        return this.data;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof WatchEventEntity) {
            WatchEventEntity entity = (WatchEventEntity) other;
            if (!ObjectsUtil.equal(this.id, entity.id)) {
                return false;
            }
            if (!ObjectsUtil.equal(this.channelKey, entity.channelKey)) {
                return false;
            }
            if (this.startedAt != entity.startedAt) {
                return false;
            }
            // A primitive != comparison: 0.0 and -0.0 count as equal, and a NaN minutes value
            // never equals itself.
            if (this.minutes != entity.minutes) {
                return false;
            }
            // Payload contents decide equality, in line with Arrays.hashCode in hashCode.
            return Arrays.equals(this.data, entity.data);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Long l = this.id;
        int hash = HashUtils.combineLong(HashUtils.combineObject((l != null ? Long.hashCode(l.longValue()) : 0) * 31, 31,
                this.channelKey), 31, this.startedAt);
        int hash2 = (Double.hashCode(this.minutes) + hash) * 31;
        // The array's content hash is added last, without a further multiply by 31.
        return Arrays.hashCode(this.data) + hash2;
    }

    @Override
    public final String toString() {
        // The data array is left out of the text; only the id, key, start time and minutes appear.
        return "WatchEventEntity(id=" + this.id + ", channelKey=" + this.channelKey + ", startedAt=" + this.startedAt + ", minutes=" + this.minutes + ")";
    }
}
