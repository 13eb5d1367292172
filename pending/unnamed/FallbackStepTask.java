/*
 * Runs one of two deferred steps, chosen by a kind that each constructor fixes. Kind 0 updates two
 * state holders and a counter when flag is set. Kind 1 either restarts a playback item along an
 * extended fallback chain or ends it with a failure. The three Object fields hold different types
 * per kind and are cast back in invoke, so each constructor and its switch branch must stay in
 * step. Each path that completes returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import android.util.Log;

import java.util.HashSet;

public final class FallbackStepTask implements Supplier2 {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final Object data;
    public final Object extra;

    /**
     * For kind 0, target holds the first state holder, extra holds the counter, and data holds the
     * second holder.
     */
    public FallbackStepTask(boolean flag, StateHolder stateHolder, Counter counter, StateHolder stateHolder2) {
        this.kind = (byte) 0;
        this.flag = flag;
        this.target = stateHolder;
        this.extra = counter;
        this.data = stateHolder2;
    }

    /**
     * For kind 1, target is the playback item, data is the engine, and extra is the position
     * combined into the item's segments.
     */
    public FallbackStepTask(PlaybackItem2 playbackItem, boolean flag, ZapEngine zapEngine, Position2 position) {
        this.kind = (byte) 1;
        this.target = playbackItem;
        this.flag = flag;
        this.data = zapEngine;
        this.extra = position;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object extra = this.extra;
        Object data = this.data;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                StateHolder stateHolder = (StateHolder) target;
                Counter counter = (Counter) extra;
                StateHolder stateHolder2 = (StateHolder) data;
                // With flag false, nothing changes. With flag true, the first holder becomes
                // false, the counter is updated by 1, and the second holder becomes TRUE, in that
                // order.
                if (flag) {
                    ImportHelpers.setBoolean(stateHolder, false);
                    HashUtils.update(counter, 1);
                    stateHolder2.setValue(Boolean.TRUE);
                }
                return unitValue;
            default:
                PlaybackItem2 playbackItem = (PlaybackItem2) target;
                ZapEngine zapEngine = (ZapEngine) data;
                PlaybackScope scope = zapEngine.playbackScope;
                Position2 position = (Position2) extra;
                boolean live = playbackItem.live;
                boolean wasLive = playbackItem.live;
                // Only an item that is both live and ended skips the retry and fails. A live item
                // not yet ended, or any non-live item, gets a rebuilt chain.
                if (!live || !playbackItem.ended) {
                    playbackItem.segments = CollectionUtils.combine(position, playbackItem.segments);
                    playbackItem.activeIndex = -1;
                    playbackItem.seekTarget = null;
                    playbackItem.ready = true;
                    HashSet set = playbackItem.pendingUrls;
                    // When flag is true, every known key is added to pendingUrls and seeking and
                    // autoPlay are turned on. When it is false, the set is emptied and both are
                    // turned off. visible is set to true either way.
                    if (flag) {
                        set.addAll(playbackItem.knownKeys);
                        playbackItem.seeking = true;
                        playbackItem.visible = true;
                        playbackItem.autoPlay = true;
                    } else {
                        set.clear();
                        playbackItem.seeking = false;
                        playbackItem.visible = true;
                        playbackItem.autoPlay = false;
                    }
                    // Non-live items get a fresh config whose ChangingState is stamped with the
                    // engine clock's current reading. Live items instead mark any pending load
                    // error as handled.
                    if (!wasLive) {
                        LineUpConfig config = LineUpConfig.copy(scope.current(), null, 0, 0, null, new ChangingState(((Number) zapEngine.clock.invoke()).longValue(), true), false, false, 0, false, 4063);
                        ConfigStore store = scope.store;
                        store.set(config);
                    } else {
                        LoadError loadError = playbackItem.loadError;
                        if (loadError != null) {
                            loadError.setHandled(true);
                        }
                    }
                    Log.i("NorveRio/Zap", "Fallback chain after the retries: " + playbackItem.segments.size() + " steps");
                    // Live items get a give-up timeout of 60000 and all others 20000, tied to the
                    // engine's current generation.
                    zapEngine.startGiveUpTimer(zapEngine.generation, wasLive ? 60000L : 20000L);
                    zapEngine.stepTimer = PlaybackScope.launch(scope, "next step", "next_step", null, new ResumableLambda(zapEngine, playbackItem, null, (byte) 0), 12);
                } else {
                    PlaybackEnd cause = PlaybackEnd.DROPPED;
                    // Without flag, the cause is DROPPED. With flag, it depends on the network
                    // monitor: VALIDATED gives UNREACHABLE, and any other status gives NO_NETWORK.
                    if (flag) {
                        cause = zapEngine.networkMonitor.status().getValue() == ValidationState.VALIDATED ? PlaybackEnd.UNREACHABLE : PlaybackEnd.NO_NETWORK;
                    }
                    int ordinal = cause.ordinal();
                    // Ordinal 4 maps to NO_INTERNET, ordinal 5 to PROVIDER_UNREACHABLE, and every
                    // other cause to CHANNEL. Reordering PlaybackEnd changes this mapping.
                    zapEngine.finishWithFailure(playbackItem, playbackItem.channel, cause, ordinal != 4 ? ordinal != 5 ? StreamError.CHANNEL : StreamError.PROVIDER_UNREACHABLE : StreamError.NO_INTERNET, RecoveryAction.NONE);
                }
                return unitValue;
        }
    }
}
