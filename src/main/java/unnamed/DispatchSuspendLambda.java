package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs one bound no-argument call picked by opcode; the opcodes whose classes or members have no file yet wait in
 * DispatchSuspendLambdaCases (pending/). Opcode 17 is the country picker's menuOpened (Job4); 4, 8, 9 and 10 are the
 * episode overlay's playPause, play, pause and fromStart, 11 its retry, 5 its stayHere, 6 its onMenuOpened and 7 its
 * removeSeriesFromContinue. The receiver must be of the type the matching
 * case casts to, or invokeSuspend throws ClassCastException.
 */
public final class DispatchSuspendLambda extends AbstractFunction implements Supplier2 {
    public final byte opcode;

    public DispatchSuspendLambda(int i, Object obj, Class<?> cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.opcode = b;
    }

    /**
     * Opcode 22 is the case that expects a HomeViewModel receiver.
     */
    public DispatchSuspendLambda(Object obj) {
        super(0, obj, HomeViewModel.class, "menuOpened", "menuOpened()V", 0);
        this.opcode = (byte) 22;
    }

    public DispatchSuspendLambda(MoviesViewModel viewModel, byte b) {
        // The name and signature here are only descriptive metadata. invokeSuspend picks its
        // action from the opcode alone, not from this name.
        super(0, viewModel, MoviesViewModel.class, methodName(b), methodName(b) + "()V", 0);
        this.opcode = b;
    }

    // Name of the MoviesViewModel method bound for the given opcode.
    private static String methodName(byte b) {
        // Any opcode without its own case, including 25, yields "menuOpened".
        switch (b) {
            case 24:
                return "closeFilm";
            case 26:
                return "onRestoreModeRoot";
            case 27:
                return "onHideModeRoot";
            case 28:
                return "menuOpened";
            default:
                return "menuOpened";
        }
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 1:
                return ((ZapController) this.receiver).currentPosition();
            case 4:
                ((EpisodePlayerViewModel) this.receiver).getSession().togglePlayPause();
                return UnitValue.INSTANCE;
            case 5:
                EpisodePlayerViewModel viewer = (EpisodePlayerViewModel) this.receiver;
                ControlsState controlsState = viewer.progressTracker;
                // Nothing happens until the state holder has a value. Index is zeroed before
                // reset(), and the job is cancelled last; the offer then leaves the screen.
                if (controlsState.countdown.getValue() != null) {
                    controlsState.index = 0;
                    controlsState.reset();
                    if (controlsState.countdownJob != null) {
                        controlsState.countdownJob.cancel(null);
                    }
                    viewer.dismissNextEpisode();
                }
                return UnitValue.INSTANCE;
            case 6:
                // The call named the controller's member resetState: the film's onMenuOpened names it onStop.
                ((EpisodePlayerViewModel) this.receiver).getSession().onStop();
                return UnitValue.INSTANCE;
            case 7:
                EpisodePlayerViewModel provider = (EpisodePlayerViewModel) this.receiver;
                // The position is read before openStream (the controller's loadInPlace) and handed to the
                // continuation, so later changes to positionMs are not seen by it.
                long j = provider.getUiState().getValue().getPositionMs();
                provider.getSession().loadInPlace(provider.getEpisodeKey(), new EpisodeAction(provider, 1), new SeriesContinueRemoval(provider, j, null, (byte) 3));
                return UnitValue.INSTANCE;
            case 8:
                ((EpisodePlayerViewModel) this.receiver).getSession().play();
                return UnitValue.INSTANCE;
            case 9:
                VodPlaybackPresenter playerStore = ((EpisodePlayerViewModel) this.receiver).getSession().vodStore;
                // The user-action callback runs before the player pauses, as in togglePlayPause.
                playerStore.onPlaybackStarted.invoke();
                playerStore.playbackController.handleExternalPause();
                return UnitValue.INSTANCE;
            case 10:
                ((EpisodePlayerViewModel) this.receiver).getSession().restartFromStart();
                return UnitValue.INSTANCE;
            case 11:
                VodPlayerController playbackDelegate = ((EpisodePlayerViewModel) this.receiver).getSession();
                playbackDelegate.vodStore.stopIfPlaying(new StateAction2(0, playbackDelegate, VodPlayerController.class, "clearOpenState", "clearOpenState()V", 0, (byte) 23), new ModeCollector(playbackDelegate.vodStore, (byte) 4));
                return UnitValue.INSTANCE;
            case 17:
                ((Job4) this.receiver).menuOpened();
                return UnitValue.INSTANCE;
            case 18:
                ((SearchViewModel) this.receiver).refresh();
                return UnitValue.INSTANCE;
            case 21:
                ((KeyStoreAlias) this.receiver).remove();
                return UnitValue.INSTANCE;
            case 24:
                ((MoviesViewModel) this.receiver).resetJobs();
                return UnitValue.INSTANCE;
            case 25:
                ((MoviesViewModel) this.receiver).resetJobs();
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("DispatchSuspendLambda opcode " + this.opcode + " is in DispatchSuspendLambdaCases");
        }
    }
}
