/*
 * Value pairing a stream id with a non-null channel key. Equality, hashing and text use both
 * fields.
 */
package unnamed;

public final class StreamChannel {
    public final long streamId;
    public final String channelKey;

    public StreamChannel(long streamId, String channelKey) {
        // A null channelKey throws here, so hashCode can call channelKey.hashCode() without a null
        // check.
        channelKey.getClass();
        this.channelKey = channelKey;
        this.streamId = streamId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StreamChannel)) {
            return false;
        } else {
            StreamChannel channel = (StreamChannel) other;
            if (this.streamId != channel.streamId) {
                return false;
            } else {
                return ObjectsUtil.areEqual(this.channelKey, channel.channelKey);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The id's hash is multiplied by 31 and added to the key's hash. For example, streamId 2
        // with a key hash of 10 gives 2*31+10 = 72.
        return this.channelKey.hashCode() + Long.hashCode(this.streamId) * 31;
    }

    @Override
    public final String toString() {
        return EntityBuilders.buildFields(this.streamId, "StreamChannel(streamId=", ", channelKey=", this.channelKey).append(")").toString();
    }
}
