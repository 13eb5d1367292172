package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The zap controller's output link (ZapController.outputLinkController): which player owns the
 * system's now-playing, what it shows ({@link PlayState}, as a state flow) and the actions that play,
 * pause and stop it. A player publishes under its own owner key and releases (VodPlayer: detaches)
 * it; a release by an owner that no longer holds the link changes nothing.
 */
public final class OutputLinkController {
    private final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(PlayState.EMPTY);
    /** What the owner of the link publishes; {@link PlayState#EMPTY} while nobody holds it. */
    public final StateFlow state = FlowKt.asStateFlow(mutableState);
    public Object owner;
    public Function0 onPlay;
    public Function0 onPause;
    public Function0 onPlayPause;
    public Function0 onStop;

    /** owner takes the link: it shows output, and the actions reach owner's player. */
    public final synchronized void publish(Object owner, PlayState output, Function0 onPlay, Function0 onPause, Function0 onPlayPause,
            Function0 onStop) {
        this.owner = owner;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onPlayPause = onPlayPause;
        this.onStop = onStop;
        mutableState.setValue(output);
    }

    /** owner gives the link up; the link shows nothing. */
    public final synchronized void release(Object owner) {
        if (this.owner != owner) {
            return;
        }
        this.owner = null;
        this.onPlay = null;
        this.onPause = null;
        this.onPlayPause = null;
        this.onStop = null;
        mutableState.setValue(PlayState.EMPTY);
    }

    /** VodPlayer's name for release. */
    public final void detach(Object owner) {
        release(owner);
    }
}
