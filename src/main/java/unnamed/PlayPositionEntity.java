/*
 * Immutable record of one playback position. It holds what was played (kind and key, plus series
 * key, season and number for episodes), how far in, how long, whether it finished and when it was
 * updated. The six-argument constructor fills a film entry with no episode fields. equals and
 * hashCode compare the payload by content and every other field by value.
 */
package unnamed;

import java.util.Arrays;

public final class PlayPositionEntity {
    /**
     * Stored as the array passed in, not copied.
     */
    public final byte[] payload;
    public final String kind;
    public final String key;
    public final String seriesKey;
    /**
     * season, number, seriesKey and durationMs may be null.
     */
    public final Integer season;
    public final Integer number;
    public final long positionMs;
    public final Long durationMs;
    public final boolean finished;
    public final long updatedAt;

    public PlayPositionEntity(byte[] payload, String key, long positionMs, Long durationMs, boolean finished, long updatedAt) {
        this(payload, "film", key, null, null, null, positionMs, durationMs, finished, updatedAt);
    }

    public PlayPositionEntity(byte[] payload, String kind, String key, String seriesKey,
                              Integer season, Integer number, long positionMs,
                              Long durationMs, boolean finished, long updatedAt) {
        // Rejects a null payload, kind or key with NullPointerException.
        payload.getClass();
        kind.getClass();
        key.getClass();
        this.payload = payload;
        this.kind = kind;
        this.key = key;
        this.seriesKey = seriesKey;
        this.season = season;
        this.number = number;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.finished = finished;
        this.updatedAt = updatedAt;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getSeriesKey() {
        return this.seriesKey;
    }

    public final Integer getSeason() {
        return this.season;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final Long getDurationMs() {
        return this.durationMs;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public final String toString() {
        // The payload is left out of the text.
        return "PlayPositionEntity(kind=" + this.kind + ", key=" + this.key + ", seriesKey=" + this.seriesKey + ", season=" + this.season + ", number=" + this.number + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", finished=" + this.finished + ", updatedAt=" + this.updatedAt + ")";
    }

    @Override
    public final int hashCode() {
        // Starts from the payload's content hash and folds in each field in declaration order with
        // factor 31; a null field adds 0.
        int result = DataClassSupport.mixString(DataClassSupport.mixString(Arrays.hashCode(this.payload) * 31, 31, this.kind), 31, this.key);
        result = (result + (this.seriesKey != null ? this.seriesKey.hashCode() : 0)) * 31;
        result = (result + (this.season != null ? this.season.intValue() : 0)) * 31;
        result = DataClassSupport.mixLong((result + (this.number != null ? this.number.intValue() : 0)) * 31, 31, this.positionMs);
        result = BooleanHashing.mix((result + (this.durationMs != null ? Long.hashCode(this.durationMs.longValue()) : 0)) * 31, 31, this.finished);
        // updatedAt is added last, without a further multiply by 31.
        return Long.hashCode(this.updatedAt) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayPositionEntity)) {
            return false;
        }
        PlayPositionEntity playPositionEntity = (PlayPositionEntity) other;
        // Primitives compare with ==; the payload compares element by element, so distinct arrays
        // with equal bytes match.
        return Arrays.equals(this.payload, playPositionEntity.payload) && ObjectsUtil.areEqual(this.kind, playPositionEntity.kind) && ObjectsUtil.areEqual(this.key, playPositionEntity.key) && ObjectsUtil.areEqual(this.seriesKey, playPositionEntity.seriesKey) && ObjectsUtil.areEqual(this.season, playPositionEntity.season) && ObjectsUtil.areEqual(this.number, playPositionEntity.number) && this.positionMs == playPositionEntity.positionMs && ObjectsUtil.areEqual(this.durationMs, playPositionEntity.durationMs) && this.finished == playPositionEntity.finished && this.updatedAt == playPositionEntity.updatedAt;
    }
}
