/*
 * Immutable record of a node with a tag, offset, size, flags and a timestamp, exposed through
 * plain getters.
 */
package unnamed;

public final class TrackRecord {
    public final Node node;
    public final short tag;
    public final int offset;
    public final int size;
    public final int flags;
    public final long timestamp;

    public TrackRecord(Node node, int i, int i2, int i3, int i4, long j) {
        this.node = node;
        // The tag is narrowed to short, so values outside -32768 to 32767 wrap: 65535 is stored,
        // and returned by getTag, as -1.
        this.tag = (short) i;
        this.offset = i2;
        this.size = i3;
        this.flags = i4;
        this.timestamp = j;
    }

    public final int getTag() {
        return this.tag;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final Node getNode() {
        return this.node;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
