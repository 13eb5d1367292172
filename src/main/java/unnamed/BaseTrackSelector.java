package unnamed;

import android.content.Context;
import android.util.Pair;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/**
 * The served Media3 {@link DefaultTrackSelector} with its audio and text selection handed to
 * overloads that take the mapped tracks as {@link RendererTracks}: a subclass overrides those
 * ({@link FallbackTrackSelector}), and calling them on super selects as Media3 does. reselect()
 * asks the player to select again after the subclass's own preferences changed.
 */
public class BaseTrackSelector extends DefaultTrackSelector {

    public BaseTrackSelector(Context context) {
        super(context);
    }

    @Override
    protected final Pair<ExoTrackSelection.Definition, Integer> selectAudioTrack(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports, Parameters params) throws ExoPlaybackException {
        return selectAudioTrack(new RendererTracks(mappedTrackInfo), rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, params);
    }

    @Override
    protected final Pair<ExoTrackSelection.Definition, Integer> selectTextTrack(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports, Parameters params, String selectedAudioLanguage) throws ExoPlaybackException {
        return selectTextTrack(new RendererTracks(mappedTrackInfo), rendererFormatSupports, params, selectedAudioLanguage);
    }

    /** Media3's audio selection over tracks with these supports. */
    public Pair selectAudioTrack(RendererTracks tracks, int[][][] supports, int[] mixedSupports, Parameters params) {
        try {
            return super.selectAudioTrack(tracks.info, supports, mixedSupports, params);
        } catch (ExoPlaybackException e) {
            throw BaseTrackSelector.<RuntimeException>rethrow(e);
        }
    }

    /** Media3's text selection over tracks with these supports. */
    public Pair selectTextTrack(RendererTracks tracks, int[][][] supports, Parameters params, String audioLanguage) {
        try {
            return super.selectTextTrack(tracks.info, supports, params, audioLanguage);
        } catch (ExoPlaybackException e) {
            throw BaseTrackSelector.<RuntimeException>rethrow(e);
        }
    }

    /** The selection no longer holds: the player selects its tracks again. */
    public final void reselect() {
        invalidate();
    }

    // The overloads' callers declare no checked exception; Media3's own caller declares it, so it
    // passes through unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
