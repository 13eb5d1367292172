/*
 * Deferred close action: when invoked, it reports the CLOSED state to its PlaybackController and
 * returns Unit, with the byte given at construction choosing the boolean passed along.
 */
package unnamed;

import kotlin.Unit;

final public class ChannelCloseAction implements Supplier2 {

    public final byte kind;
    public final PlaybackController channel;

    public ChannelCloseAction(PlaybackController channel, byte b) {
        this.kind = b;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ChannelState state = ChannelState.CLOSED;
        PlaybackController channel = this.channel;

        // Only kind 1 passes true; kind 0 and every other value, such as 2 or -1, pass false.
        switch (kind) {
            case 0:
                channel.onFinished(state, false);
                break;
            case 1:
                channel.onFinished(state, true);
                break;
            default:
                channel.onFinished(state, false);
                break;
        }
        return unit;
    }
}
