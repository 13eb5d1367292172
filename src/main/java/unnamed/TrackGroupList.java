package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

/** Media3's {@link TrackGroupArray} under the names the track filters use. */
public final class TrackGroupList {
    public final TrackGroupArray groups;
    public final int length;

    public TrackGroupList(TrackGroupArray groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public final TrackGroupInfo get(int index) {
        return new TrackGroupInfo(this.groups.get(index));
    }
}
