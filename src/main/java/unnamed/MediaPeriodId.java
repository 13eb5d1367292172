/*
 * A value key for a media period. Two ids are equal only when the period uid, both ad indexes and
 * the window sequence number all match, and hashCode hashes the same four fields, so ids work as
 * map keys. withPeriodUid gives the same position under another period uid.
 */
package unnamed;

import java.util.Objects;

/**
 * Identifies a period of the player's own media sources: the period's uid, the window sequence it plays
 * in, and its ad position (-1 for content).
 */
public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInGroup;
    public final long windowSequenceNumber;

    /**
     * A content period: both ad indexes are -1, so isAd returns false.
     */
    public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInGroup, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    /**
     * Only the group index is tested; the index within the group is not checked.
     */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    /**
     * Returns this when the uid is equal, so an unchanged uid makes no new object. periodUid must
     * not be null, because this method and equals both call periodUid.equals.
     */
    public MediaPeriodId withPeriodUid(Object newPeriodUid) {
        return periodUid.equals(newPeriodUid) ? this
                : new MediaPeriodId(newPeriodUid, adGroupIndex, adIndexInGroup, windowSequenceNumber);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId other = (MediaPeriodId) obj;
        return periodUid.equals(other.periodUid) && adGroupIndex == other.adGroupIndex
                && adIndexInGroup == other.adIndexInGroup && windowSequenceNumber == other.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInGroup, windowSequenceNumber);
    }
}
