/*
 * Supplies a media3 LoadControl on request.
 */
package unnamed;

import androidx.media3.exoplayer.LoadControl;

public interface PlayerProvider {
    LoadControl getLoadControl();
}
