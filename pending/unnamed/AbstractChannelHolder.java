/*
 * Gives a child context access to its parent route, a lazily built channel info and its own
 * attribute map. The attribute map is filled from the parent call once, at construction. The
 * receive channel starts as null, and while it stays null getReceiveChannel returns the subclass's
 * channel instead.
 */
package unnamed;

import kotlin.Lazy;

public abstract class AbstractChannelHolder implements ReceiveSupplier {

    public final Context2 route;
    private volatile Object receiveChannel;
    public final Lazy info;
    public final AttributeMap attributes;

    public AbstractChannelHolder(Context2 parent) {
        super();
        this.route = parent;
        receiveChannel = null;
        // The info is built on its first getValue call, and NONE mode does no locking around that
        // build.
        info = LazyFactory.lazy(LazyMode.NONE, new InitLambda(this, (byte) 6));
        AttributeMap attributeMap = new AttributeMap((byte) 0, parent.call.initialAttributes);
        AttributeMap callAttributes = parent.call.attributes;
        // The map is created from the call's initial attributes, then emptied and refilled with
        // the call's current attributes; the check fails if the map's state is not zero.
        attributeMap.entries.clear();
        if (attributeMap.state != 0) {
            Checks.checkFailed("Check failed.");
            throw null;
        }
        attributeMap.putAll(callAttributes);
        attributes = attributeMap;
    }

    @Override
    public final AttributeMap getAttributes() {
        return attributes;
    }

    @Override
    public final ChannelInfo getInfo() {
        return (ChannelInfo) info.getValue();
    }

    @Override
    public final BaseContext getParent() {
        return this.route;
    }

    // Falls back to the subclass's own channel until one has been set.
    @Override
    public final Dispatcher getReceiveChannel() {
        final Dispatcher dispatcher = (Dispatcher) this.receiveChannel;
        // This cast needs every concrete subclass to be a ChannelHolder; any other subclass would
        // throw ClassCastException while the field is still null.
        return dispatcher == null ? ((ChannelHolder) this).channel : dispatcher;
    }
}
