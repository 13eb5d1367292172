/*
 * Supplier that applies a channel selection or a watch-list change. Modes 0 and 1 run the same
 * call: they pass every stored field to AppUtils.applySelection, together with an
 * OpenedByDirectionalKey for PageLayout.CONTENT and Options.INSTANCE. Mode 2, built by the
 * seven-argument constructor, handles a WatchingChannel: for a non-adult channel it calls the
 * remove or add callback with the channel key, advances counter and publishes a WatchingMenuDone.
 * Mode 2 then sets loadingValue to false for every channel, adult or not.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class StreamStateUpdater implements Supplier2 {
    public final byte mode;
    /**
     * In mode 2, it chooses between the removal and addition paths; in modes 0 and 1, it is only
     * passed on.
     */
    public final boolean removed;
    public final Counter counter;
    public final MutableState stateValue;
    public final MutableState loadingValue;
    public final Object target;
    /**
     * In modes 0 and 1, source holds a PlayerState and fallback a MutableState; in mode 2, they
     * hold the remove and add callbacks.
     */
    public final Object source;
    public final Object fallback;

    @Override
    public Object invoke() {
        byte b = this.mode;
        PageLayout pageLayout = PageLayout.CONTENT;
        Unit unitValue = Unit.INSTANCE;
        Object obj = this.fallback;
        Object obj2 = this.source;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                AppUtils.applySelection(removed, (ChannelState) obj3, (PlayerState) obj2, stateValue, loadingValue, counter, (MutableState) obj, new OpenedByDirectionalKey(pageLayout), Options.INSTANCE);
                return unitValue;
            case 1:
                AppUtils.applySelection(removed, (ChannelState) obj3, (PlayerState) obj2, stateValue, loadingValue, counter, (MutableState) obj, new OpenedByDirectionalKey(pageLayout), Options.INSTANCE);
                return unitValue;
            default:
                WatchingChannel channel = (WatchingChannel) obj3;
                String str = channel.name;
                Invokable invokable = (Invokable) obj2;
                Invokable invokable2 = (Invokable) obj;
                boolean z = channel.isAdult;
                String str2 = channel.key;
                // Adult channels skip the callbacks, the counter and the message, and go straight
                // to clearing loadingValue.
                if (!z) {
                    boolean z2 = this.removed;
                    Counter counter = this.counter;
                    MutableState mutableState = this.stateValue;
                    if (z2) {
                        // Both callbacks may be null, and a null one is skipped.
                        if (invokable != null) {
                            invokable.invoke(str2);
                        }
                        // updateState gets one more than the current count, and the count read
                        // afterwards is put in the message. For example, if counter is at 3 and
                        // updateState stores 4, the message carries 4.
                        IptvUtils.updateState(counter, counter.get() + 1);
                        mutableState.setValue(new WatchingMenuDone(ChannelState.CHANNEL_REMOVED, str, counter.get(), ""));
                    } else {
                        if (invokable2 != null) {
                            invokable2.invoke(str2);
                        }
                        IptvUtils.updateState(counter, counter.get() + 1);
                        mutableState.setValue(new WatchingMenuDone(ChannelState.CHANNEL_ADDED, str, counter.get(), ""));
                    }
                }
                // Clearing loadingValue last leaves it set until the state update above has been
                // published.
                this.loadingValue.setValue(Boolean.FALSE);
                return unitValue;
        }
    }

    /**
     * onRemove is stored in source and onAdd in fallback, which is where mode 2 reads them.
     */
    public StreamStateUpdater(WatchingChannel channel, boolean removed, Invokable onRemove, Invokable onAdd, Counter counter, MutableState stateValue, MutableState loadingValue) {
        this.mode = 2;
        this.target = channel;
        this.removed = removed;
        this.source = onRemove;
        this.fallback = onAdd;
        this.counter = counter;
        this.stateValue = stateValue;
        this.loadingValue = loadingValue;
    }

    public StreamStateUpdater(boolean removed, ChannelState channelState, PlayerState playerState, MutableState stateValue, MutableState loadingValue, Counter counter, MutableState fallback, byte b) {
        this.mode = b;
        this.removed = removed;
        this.target = channelState;
        this.source = playerState;
        this.stateValue = stateValue;
        this.loadingValue = loadingValue;
        this.counter = counter;
        this.fallback = fallback;
    }
}
