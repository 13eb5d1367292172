/*
 * Immutable value holding a channel state, a channel name, a nonce and a destination, with
 * equality, hashing and string form over all four; kind compares by reference and the strings
 * null-tolerantly.
 */
package unnamed;

public final class WatchingMenuDone {

    public final ChannelState kind;

    public final String channelName;

    public final int nonce;

    public final String destination;

    public WatchingMenuDone(ChannelState movieKind, String str, int i, String str2) {
        this.kind = movieKind;
        this.channelName = str;
        this.nonce = i;
        this.destination = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchingMenuDone)) {
            return false;
        }
        WatchingMenuDone other = (WatchingMenuDone) obj;
        return this.kind == other.kind && ObjectsUtil.equal(this.channelName, other.channelName) && this.nonce == other.nonce && ObjectsUtil.equal(this.destination, other.destination);
    }

    @Override
    public final int hashCode() {
        // The hash of kind times 31 is combined with channelName and then nonce through HashUtils,
        // and destination's hash is added last, so destination must be non-null here even though
        // equals tolerates null.
        return this.destination.hashCode() + ((HashUtils.hashWithInt(this.nonce, HashUtils.hashWithString(this.kind.hashCode() * 31, 31, this.channelName), 31)));
    }

    @Override
    public final String toString() {
        return "WatchingMenuDone(kind=" + this.kind + ", channelName=" + this.channelName + ", nonce=" + this.nonce + ", destination=" + this.destination + ")";
    }
}
