package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * A zero-argument action bound to receiver; kind selects what it does to that receiver. StateAction2's kinds 0 to 22 but
 * 6, 14 to 17, 21 and 22, split off from it: the ones no built caller uses yet.
 */
public final class StateAction2Cases extends AbstractFunction implements Supplier2 {
    public final byte kind;

    public StateAction2Cases(int arity, java.lang.Object receiver, Class clazz, String name, String sig, int flags, byte kind) {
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
            case 0:
                 {
                    ((SeriesViewModel) receiver).reset();
                    return unit;
                }
            case 1:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            case 2:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            case 3:
                 {
                    ((Supplier2) ((SeriesPageState) receiver).pendingAction.getValue()).run();
                    return unit;
                }
            case 4:
                 {
                    ((Supplier2) ((SeriesPageState) receiver).retryAction.getValue()).run();
                    return unit;
                }
            case 5:
                 {
                    ((SeriesPageState) receiver).reload();
                    return unit;
                }
            case 7:
                 {
                    return ((DeviceCodeGenerator) receiver).computeDeviceCode();
                }
            case 8:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            case 9:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            case 10:
                 {
                    ((SnapshotSource) receiver).getClass();
                    return metadata;
                }
            case 11:
                 {
                    ((TitleIndexLoader) receiver).getClass();
                    return TitleIndexLoader.load();
                }
            case 12:
                 {
                    ((WikidataGenreLoader) receiver).getClass();
                    return WikidataGenreLoader.load();
                }
            case 13:
                 {
                    VodPlayer vodPlayer = (VodPlayer) receiver;
                    ZapController player = vodPlayer.player;
                    StateStore stateStore = vodPlayer.state;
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
                        stateStore.compareAndSet(null, VodState.copy$default(current, null, 0L, 0L, null, false, false, false, 147));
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
                    else if (!(phase instanceof HeldState) && !(phase instanceof ErrorState) && !(phase instanceof StoppedState)) {
                        // Idle does nothing. Buffering reopens. Any other unlisted phase is
                        // unsupported.
                        if (!ObjectsUtil.equals(phase, IdlePhase.INSTANCE)) {
                            if (!(phase instanceof BufferingState)) {
                                Event1.throwUnsupported();
                                return null;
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

            case 18:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 19:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
            case 20:
                 {
                    ((VodPlayerController) receiver).clearOpenState();
                    return unit;
                }
        }
    }
}
