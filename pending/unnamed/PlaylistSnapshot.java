/*
 * Holds per-entry arrays (states, MediaItem2 entries, durations, ids, TrackInfo) plus an
 * adGroupCount, with one Uri per entry derived at construction. equals and hashCode both use
 * adGroupCount and the five passed arrays by content, so equal snapshots hash alike. The derived
 * uris take part in neither.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class PlaylistSnapshot {
    public static final String fieldKey0;
    public static final String fieldKey1;
    public static final String fieldKey2;
    public static final String fieldKey3;
    public static final String fieldKey4;
    public static final String fieldKey5;
    public static final String fieldKey6;
    public static final String fieldKey7;
    public static final String fieldKey8;
    public static final String fieldKey9;
    public static final String fieldKey10;
    public static final String fieldKey11;
    public final int adGroupCount;
    public final String[] ids;
    public final long[] durations;
    public final MediaItem2[] playlists;
    public final int[] states;
    public final Uri[] uris;
    public final TrackInfo[] trackInfos;

    /**
     * states must match playlists and trackInfos in length, as enforced through
     * Assertions.checkArgument. The arrays are stored as passed, not copied, and uris holds null
     * wherever an entry is null.
     */
    public PlaylistSnapshot(int adGroupCount, int[] states, MediaItem2[] playlists, long[] durations, String[] ids, TrackInfo[] trackInfos) {
        Assertions.checkArgument(states.length == playlists.length);
        Assertions.checkArgument(states.length == trackInfos.length);
        this.adGroupCount = adGroupCount;
        this.states = states;
        this.playlists = playlists;
        this.durations = durations;
        this.uris = new Uri[playlists.length];
        for (int i = 0; i < uris.length; i++) {
            MediaItem2 playlist = playlists[i];
            uris[i] = playlist == null ? null : playlist.b.a;
        }
        this.ids = ids;
        this.trackInfos = trackInfos;
    }

    /**
     * Scans forward from i + 1 for the first index whose state is 0 or 1, returning states.length
     * when none remains. For states [2, 0, 3, 1], i = 1 skips index 2 and returns 3, while i = 3
     * returns 4.
     */
    public final int findNextAdIndex(int i) {
        int k;
        for (k = i + 1; k < this.states.length; k++) {
            int state = this.states[k];
            if (state == 0 || state == 1) {
                return k;
            }
        }
        return k;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlaylistSnapshot snapshot = (PlaylistSnapshot) o;
        return this.adGroupCount == snapshot.adGroupCount
                && Arrays.equals(this.playlists, snapshot.playlists)
                && Arrays.equals(this.states, snapshot.states)
                && Arrays.equals(this.durations, snapshot.durations)
                && Arrays.equals(this.ids, snapshot.ids)
                && Arrays.equals(this.trackInfos, snapshot.trackInfos);
    }

    @Override
    public final int hashCode() {
        int result = this.adGroupCount;
        // 961 and 29791 are 31 squared and 31 cubed. The arrays are hashed by content, matching
        // the Arrays.equals checks in equals.
        return ((((((31 * result - 1) * 961 + Arrays.hashCode(this.playlists)) * 31
                + Arrays.hashCode(this.states)) * 31
                + Arrays.hashCode(this.durations)) * 29791
                + Arrays.hashCode(this.ids)) * 31
                + Arrays.hashCode(this.trackInfos)) * 31;
    }

    static {
        String s = AudioDeviceMatcher.a;
        // The twelve keys are the strings 0 to 9 followed by a and b.
        fieldKey0 = "0";
        fieldKey1 = "1";
        fieldKey2 = "2";
        fieldKey3 = "3";
        fieldKey4 = "4";
        fieldKey5 = "5";
        fieldKey6 = "6";
        fieldKey7 = "7";
        fieldKey8 = "8";
        fieldKey9 = "9";
        fieldKey10 = "a";
        fieldKey11 = "b";
    }

}
