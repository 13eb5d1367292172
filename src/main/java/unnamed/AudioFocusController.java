/*
 * Tracks audio focus and volume for a PlaybackCommands controller. The constructor binds callable
 * references to the controller's setVolume and focusLost and keeps its state snapshot flow, while
 * volume starts at 1.0 in a state flow. setVolume pushes a new level to the flow and the
 * controller only when it differs from the current one. abandonFocus clears the granted flag,
 * bumps a generation counter, abandons any stored focus request through the AudioManager, and
 * restores full volume.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusController {

    public final FlowSourceAdapter source;
    public final ApiService volumeSetter;
    public final FocusLossReference focusLostHandler;
    public final AudioManagerHolder audioManagerHolder;
    public final CoroutineScope scope;
    public final MutableStateFlow volume;
    public Job focusRequest;
    public boolean focusGranted;
    public int focusGeneration;

    public AudioFocusController(PlaybackCommands controller, AudioManagerHolder audioManagerHolder, CoroutineScope scope) {
        controller.getClass();
        FlowSourceAdapter focusLostCallback = controller.stateSnapshot;
        ApiService onEvent = new ApiService(
                1, controller, PlaybackCommands.class, "setVolume", "setVolume(F)V", 0, (byte) 7
        );
        FocusLossReference onFocusChanged = new FocusLossReference(
                0, controller, PlaybackCommands.class, "focusLost", "focusLost()V", 0, (byte) 3
        );
        this.source = focusLostCallback;
        this.volumeSetter = onEvent;
        this.focusLostHandler = onFocusChanged;
        this.audioManagerHolder = audioManagerHolder;
        this.scope = scope;
        this.volume = ObjectsUtil.g(1.0F);
    }

    public final void setVolume(float newVolume) {
        MutableStateFlow volume = this.volume;
        // Exact float comparison: setting 0.5 twice calls the controller only once.
        if (((Number) volume.getValue()).floatValue() == newVolume) {
            return;
        }

        volume.setValue(newVolume);
        this.volumeSetter.apply(newVolume);
    }

    public final void abandonFocus() {
        this.focusGranted = false;
        ++this.focusGeneration;
        AudioManagerHolder holder = this.audioManagerHolder;
        AudioFocusRequest activeRequest = (AudioFocusRequest) holder.third;
        if (activeRequest != null) {
            // The stored request is cleared before abandoning, so a second abandonFocus call finds
            // null and skips the AudioManager.
            holder.third = null;
            AudioManager audioManager = holder.first;
            audioManager.abandonAudioFocusRequest(activeRequest);
        }
        this.setVolume(1.0F);
    }
}
