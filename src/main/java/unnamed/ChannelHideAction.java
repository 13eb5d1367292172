/*
 * A menu action that hides a channel (kind 0) or a category (any other kind). It notifies the
 * optional callback, bumps a shared counter, publishes a WatchingMenuDone result and clears a flag
 * state. The kind decides how the callback and request are cast, so they must be built as a
 * matching pair.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Function;
import kotlin.Unit;

public final class ChannelHideAction implements Supplier2 {
    public final byte kind;

    public final Function callback;

    public final Request3 request;

    public final Counter counter;

    public final MutableState resultHolder;

    public final MutableState flagHolder;

    /**
     * Kind 0 needs an Invokable callback and an Arguments request; other kinds need a
     * SuspendFunction2 callback and a CategoryRequest.
     */
    public ChannelHideAction(Function callback, Request3 request, Counter counter, MutableState resultHolder, MutableState flagHolder, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.request = request;
        this.counter = counter;
        this.resultHolder = resultHolder;
        this.flagHolder = flagHolder;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;

        switch (kind) {
            case (byte) 0 -> {
                Function callback = this.callback;
                Request3 request = this.request;
                Counter counter = this.counter;
                MutableState resultHolder = this.resultHolder;
                MutableState flagHolder = this.flagHolder;
                // A null callback skips only the notification; the counter, result and flag are
                // still updated.
                if (callback != null) {
                    Invokable invokable = (Invokable) callback;
                    invokable.invoke(((Arguments) request).channel.key);
                }

                String str0 = ((Arguments) request).channel.name;
                // The counter is incremented before the result is built, so the result carries the
                // new count: 4 becomes 5, and 5 is stored.
                counter.h(counter.g() + 1);
                resultHolder.setValue(new WatchingMenuDone(ChannelState.CHANNEL_HIDDEN, str0, counter.g(), ""));
                // The flag is cleared last, after the result is set.
                flagHolder.setValue(false);
                return unitValue;
            }

            default -> {
                Function callback = this.callback;
                Request3 request = this.request;
                Counter counter = this.counter;
                MutableState resultHolder = this.resultHolder;
                MutableState flagHolder = this.flagHolder;
                if (callback != null) {
                    SuspendFunction2 function = (SuspendFunction2) callback;
                    CategoryRequest channelHideAction = (CategoryRequest) request;
                    function.invoke(channelHideAction.key(), channelHideAction.value());
                }

                String str = ((CategoryRequest) request).name();
                counter.h(counter.g() + 1);
                resultHolder.setValue(new WatchingMenuDone(ChannelState.CATEGORY_HIDDEN, str, counter.g(), ""));
                flagHolder.setValue(false);
                return unitValue;
            }
        }
    }
}
