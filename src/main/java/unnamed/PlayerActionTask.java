/*
 * Wraps a named action and its receiver as a callable; invoke runs ids 0 to 5, 12 and 13 itself.
 * The convenience constructor builds WatchingViewModel tasks, deriving the recorded name and
 * signature from the id through two parallel lookups.
 */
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
 * Ids 6-11, 14 and the default wait in PlayerActionTaskCases (pending/).
 */
public final class PlayerActionTask extends AbstractFunction implements Supplier2 {
    /**
     * Chosen once at construction; invoke and the name lookups switch on it.
     */
    public final byte actionId;

    public PlayerActionTask(int arity, Object receiver, Class kClass, String name, String owner, int flags, byte action) {
        super(arity, receiver, kClass, name, owner, flags);
        this.actionId = action;
    }

    public PlayerActionTask(WatchingViewModel watchingViewModel, byte action) {
        // Arity 0 and flags 0 are fixed; the name and signature come from the same id, so both
        // switches must list the same cases.
        this(0, watchingViewModel, WatchingViewModel.class, nameOf(action), signatureOf(action), 0, action);
    }

    private static String nameOf(byte action) {
        switch (action) {
            case 6:
                return "onKey";
            case 7:
                return "playPauseCatchup";
            case 8:
                return "backToLiveFromCatchup";
            case 9:
                return "stopFromCatchup";
            case 10:
                return "clearCatchupRecovery";
            case 11:
                return "watchCurrentFromStart";
            case 13:
                return "restart";
            // Ids without their own case, including 5 and 12 that invoke handles, are named
            // menuOpened.
            default:
                return "menuOpened";
        }
    }

    private static String signatureOf(byte action) {
        switch (action) {
            case 6:
                return "onKey()V";
            case 7:
                return "playPauseCatchup()V";
            case 8:
                return "backToLiveFromCatchup()V";
            case 9:
                return "stopFromCatchup()V";
            case 10:
                return "clearCatchupRecovery()V";
            case 11:
                return "watchCurrentFromStart()V";
            case 13:
                return "restart()V";
            // Must mirror nameOf: each name plus the no-argument void descriptor ()V.
            default:
                return "menuOpened()V";
        }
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
                // Stopping is delegated to the presenter, given a callback that runs the
                // controller's clearOpenState and a ModeCollector over the presenter.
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
                // Ids 2 and 3 behave the same: a playing phase is paused, a buffering phase goes
                // to sleep, and any other phase is left alone.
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
            case 12:
                WatchingViewModel watchingViewModel = (WatchingViewModel) obj;
                // Ids 5 and 12 launch the same WatchingViewModelTask on the scope obtained for the
                // view model.
                CoroutineLauncher.launch(ScopeProvider2.scopeOf(watchingViewModel), null, null, new WatchingViewModelTask(watchingViewModel, null, (byte) 9), 3);
                return unitValue;
            case 13:
                ((WatchingViewModel) obj).retry();
                return unitValue;
            case 5:
                WatchingViewModel watchingViewModel1 = (WatchingViewModel) obj;
                CoroutineLauncher.launch(ScopeProvider2.scopeOf(watchingViewModel1), null, null, new WatchingViewModelTask(watchingViewModel1, null, (byte) 9), 3);
                return unitValue;
            default:
                // Ids this switch lacks are handled by PlayerActionTaskCases; reaching here throws
                // with the id in the message.
                throw new IllegalStateException("PlayerActionTask action " + b + " is in PlayerActionTaskCases");
        }
    }
}
