/*
 * Holds seven int counts from one write pass, all fixed at construction. equals and hashCode both
 * use all seven fields, so equal objects hash alike, and toString prints each field under a
 * "Written(" prefix.
 */
package unnamed;

/**
 * Immutable, since every field is final and set once in the constructor.
 */
public final class WriteCounts {
    public final int channels;
    public final int streams;
    public final int added;
    public final int updated;
    public final int removed;
    public final int batches;
    public final int channelUpdatesWritten;

    public WriteCounts(int channels, int streams, int added, int updated, int removed, int batches, int channelUpdatesWritten) {
        this.channels = channels;
        this.streams = streams;
        this.added = added;
        this.updated = updated;
        this.removed = removed;
        this.batches = batches;
        this.channelUpdatesWritten = channelUpdatesWritten;
    }

    public final int getAdded() {
        return this.added;
    }

    public final int getBatches() {
        return this.batches;
    }

    public final int getChannels() {
        return this.channels;
    }

    public final int getRemoved() {
        return this.removed;
    }

    public final int getStreams() {
        return this.streams;
    }

    /**
     * Checks identity first, then compares fields in declaration order and stops at the first
     * difference. Null or a different type gives false, because instanceof is false for both.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteCounts)) {
            return false;
        }
        WriteCounts other = (WriteCounts) obj;
        if (this.channels != other.channels) {
            return false;
        }
        if (this.streams != other.streams) {
            return false;
        }
        if (this.added != other.added) {
            return false;
        }
        if (this.updated != other.updated) {
            return false;
        }
        if (this.removed != other.removed) {
            return false;
        }
        if (this.batches != other.batches) {
            return false;
        }
        return this.channelUpdatesWritten == other.channelUpdatesWritten;
    }

    public final int getUpdated() {
        return this.updated;
    }

    /**
     * Starts from channels times 31, folds each middle field through CaseUtils.combine with 31,
     * and adds channelUpdatesWritten last without multiplying it. Int arithmetic wraps on overflow
     * rather than throwing.
     */
    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.channels) * 31;
        int combine = CaseUtils.combine(this.streams, hashCode, 31);
        int combine2 = CaseUtils.combine(this.added, combine, 31);
        int combine3 = CaseUtils.combine(this.updated, combine2, 31);
        int combine4 = CaseUtils.combine(this.removed, combine3, 31);
        int combine5 = CaseUtils.combine(this.batches, combine4, 31);
        return Integer.hashCode(this.channelUpdatesWritten) + combine5;
    }

    /**
     * Builds the text from label and value pairs in field order, ending with channelUpdatesWritten
     * and a closing parenthesis.
     */
    @Override
    public final String toString() {
        StringBuilder builder = CaseUtils.startBuilder("Written(channels=", this.channels, ", streams=", this.streams, ", added=");
        CaseUtils.appendPair(this.added, this.updated, ", updated=", ", removed=", builder);
        CaseUtils.appendPair(this.removed, this.batches, ", batches=", ", channelUpdatesWritten=", builder);
        return CaseUtils.finish(builder, this.channelUpdatesWritten, ")");
    }
}
