/*
 * Immutable record of one programme: a source id, a non-null channel key, start and stop values
 * and a title that may be null. equals compares all five fields.
 */
package unnamed;

public final class ProgrammeEntity {
    public final long sourceId;
    public final String channelKey;
    public final long startUtc;
    public final long stopUtc;
    public final String title;

    public ProgrammeEntity(long sourceId, String channelKey, long startUtc, long stopUtc, String title) {
        // getClass throws NullPointerException on null, so channelKey must be non-null; hashCode
        // calls channelKey.hashCode without its own check.
        channelKey.getClass();

        this.sourceId = sourceId;
        this.channelKey = channelKey;
        this.startUtc = startUtc;
        this.stopUtc = stopUtc;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgrammeEntity)) {
            return false;
        }
        ProgrammeEntity programmeEntity = (ProgrammeEntity) obj;
        return this.sourceId == programmeEntity.sourceId &&
                ObjectsUtil.equal(this.channelKey, programmeEntity.channelKey) &&
                this.startUtc == programmeEntity.startUtc &&
                this.stopUtc == programmeEntity.stopUtc &&
                ObjectsUtil.equal(this.title, programmeEntity.title);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and a null title counts as 0,
        // so entries with the same five fields hash alike.
        int result = Long.hashCode(this.sourceId) * 31 + this.channelKey.hashCode();
        result = 31 * result + Long.hashCode(this.startUtc);
        result = 31 * result + Long.hashCode(this.stopUtc);
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ProgrammeEntity(sourceId=" + this.sourceId + ", channelKey=" + this.channelKey + ", startUtc=" + this.startUtc + ", stopUtc=" + this.stopUtc + ", title=" + this.title + ")";
    }
}
