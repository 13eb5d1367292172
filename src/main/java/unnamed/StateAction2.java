package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * A zero-argument action bound to receiver; kind selects what it does to that receiver. Built: the update chip's
 * press (6), the film player's fromStart (13, the film controller's restart), the film controller's clearOpenState
 * (14 to 17, 21 and 22 from its close, restart, resume, open, play and play-pause; 23 the players' retry's), the film
 * overlay's playPause (24), onMenuOpened (25, the controller's onStop), removeFromContinue (26, its loadInPlace over
 * ModeCollector and the film record), play (27), pause (28) and fromStart (29 up); the other kinds are split off into
 * StateAction2Cases (pending/).
 */
public final class StateAction2 extends AbstractFunction implements Supplier2 {
    public final byte kind;

    public StateAction2(int arity, java.lang.Object receiver, Class clazz, String name, String sig, int flags, byte kind) {
        super(arity, receiver, clazz, name, sig, flags);
        this.kind = kind;
    }

    @Override
    public final java.lang.Object invoke() {
        byte kind = this.kind;
        UpdateMetadata metadata = UpdateMetadata.INSTANCE;
        Unit unit = Unit.INSTANCE;
        java.lang.Object receiver = this.receiver;
        switch (kind) {
            // The update chip's press; the reference's inlined body is UpdateManager.onChipClick.
            case 6:
                 {
                    ((UpdateManager) receiver).onChipClick();
                    return unit;
                }
            case 13:
                 {
                    VodPlayer vodPlayer = (VodPlayer) receiver;
                    ZapController player = vodPlayer.host;
                    MutableStateFlow stateStore = vodPlayer.state;
                    VodState current = (VodState) stateStore.getValue();
                    String itemKey = current.itemKey;
                    // With no current item nothing happens, not even the log line.
                    if (itemKey == null) {
                        return unit;
                    }

                    // A running seek and the hold job are cancelled before the position is
                    // changed.
                    vodPlayer.abortSeek();
                    vodPlayer.cancelHoldJob();
                    PlaybackState5 phase = current.phase;
                    if (phase instanceof PlayingState2) {
                        // While playing, it seeks in place and keeps the same session.
                        player.seekTo(0L);
                        stateStore.setValue(VodState.copy$default(current, null, 0L, 0L, null, false, false, false, 147));
                    }
                    else if (phase instanceof PausedState2) {
                        if (((PausedState2) phase).streamHeld) {
                            player.seekTo(0L);
                            // A paused, held stream is resumed at zero. If it cannot resume, or
                            // the stream is not held, the item is reopened at zero.
                            if (player.resumePlayback()) {
                                vodPlayer.updateState(VodState.copy$default(current, PlayingState2.INSTANCE, 0L, 0L, null, false, false, false, 145));
                                vodPlayer.startPeriodicSave(vodPlayer.generation);
                            }
                            else {
                                vodPlayer.reopen(0L);
                            }
                        }
                        else {
                        	vodPlayer.reopen(0L);
                        }
                    }
                    else if (!(phase instanceof HeldState) && !(phase instanceof ErrorResult2) && !(phase instanceof StoppedState)) {
                        // Idle does nothing. Buffering reopens. Any other unlisted phase is
                        // unsupported.
                        if (!ObjectsUtil.equals(phase, IdleState.INSTANCE)) {
                            if (!(phase instanceof BufferingState)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            vodPlayer.reopen(0L);
                        }
                    }
                    else {
                        vodPlayer.reopen(0L);
                    }

                    StatusLabels labels = PlaybackLogger.COMPANION;
                    // Only the sha256Prefix result of the key is logged, never the raw key.
                    Log.i("PlayerApp/Vod", "from-start item=".concat(StatusLabels.sha256Prefix(itemKey)));
                    return unit;
                }

            case 14:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 15:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 16:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 17:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 21:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 22:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 23:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 24:
                 {
                    ((VodPlayerViewModel) receiver).getPlaybackHelper().togglePlayPause();
                    return unit;
                }
            case 25:
                 {
                    ((VodPlayerViewModel) receiver).getPlaybackHelper().onStop();
                    return unit;
                }
            case 26:
                 {
                    VodPlayerViewModel viewModel = (VodPlayerViewModel) receiver;
                    // The signature string must match the clearFilm method the adapter binds to. The controller's
                    // clearFilm is its loadInPlace (the member the call named has no other body).
                    viewModel.getPlaybackHelper().loadInPlace(viewModel.getVodId(), new ModeCollector(viewModel, ((byte) 5)), new AdapterFunction(2, viewModel.dataSource, FilmRecord.class, "clearFilm", "clearFilm(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, ((byte) 1)));
                    return unit;
                }
			case 27:
                 {
                    ((VodPlayerViewModel) receiver).getPlaybackHelper().play();
                    return unit;
                }
            case 28:
                 {
                    VodPlaybackPresenter presenter = ((VodPlayerViewModel) receiver).getPlaybackHelper().vodStore;
                    // The user-action callback runs before the player pauses, as in togglePlayPause.
                    presenter.onPlaybackStarted.invoke();
                    presenter.playbackController.handleExternalPause();
                    return unit;
                }
            // Every kind from 29 up plays the film again from its start.
            default:
                 {
                    ((VodPlayerViewModel) receiver).getPlaybackHelper().restartFromStart();
                    return unit;
                }
        }
    }
}
