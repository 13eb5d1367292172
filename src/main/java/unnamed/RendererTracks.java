package unnamed;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/** Media3's mapped track info ({@link MappingTrackSelector.MappedTrackInfo}) under the names the track filters use. */
public final class RendererTracks {
    public final MappingTrackSelector.MappedTrackInfo info;

    public RendererTracks(MappingTrackSelector.MappedTrackInfo info) {
        this.info = info;
    }

    public final int rendererCount() {
        return this.info.getRendererCount();
    }

    /** The track type (C.TRACK_TYPE_*) of the renderer at this index. */
    public final int rendererType(int renderer) {
        return this.info.getRendererType(renderer);
    }

    public final TrackGroupList trackGroups(int renderer) {
        return new TrackGroupList(this.info.getTrackGroups(renderer));
    }
}
