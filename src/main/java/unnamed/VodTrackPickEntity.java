/*
 * Stored record of a track pick: a byte payload, a kind and key, optional audio and subtitle tags,
 * and an update time. payload, kind and key must be non-null. equals and hashCode treat the
 * payload by content, not array identity, and toString leaves it out.
 */
package unnamed;

import java.util.Arrays;

public final class VodTrackPickEntity {
    public final byte[] payload;
    public final String kind;
    public final String key;
    public final String audioTag;
    public final String subtitleTag;
    public final long updatedAt;

    public VodTrackPickEntity(byte[] payload, String kind, String key, String audioTag, String subTag, long updatedAt) {
        // Each getClass throws NullPointerException on a null argument before any field is set.
        payload.getClass();
        kind.getClass();
        key.getClass();

        this.payload = payload;
        this.kind = kind;
        this.key = key;
        this.audioTag = audioTag;
        this.subtitleTag = subTag;
        this.updatedAt = updatedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VodTrackPickEntity)) {
            return false;
        } else {
            VodTrackPickEntity other = (VodTrackPickEntity)o;

            // Arrays.equals compares payloads element by element, so distinct arrays with equal
            // bytes match, consistent with Arrays.hashCode below.
            return Arrays.equals(this.payload, other.payload)
                    && Equality.equal(this.kind, other.kind)
                    && Equality.equal(this.key, other.key)
                    && Equality.equal(this.audioTag, other.audioTag)
                    && Equality.equal(this.subtitleTag, other.subtitleTag)
                    && this.updatedAt == other.updatedAt;
        }
    }

    public final int hashCode() {
        // Hash follows the equals order with multiplier 31 and 0 for null tags. Example: with both
        // tags null it is ((p * 31 + kind) * 31 + key) * 29791 + Long.hashCode(updatedAt), where p
        // is the payload's array hash.
        int hash = Arrays.hashCode(this.payload);
        hash = 31 * hash + this.kind.hashCode();
        hash = 31 * hash + this.key.hashCode();

        String audioTag = this.audioTag;
        int i = 0;
        int result = 31 * hash + (audioTag != null ? audioTag.hashCode() : 0);
        result = 31 * result;

        String subTag = this.subtitleTag;
        if (subTag != null)
            i = subTag.hashCode();

        return Long.hashCode(this.updatedAt) + (result + i) * 31;
    }

    /**
     * The payload bytes are never printed.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("VodTrackPickEntity(kind=")
                .append(this.kind)
                .append(", key=")
                .append(this.key)
                .append(", audioTag=");

        sb.append(this.audioTag)
                .append(", subtitleTag=")
                .append(this.subtitleTag)
                .append(", updatedAt=")
                .append(this.updatedAt)
                .append(")");

        return sb.toString();
    }
}
