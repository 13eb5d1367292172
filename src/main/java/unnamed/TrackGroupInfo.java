/*
 * Wraps a Media3 track group, with each of its formats converted to a TrackFormat once, when the
 * wrapper is built.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

/** Media3's {@link TrackGroup} with its formats as {@link TrackFormat}s. */
public final class TrackGroupInfo {
    public final TrackGroup group;
    public final int length;
    public final TrackFormat[] formats;

    public TrackGroupInfo(TrackGroup group) {
        this.group = group;
        this.length = group.length;
        this.formats = new TrackFormat[group.length];
        // Index i in formats holds the group's format i, so an empty group leaves the array empty.
        for (int i = 0; i < group.length; i++) {
            this.formats[i] = new TrackFormat(group.getFormat(i));
        }
    }
}
