/*
 * Holds a ChannelState, a Supplier2 and a label string in final fields, with no behaviour of its
 * own.
 */
package unnamed;

public final class PatternRequest {
    public final ChannelState request;
    public final Supplier2 supplier;
    public final String label;

    public PatternRequest(ChannelState channelState, Supplier2 supplier2, String string) {
        this.request = channelState;
        this.supplier = supplier2;
        this.label = string;
    }
}
