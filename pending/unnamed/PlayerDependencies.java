/*
 * Declares four accessors; the last returns an untyped Map.
 */
package unnamed;

import java.util.Map;

public interface PlayerDependencies {
    xr8 getMediaSource();

    i43 getTrackSelector();

    st4 getPlaybackSettings();

    Map getHeaders();
}
