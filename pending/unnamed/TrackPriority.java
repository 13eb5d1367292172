/*
 * Orders tracks by two flags taken from a format and its support level: support is compared first,
 * then whether bit 0 of the selection flags is set. compareTo casts and delegates to compareWith,
 * which chains both comparisons through Sign.START.
 */
package unnamed;

public final class TrackPriority implements Comparable {
    public final boolean isDefaultTrack;
    public final boolean isSupported;

    public TrackPriority(MediaFormatInfo format, int support) {
        // Bit 0 of selectionFlags, e.g. flags 5 give true and flags 4 give false.
        this.isDefaultTrack = (format.selectionFlags & 1) != 0;
        this.isSupported = CapabilityFlags.isSupported(support, false);
    }

    public final int compareWith(TrackPriority trackPriority) {
        boolean supported = this.isSupported;
        boolean otherSupported = trackPriority.isSupported;
        return Sign.START.compare(supported, otherSupported).compare(this.isDefaultTrack, trackPriority.isDefaultTrack).result();
    }

    @Override
    public final int compareTo(Object obj) {
        return compareWith((TrackPriority) obj);
    }
}
