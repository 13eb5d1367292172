package unnamed;

import kotlinx.coroutines.Job;
import kotlin.Unit;
import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.Set;

/**
 * Runs one action on the receiver it was built with, selected by actionId. The receiver's type
 * must match the id: VodPlayerViewModel for 0, VodPlayer for 1 to 4, WatchingViewModel for 5 to
 * 13, PreferenceStore for 14 and ActionHolder for any other id. A mismatch throws
 * ClassCastException in invoke.
 * Ids 5-14, the default and the WatchingViewModel constructor wait in PlayerActionTaskCases (pending/).
 */
public final class PlayerActionTask extends AbstractFunction implements Supplier2 {
    public final byte actionId;

    public PlayerActionTask(int arity, Object receiver, Class kClass, String name, String owner, int flags, byte action) {
        super(arity, receiver, kClass, name, owner, flags);
        this.actionId = action;
    }

    @Override
    public final Object invoke() {
        byte b = this.actionId;
        Object obj = this.receiver;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0:
                VodPlayerController vodPlayerController = ((VodPlayerViewModel) obj).getPlaybackHelper();
                VodPlaybackPresenter vodPlaybackPresenter = vodPlayerController.vodStore;
                vodPlaybackPresenter.stopIfPlaying(new StateAction2(0, vodPlayerController, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 23), new ModeCollector(vodPlaybackPresenter, (byte) 4));
                return unitValue;
            case 1:
                ((VodPlayer) obj).play();
                return unitValue;
            case 4:
                ((VodPlayer) obj).onSleep();
                return unitValue;
            case 3:
                VodPlayer vodPlayer = (VodPlayer) obj;
                // Ids 2 and 3 behave the same way: pause while playing, sleepItem while buffering,
                // nothing in any other phase.
                PlaybackState5 playbackState5 = ((VodState) vodPlayer.state.getValue()).phase;
                if (playbackState5 instanceof PlayingState2) {
                    vodPlayer.handleExternalPause();
                } else if (playbackState5 instanceof BufferingState) {
                    vodPlayer.onSleep();
                }
                return unitValue;
            case 2:
                VodPlayer vodPlayer2 = (VodPlayer) obj;
                PlaybackState5 playbackState52 = ((VodState) vodPlayer2.state.getValue()).phase;
                if (playbackState52 instanceof PlayingState2) {
                    vodPlayer2.handleExternalPause();
                } else if (playbackState52 instanceof BufferingState) {
                    vodPlayer2.onSleep();
                }
                return unitValue;
            default:
                throw new IllegalStateException("PlayerActionTask action " + b + " is in PlayerActionTaskCases");
        }
    }
}
