/*
 * Handles one key event for media playback and returns whether it was consumed. It reads four
 * MutableState flags once per event and keeps per-key memory in the shared KeyPressState: the last
 * recorded key, the held and repeated flags, and the navigation arm. Each key is routed to a
 * playback command, a navigation or seek action, or the confirm-press logic. Actions go out
 * through the given callbacks and through the callbacks held in onRemoteCommand, onPlaybackAction
 * and secondaryActionState, which are read at the moment of use. Most actions fire only on class-2
 * events from ResultMapper2.classifyAction; the confirm logic also uses class 1.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.view.KeyEvent;

public final class MediaKeyHandler implements Invokable {
    /**
     * Per-key memory shared across events. This handler reads and writes its lastKeyCode, held,
     * repeated and navigationArmed fields.
     */
    public final KeyPressState state;
    public final boolean suppressed;
    public final boolean ignoreKeys;
    public final boolean seekEnabled;
    public final WatchingChannel player;
    public final String mediaId;
    public final QueueState session;
    /**
     * lockedSkip, trackLocked, seekEnabled and session together decide whether GUIDE and a short
     * confirm press lead to onStop, onSkipNext, onFastForward or a PLAY command.
     */
    public final boolean lockedSkip;
    public final boolean trackLocked;
    public final boolean isTv;
    public final Supplier2 onStop;
    public final Supplier2 onSkipNext;
    public final Invokable onPlayItem;
    public final Invokable onOpenMedia;
    public final Supplier2 onSeekForward;
    public final Invokable onSeek;
    public final Supplier2 onFastForward;
    public final MutableState playingState;
    public final MutableState trackingState;
    public final MutableState keyHeldState;
    public final MutableState pendingState;
    public final MutableState secondaryActionState;
    /**
     * Cancelled when a key clears the pending state.
     */
    public final Deferred2 timeoutJob;
    public final Counter stepCounter;
    public final Counter trackIndex;
    /**
     * onRemoteCommand and onPlaybackAction hold callbacks rather than plain values. They are read
     * with getValue at call time, so a replaced callback takes effect on the next key.
     */
    public final MutableState onRemoteCommand;
    public final MutableState onPlaybackAction;

    public MediaKeyHandler(KeyPressState state,
                           boolean suppressed,
                           boolean ignoreKeys,
                           boolean seekEnabled,
                           WatchingChannel player,
                           String mediaId,
                           QueueState session,
                           boolean lockedSkip,
                           boolean trackLocked,
                           boolean isTv,
                           Supplier2 onStop,
                           Supplier2 onSkipNext,
                           Invokable onPlayItem,
                           Invokable onOpenMedia,
                           Supplier2 onSeekForward,
                           Invokable onSeek,
                           Supplier2 onFastForward,
                           MutableState playingState,
                           MutableState trackingState,
                           MutableState keyHeldState,
                           MutableState pendingState,
                           MutableState secondaryActionState,
                           Deferred2 timeoutJob,
                           Counter stepCounter,
                           Counter trackIndex,
                           MutableState onRemoteCommand,
                           MutableState onPlaybackAction) {
        this.state = state;
        this.suppressed = suppressed;
        this.ignoreKeys = ignoreKeys;
        this.seekEnabled = seekEnabled;
        this.player = player;
        this.mediaId = mediaId;
        this.session = session;
        this.lockedSkip = lockedSkip;
        this.trackLocked = trackLocked;
        this.isTv = isTv;
        this.onStop = onStop;
        this.onSkipNext = onSkipNext;
        this.onPlayItem = onPlayItem;
        this.onOpenMedia = onOpenMedia;
        this.onSeekForward = onSeekForward;
        this.onSeek = onSeek;
        this.onFastForward = onFastForward;
        this.playingState = playingState;
        this.trackingState = trackingState;
        this.keyHeldState = keyHeldState;
        this.pendingState = pendingState;
        this.secondaryActionState = secondaryActionState;
        this.timeoutJob = timeoutJob;
        this.stepCounter = stepCounter;
        this.trackIndex = trackIndex;
        this.onRemoteCommand = onRemoteCommand;
        this.onPlaybackAction = onPlaybackAction;
    }

    @Override
    public final Object invoke(Object p1) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) p1).getNativeKeyEvent();
        // The four flags are read once here. Later writes in this call, such as clearing
        // pendingState or keyHeldState, do not change this event's branching.
        boolean playing = (Boolean) playingState.getValue();
        boolean tracking = (Boolean) trackingState.getValue();
        boolean keyHeld = (Boolean) keyHeldState.getValue();
        boolean pending = (Boolean) pendingState.getValue();
        KeyPressState keyPressState = this.state;
        boolean handled;
        // The result block yields the return value. break result carries an explicit value, while
        // break consumed and falling through both end at handled = true.
        result:
        {
            // While playing, every key except back is consumed without any action.
            if (!playing || (int) (Utils.unpackPair(keyEvent.getKeyCode()) >> 32) == 4) {
                // keyCode is the upper 32 bits of Utils.unpackPair applied to the native key code,
                // and it is compared with Android KeyEvent constants below.
                int keyCode = (int) (Utils.unpackPair(keyEvent.getKeyCode()) >> 32);
                Integer lastKeyCode = keyPressState.lastKeyCode;
                consumed:
                {
                    // A key already stored in lastKeyCode bypasses all handling, and every event
                    // of it is consumed. A class-1 event for it clears the record, so the next
                    // press is handled normally.
                    if (lastKeyCode == null || lastKeyCode.intValue() != keyCode) {
                        int classifyAction = ResultMapper2.classifyAction(keyEvent);
                        // On class 2, the callback in secondaryActionState runs first. With
                        // tracking on, only keys in KeyCodeSets.trackedKeys are recorded and
                        // consumed; any other key is returned unhandled before suppression is even
                        // checked.
                        if (classifyAction == 2) {
                            ((Supplier2) secondaryActionState.getValue()).invoke();
                            if (tracking) {
                                if (KeyCodeSets.trackedKeys.contains(keyCode)) {
                                    // Recording the key and clearing held sends its later events
                                    // into the lastKeyCode branch above.
                                    keyPressState.lastKeyCode = keyCode;
                                    keyPressState.held = false;
                                    break consumed;
                                }
                                handled = false;
                                break result;
                            }
                        }
                        // ignoreKeys is false past this point, so the !ignoreKeys term in the
                        // navigation condition below is always true.
                        if (suppressed || ignoreKeys) {
                            handled = false;
                            break result;
                        }
                        // Any key that gets this far clears a pending state and cancels
                        // timeoutJob, whatever its event class. An exception from cancel is caught
                        // and discarded, so handling continues.
                        if (pending) {
                            pendingState.setValue(Boolean.FALSE);
                            try {
                                Deferred2.cancel(timeoutJob);
                            } catch (Throwable ignored) {
                            }
                        }
                        // stepCounter grows by one for each event that reaches this point while
                        // keyHeld was set, including repeats and class-1 events.
                        if (keyHeld) {
                            HashUtils.increment(stepCounter, 1);
                        }
                        // With seek enabled, STOP goes to onSeekForward and never becomes PAUSE
                        // below.
                        if (seekEnabled && keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                            // Fires only on a first class-2 event, so holding STOP calls
                            // onSeekForward once per press.
                            if (ResultMapper2.classifyAction(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                                onSeekForward.invoke();
                            }
                        } else {
                            PlaybackAction command;
                            // Only PLAY_PAUSE, STOP, PLAY and PAUSE map to a command. Other keys reach the
                            // navigation branch.
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                    command = PlaybackAction.PLAY_PAUSE;
                                    break;
                                case KeyEvent.KEYCODE_MEDIA_STOP:
                                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                    command = PlaybackAction.PAUSE;
                                    break;
                                case KeyEvent.KEYCODE_MEDIA_PLAY:
                                    command = PlaybackAction.PLAY;
                                    break;
                                default:
                                    command = null;
                                    break;
                            }
                            if (command != null) {
                                // Commands act only on the first class-2 event. Repeats and other
                                // event classes are still consumed, because control falls out to
                                // handled = true.
                                if (ResultMapper2.classifyAction(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                                    // The held state is cleared only when the player's catchup
                                    // info exists and reports available and the command is
                                    // PLAY_PAUSE or PAUSE. The command itself still runs
                                    // afterwards.
                                    if (keyHeld && player != null) {
                                        CatchupInfo handle = player.catchup;
                                        if (handle != null && handle.isAvailable()
                                                && (command == PlaybackAction.PLAY_PAUSE || command == PlaybackAction.PAUSE)) {
                                            keyHeldState.setValue(Boolean.FALSE);
                                        }
                                    }
                                    // With a session, PLAY_PAUSE and PLAY call onSkipNext instead
                                    // of sending a command; PAUSE, or any command without a
                                    // session, goes to the onPlaybackAction callback. Example:
                                    // session present and PLAY_PAUSE pressed, so onSkipNext runs
                                    // and no command is sent.
                                    if (session != null && command != PlaybackAction.PAUSE) {
                                        onSkipNext.invoke();
                                    } else {
                                        ((Invokable) onPlaybackAction.getValue()).invoke(command);
                                    }
                                }
                            } else if (!keyPressState.navigationArmed || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                                // While keyHeld is set, INFO, GUIDE and SEARCH fall through to the
                                // consumed result with no action. Every other key, CHANNEL_UP and CHANNEL_DOWN
                                // included, is returned unhandled at the next check.
                                if (keyCode != KeyEvent.KEYCODE_CHANNEL_UP && keyCode != KeyEvent.KEYCODE_CHANNEL_DOWN
                                        && keyCode != KeyEvent.KEYCODE_INFO && keyCode != KeyEvent.KEYCODE_GUIDE && keyCode != KeyEvent.KEYCODE_SEARCH
                                        || !ignoreKeys && (!keyHeld || (keyCode == KeyEvent.KEYCODE_CHANNEL_UP ? Integer.valueOf(1)
                                        : keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN ? Integer.valueOf(-1) : null) != null)) {
                                    if (keyHeld) {
                                        handled = false;
                                        break result;
                                    }
                                    // ENTER and NUMPAD_ENTER skip the table and go straight to the
                                    // press/long-press logic. DPAD_CENTER reaches it through the switch
                                    // break.
                                    if (keyCode != KeyEvent.KEYCODE_ENTER) {
                                        // MENU opens the current player item on its first class-2
                                        // event when a player is present. The key is consumed even
                                        // when there is no player.
                                        if (keyCode == KeyEvent.KEYCODE_MENU) {
                                            if (ResultMapper2.classifyAction(keyEvent) == 2 && keyEvent.getRepeatCount() == 0
                                                    && player != null) {
                                                onPlayItem.invoke(player);
                                            }
                                            break consumed;
                                        }
                                        // SEARCH is consumed without any action.
                                        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                            break consumed;
                                        }
                                        if (keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                            if (keyCode == KeyEvent.KEYCODE_GUIDE) {
                                                // GUIDE acts once per press. It opens mediaId when
                                                // onOpenMedia is set and isTv holds; otherwise it
                                                // calls onStop only when there is no session and
                                                // none of lockedSkip, trackLocked or seekEnabled is
                                                // set.
                                                if (ResultMapper2.classifyAction(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                                                    if (this.onOpenMedia != null && this.isTv) {
                                                        this.onOpenMedia.invoke(this.mediaId);
                                                    } else if (this.session == null && !lockedSkip && !trackLocked && !seekEnabled) {
                                                        this.onStop.invoke();
                                                    }
                                                }
                                                break consumed;
                                            }
                                            // There is no repeat-count check, so holding REWIND or FAST_FORWARD
                                            // seeks on every repeat. REWIND passes -1 and FAST_FORWARD passes
                                            // +1, and trackIndex is bumped before each seek.
                                            if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                                                if (seekEnabled && ResultMapper2.classifyAction(keyEvent) == 2) {
                                                    ImportHelpers.setOffset(trackIndex, trackIndex.getIntValue() + 1);
                                                    this.onSeek.invoke(keyCode == KeyEvent.KEYCODE_MEDIA_REWIND ? -1 : 1);
                                                }
                                                break consumed;
                                            }
                                            // The arrow, INFO, CHANNEL_UP and CHANNEL_DOWN cases also act on
                                            // repeats. Keys not listed are returned unhandled.
                                            switch (keyCode) {
                                                case KeyEvent.KEYCODE_DPAD_UP:
                                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                                    if (ResultMapper2.classifyAction(keyEvent) == 2) {
                                                        // UP sends -1 and DOWN sends +1 to the
                                                        // onRemoteCommand callback, on every class-2 event
                                                        // including repeats.
                                                        Integer direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
                                                        ((Invokable) this.onRemoteCommand.getValue()).invoke(direction);
                                                    }
                                                    break consumed;
                                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                                    if (ResultMapper2.classifyAction(keyEvent) == 2) {
                                                        // With seek on, LEFT seeks -1 and RIGHT seeks +1
                                                        // after bumping trackIndex. Without seek, trackIndex
                                                        // is bumped only when there is no session and
                                                        // lockedSkip is clear, and no seek is sent.
                                                        if (seekEnabled) {
                                                            ImportHelpers.setOffset(trackIndex, trackIndex.getIntValue() + 1);
                                                            this.onSeek.invoke(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
                                                        } else if (this.session == null && !lockedSkip) {
                                                            ImportHelpers.setOffset(trackIndex, trackIndex.getIntValue() + 1);
                                                        }
                                                    }
                                                    break consumed;
                                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                                    break;
                                                case KeyEvent.KEYCODE_INFO:
                                                    // INFO only bumps trackIndex, under the same
                                                    // no-session, no-lockedSkip rule as LEFT and RIGHT
                                                    // without seek.
                                                    if (ResultMapper2.classifyAction(keyEvent) == 2 && this.session == null && !lockedSkip) {
                                                        ImportHelpers.setOffset(trackIndex, trackIndex.getIntValue() + 1);
                                                    }
                                                    break consumed;
                                                case KeyEvent.KEYCODE_CHANNEL_UP:
                                                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                                                    if (ResultMapper2.classifyAction(keyEvent) == 2) {
                                                        // CHANNEL_UP sends +1 and CHANNEL_DOWN sends -1, the
                                                        // opposite sign order from DPAD_UP and DPAD_DOWN.
                                                        Integer step = keyCode == KeyEvent.KEYCODE_CHANNEL_UP ? Integer.valueOf(1)
                                                                : keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN ? Integer.valueOf(-1) : null;
                                                        if (step != null) {
                                                            ((Invokable) this.onRemoteCommand.getValue()).invoke(step);
                                                        }
                                                    }
                                                    break consumed;
                                                default:
                                                    // Any key not matched above, such as a letter key,
                                                    // is returned unhandled.
                                                    handled = false;
                                                    break result;
                                            }
                                        }
                                    }
                                    // Confirm keys: a long press opens the item, a short press acts on release.
                                    int classifyAction2 = ResultMapper2.classifyAction(keyEvent);
                                    if (classifyAction2 == 2) {
                                        // The first class-2 event arms held. The first repeat
                                        // while held opens the player item and sets repeated, so
                                        // the long-press action fires at most once per press.
                                        if (keyEvent.getRepeatCount() == 0) {
                                            keyPressState.held = true;
                                            keyPressState.repeated = false;
                                        } else if (keyPressState.held && !keyPressState.repeated) {
                                            keyPressState.repeated = true;
                                            if (player != null) {
                                                onPlayItem.invoke(player);
                                            }
                                        }
                                    } else if (classifyAction2 == 1) {
                                        // A class-1 event with held set and no repeat counts as a
                                        // short press. In seek mode it calls onFastForward; with a
                                        // session it calls onSkipNext; otherwise, unless
                                        // trackLocked is set, it sends PLAY when lockedSkip is set
                                        // or calls onStop. Example: ENTER with repeats 0, 1 and 2,
                                        // then class 1, opens the item on repeat 1 and skips the
                                        // short action.
                                        if (keyPressState.held && !keyPressState.repeated) {
                                            if (seekEnabled) {
                                                this.onFastForward.invoke();
                                            } else if (this.session != null) {
                                                this.onSkipNext.invoke();
                                            } else if (!trackLocked) {
                                                if (lockedSkip) {
                                                    ((Invokable) this.onPlaybackAction.getValue()).invoke(PlaybackAction.PLAY);
                                                } else {
                                                    this.onStop.invoke();
                                                }
                                            }
                                        }
                                        // Both flags are reset on each class-1 event, whether or
                                        // not a short-press action ran.
                                        keyPressState.held = false;
                                        keyPressState.repeated = false;
                                    }
                                    // Confirm keys report handled for every event class.
                                    handled = true;
                                    break result;
                                }
                                handled = true;
                                break result;
                            } else if (ResultMapper2.classifyAction(keyEvent) == 1) {
                                // Reached only when navigationArmed and the key is DPAD_DOWN. Its class-1
                                // event disarms navigation, and every event of that key is
                                // consumed.
                                keyPressState.navigationArmed = false;
                            }
                        }
                    } else if (ResultMapper2.classifyAction(keyEvent) == 1) {
                        keyPressState.lastKeyCode = null;
                    }
                }
            }
            // Reached from every break consumed, from a non-back key while playing, and from the
            // command, seek-STOP and armed DPAD_DOWN paths that fall out of their blocks.
            handled = true;
        }
        return handled;
    }
}
