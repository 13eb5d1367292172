package unnamed

import android.graphics.Bitmap

/**
 * The player's video surface as the stopped-frame capture copies it: [capture] copies the frame it
 * shows now, or gives null when the surface can't be read. The watching screen hands one to its
 * view model while the player shows (setFrameCopier).
 */
fun interface FrameSurface {
    suspend fun capture(): Bitmap?
}
