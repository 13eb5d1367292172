/*
 * Dispatches a single-argument call on kind to one of many receiver types. Most kinds pass a
 * ResultSink continuation straight to a suspend-style method on the receiver and return its result
 * unchanged. Kinds 1 and 24 return the suspension marker as is but map any completed outcome to
 * UnitValue. Other kinds update receiver state in place and return UnitValue. Kinds 5, 19 and 21
 * return a looked-up value or a new handle instead, and 5 and 19 return null when nothing matches.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Set;

/**
 * SwitchFunction's kinds 0, 1, 4 to 24 and its default, split off from it: each names a class or member that has no
 * file yet, so these lambdas can't compile. Runs one of several actions chosen by kind when invoked with a single argument. The receiver and
 * arg are cast to the types that kind needs, so a mismatched pair fails with ClassCastException.
 */
public final class SwitchFunctionCases extends AbstractFunction implements Invokable {
    public final byte kind;

    public SwitchFunctionCases(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Object result = null;
        switch (kind) {
            case 0:
                {
                    // The Number is narrowed to int, so a Double of 3.7 selects 3.
                    int intValue = ((Number) arg).intValue();
                    ((FilterViewModel) this.receiver).select(intValue);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ResultSink continuation = (ResultSink) arg;
                    Object outcome = ((SuspendTask) this.receiver).execute(continuation);
                    // A suspended execute returns the marker to the caller; any completed result
                    // is replaced by UnitValue.
                    return outcome != SuspendState.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : outcome;
                }
            case 4:
                {
                    PowerState powerState = (PowerState) arg;
                    OutputLink outputLink = (OutputLink) this.receiver;
                    // HDMI events: connect clears the dropped flag and refreshes the monitor,
                    // noting a reconnect only if a drop had been recorded; disconnect raises an
                    // alert only when a connection had been seen.
                    if (powerState instanceof HdmiPlugState) {
                        if (((HdmiPlugState) powerState).connected) {
                            boolean wasDropped = outputLink.hdmiDropped;
                            outputLink.hdmiConnected = true;
                            outputLink.hdmiDropped = false;
                            outputLink.hdmiMonitor.refresh();
                            if (wasDropped) {
                                outputLink.note("HDMI reconnected");
                            }
                        } else if (outputLink.hdmiConnected) {
                            outputLink.hdmiDropped = true;
                            outputLink.alert("HDMI disconnected");
                        }
                    } else if (powerState instanceof ScreenPower) {
                        // Screen events: off always alerts; on notes only when the screen had been
                        // off, so repeated on events stay silent.
                        if (((ScreenPower) powerState).on) {
                            boolean wasOff = outputLink.screenOff;
                            outputLink.screenOff = false;
                            if (wasOff) {
                                outputLink.note("Screen turned on");
                            }
                        } else {
                            outputLink.screenOff = true;
                            outputLink.alert("Screen turned off");
                        }
                    } else if (powerState instanceof DisplayState) {
                        // Display events: on starts tracking and notes only after an off; off
                        // alerts only once tracking has started, so an off before any on is
                        // ignored.
                        if (((DisplayState) powerState).on) {
                            boolean wasOff = outputLink.displayOff;
                            outputLink.displayTracked = true;
                            outputLink.displayOff = false;
                            if (wasOff) {
                                outputLink.note("Display state ON");
                            }
                        } else if (outputLink.displayTracked) {
                            outputLink.displayOff = true;
                            outputLink.alert("Display state OFF");
                        }
                    } else {
                        // IdleState is the only other state handled; anything else goes to
                        // Preconditions.unreachable and returns null.
                        if (!powerState.equals(IdleState.INSTANCE)) {
                            Preconditions.unreachable();
                            return result;
                        }
                        // Pauses only when output is not routed, no job is active and the user has
                        // not paused, storing the clock time in noisePosition first.
                        if (!outputLink.isRouted()) {
                            PlaybackJob job = outputLink.job;
                            if ((job == null || !job.isActive()) && !outputLink.pausedByUser) {
                                outputLink.noisePosition = (Long) outputLink.clock.now();
                                Log.i("OutputLink",
                                        "Audio becoming noisy while display/HDMI connected: pausing/stopping (M6-08a)");
                                outputLink.playerControl.pause();
                            }
                        }
                    }
                    result = UnitValue.INSTANCE;
                    return result;
                }
            case 5:
                {
                    // Any Number is accepted as the key and read as a long.
                    long longValue = ((Number) arg).longValue();
                    MonitorRegistry registry = (MonitorRegistry) this.receiver;
                    // The lookup runs under the monitors lock; the holder's current event is
                    // returned only when its provided id equals the requested key, otherwise null.
                    synchronized (registry.monitors) {
                        StateHolder holder = (StateHolder) registry.monitors.get(longValue);
                        if (holder != null) {
                            NetworkEvent value = (NetworkEvent) ((ObservableValue) holder).getValue();
                            if (value != null) {
                                Long provided = value.provide();
                                if (provided != null && provided.longValue() == longValue) {
                                    result = value;
                                }
                            }
                        }
                    }
                    return result;
                }
            case 6:
                {
                    // Kinds 6 to 16 except 13 pass the continuation to one of three ChannelGridDao
                    // methods: load for 6, 10, 12 and 15; fetch for 7, 9 and 11; sync for 8, 14
                    // and 16.
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).load(continuation);
                }
            case 7:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).fetch(continuation);
                }
            case 8:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).sync(continuation);
                }
            case 9:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).fetch(continuation);
                }
            case 10:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).load(continuation);
                }
            case 11:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).fetch(continuation);
                }
            case 12:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).load(continuation);
                }
            case 13:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((SuspendRunner) this.receiver).run(continuation);
                }
            case 14:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).sync(continuation);
                }
            case 15:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).load(continuation);
                }
            case 16:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((ChannelGridDao) this.receiver).sync(continuation);
                }
            case 17:
                {
                    LoadRequest request = (LoadRequest) arg;
                    ((SessionStore) this.receiver).loadAsync(request);
                    // Any value from loadAsync is dropped; callers always get UnitValue.
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((RecentChannelStore) this.receiver).refresh(continuation);
                }
            case 19:
                {
                    ByteKey key = (ByteKey) arg;
                    CacheOwner owner = (CacheOwner) this.receiver;
                    SingleEntryCache cache = owner.cache;
                    // Entry and key are both read inside cache.lock; an empty cache or a different
                    // key returns null.
                    synchronized (cache.lock) {
                        // the cached entry is only returned for an identical key
                        if ((CachedEntry) cache.entry != null && Arrays.equals((byte[]) cache.key, key.bytes())) {
                            result = (CachedEntry) cache.entry;
                        }
                    }
                    return result;
                }
            case 20:
                {
                    Supplier2 supplier = (Supplier2) arg;
                    ObserverScope scope = (ObserverScope) this.receiver;
                    // changed is a fresh flag the ObserveCallback may set during observe; if it is
                    // true afterwards, the scope is invalidated once.
                    BooleanFlag changed = new BooleanFlag();
                    scope.observer.observe(supplier, scope.onChange, new ObserveCallback(changed, supplier, (byte) 2));
                    if (changed.value) {
                        scope.invalidate();
                    }
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    String name = (String) arg;
                    LookupIndex index = (LookupIndex) this.receiver;
                    // The index must be open; generation is read before the lookup, and both go
                    // into the new LookupHandle along with the name.
                    index.ensureOpen();
                    long generation = index.generation.get();
                    long position = index.lookup(name);
                    return new LookupHandle(index, generation, name, position);
                }
            case 22:
                {
                    Set set = (Set) arg;
                    ((LookupIndex) this.receiver).update(set);
                    // The Set is passed straight to update, and UnitValue is returned.
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    ResultSink continuation = (ResultSink) arg;
                    return ((SuspendAction) this.receiver).run(continuation);
                }
            case 24:
                {
                    ResultSink continuation = (ResultSink) arg;
                    Object outcome = ((SuspendTask) this.receiver).execute(continuation);
                    // Same mapping as kind 1: the suspension marker is returned as is, and
                    // anything else becomes UnitValue.
                    return outcome != SuspendState.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : outcome;
                }
            default:
                {
                    // Every kind not listed above, including 2, 3 and negatives, lands here; the
                    // speed is stored on the controller even with no engine and applied to the
                    // engine only when one exists.
                    float floatValue = ((Number) arg).floatValue();
                    PlayerController controller = (PlayerController) this.receiver;
                    controller.currentPlaybackSpeed = floatValue;
                    PlayerEngine exoPlayer = controller.exoPlayer;
                    if (exoPlayer != null) {
                        exoPlayer.setSpeed(floatValue);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
