/*
 * Relays surface callbacks to a VideoPlayer: a ready surface goes to the renderer and is marked
 * attached, a lost one is reset if present, stop asks any IME requester for an update, and other
 * events are ignored.
 */
package unnamed;

import android.view.Surface;

public final class SurfaceCallback implements SurfaceEvents {
    public final VideoPlayer owner;

    public SurfaceCallback(VideoPlayer videoPlayer) {
        this.owner = videoPlayer;
    }

    @Override
    public final void onEvent(SurfaceEvent event) {
    }

    @Override
    public final void onSurfaceReady() {
        VideoPlayer videoPlayer = this.owner;
        Surface surface = videoPlayer.surface;
        if (surface != null) {
            videoPlayer.renderer.setSurface(surface);
            // The flag is set only after the renderer has the surface, and stays unset when no
            // surface is held.
            videoPlayer.surfaceAttached = true;
        }
    }

    @Override
    public final void onSurfaceLost() {
        VideoPlayer videoPlayer = this.owner;
        if (videoPlayer.surface != null) {
            videoPlayer.resetSurface(0, 1);
        }
    }

    @Override
    public final void onStopped() {
        ImeUpdateRequester imeUpdateRequester = this.owner.imeRequester;
        if (imeUpdateRequester != null) {
            imeUpdateRequester.requestImeUpdate();
        }
    }
}
