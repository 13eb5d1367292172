/*
 * Applies one add-or-remove action for a home channel and publishes the outcome as a
 * WatchingMenuDone value in resultFlow. The added flag picks the branch, and the optional
 * callbacks receive the channel key. The counter's count, read after the update, goes into the
 * status.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ChannelToggleTask implements Supplier2 {
    public final Invokable onRemove;
    public final HomeChannel event;
    /**
     * True selects the removal branch in invoke: onRemove is called and CHANNEL_REMOVED is
     * reported.
     */
    public final boolean added;
    public final MutableState resultFlow;
    public final MutableState busyFlow;
    public final Invokable onAdd;
    public final Counter counter;

    public ChannelToggleTask(HomeChannel event, boolean added, Invokable onRemove, Invokable onAdd, Counter counter,
                            MutableState resultFlow, MutableState busyFlow) {
        this.event = event;
        this.added = added;
        this.onRemove = onRemove;
        this.onAdd = onAdd;
        this.counter = counter;
        this.resultFlow = resultFlow;
        this.busyFlow = busyFlow;
    }

    /**
     * An adult (locked) channel gets no callback, no counter change and no status. busyFlow is cleared on
     * every path.
     */
    @Override  // unnamed.Supplier2
    public Object invoke() {
        HomeChannel event = this.event;
        String name = event.name;
        boolean locked = event.isAdult;
        String id = event.key;
        if (!locked) {
            boolean added = this.added;
            Counter counter = this.counter;
            if (added) {
                MutableState stateFlow = this.resultFlow;
                // Either callback may be null; a missing one is skipped, but the counter and
                // status are still updated.
                if (this.onRemove != null) {
                    this.onRemove.invoke(id);
                }
                counter.h(counter.getCount() + 1);
                // The status holds the channel name, the count read after counter.h, and an empty
                // string.
                WatchingMenuDone status = new WatchingMenuDone(ChannelState.CHANNEL_REMOVED, name,
                        counter.getCount(), "");
                stateFlow.setValue(status);
            } else {
                MutableState mutableStateFlow = this.resultFlow;

                if (this.onAdd != null) {
                    this.onAdd.invoke(id);
                }

                counter.h(counter.getCount() + 1);
                WatchingMenuDone status = new WatchingMenuDone(ChannelState.CHANNEL_ADDED, name,
                        counter.getCount(), "");
                mutableStateFlow.setValue(status);
            }
        }
        // In both branches this comes after the status write.
        this.busyFlow.setValue(false);
        return Unit.INSTANCE;
    }
}
