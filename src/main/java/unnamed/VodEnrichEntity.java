/*
 * Immutable value object for one enrichment row of a source item. equals compares all eleven
 * fields, hashCode matches it, and toString labels each field. copy$default rebuilds the object
 * and can change only genreTextId and checkedDay.
 */
package unnamed;

public final class VodEnrichEntity {
    public final int attempts;
    public final int checkedDay;
    public final boolean hasTmdb;
    public final Integer genre;
    public final Long genreTextId;
    /**
     * Never null: both the constructor and copy$default reject a null kind through getClass.
     */
    public final String kind;
    public final String originCc;
    public final long sourceId;
    public final int state;
    public final long titleKey;
    /**
     * genre, genreTextId, originCc and year may be null; the other seven fields cannot.
     */
    public final Integer year;

    /**
     * Parameters follow the order sourceId, kind, titleKey, state, genre, genreTextId, originCc,
     * year, hasTmdb, checkedDay, attempts. This differs from the field declaration order, so match
     * call sites by position with care.
     */
    public VodEnrichEntity(long j, String str, long j2, int i, Integer num, Long l, String str2, Integer num2, boolean z, int i2, int i3) {
        str.getClass();
        this.sourceId = j;
        this.kind = str;
        this.titleKey = j2;
        this.state = i;
        this.genre = num;
        this.genreTextId = l;
        this.originCc = str2;
        this.year = num2;
        this.hasTmdb = z;
        this.checkedDay = i2;
        this.attempts = i3;
    }

    /**
     * Bit 32 of i2 stands for genreTextId (sixth parameter) and bit 512 for checkedDay (tenth
     * parameter); a set bit keeps the existing value, and a clear bit takes the argument. Example:
     * copy$default(e, 7L, 0, 512) gives genreTextId 7 with checkedDay unchanged. A mask of 0 takes
     * both arguments, so a null l clears genreTextId.
     */
    public static VodEnrichEntity copy$default(VodEnrichEntity vodEnrichEntity, Long l, int i, int i2) {
        long j = vodEnrichEntity.sourceId;
        String str = vodEnrichEntity.kind;
        long j2 = vodEnrichEntity.titleKey;
        int i3 = vodEnrichEntity.state;
        Integer num = vodEnrichEntity.genre;
        Long l2 = (i2 & 32) != 0 ? vodEnrichEntity.genreTextId : l;
        String str2 = vodEnrichEntity.originCc;
        Integer num2 = vodEnrichEntity.year;
        boolean z = vodEnrichEntity.hasTmdb;
        int i4 = (i2 & 512) != 0 ? vodEnrichEntity.checkedDay : i;
        int i5 = vodEnrichEntity.attempts;
        vodEnrichEntity.getClass();
        str.getClass();
        return new VodEnrichEntity(j, str, j2, i3, num, l2, str2, num2, z, i4, i5);
    }

    public final int getAttempts() {
        return this.attempts;
    }

    public final int getCheckedDay() {
        return this.checkedDay;
    }

    public final Integer getGenre() {
        return this.genre;
    }

    public final Long getGenreTextId() {
        return this.genreTextId;
    }

    public final boolean getHasTmdb() {
        return this.hasTmdb;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getOriginCc() {
        return this.originCc;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final int getState() {
        return this.state;
    }

    public final long getTitleKey() {
        return this.titleKey;
    }

    public final Integer getYear() {
        return this.year;
    }

    @Override
    public final int hashCode() {
        // Folds fields with a multiplier of 31 in constructor order, so the same fields always
        // give the same hash.
        int iC = HashKt.mixInt(this.state, HashKt.mixLong(HashKt.mixString(Long.hashCode(this.sourceId) * 31, 31, this.kind), 31, this.titleKey), 31);
        Integer num = this.genre;
        // Each nullable field contributes 0 when null, so hashing never throws on missing genre,
        // genreTextId, originCc or year.
        int iHashCode = (iC + (num == null ? 0 : num.hashCode())) * 31;
        Long l = this.genreTextId;
        int iHashCode2 = (iHashCode + (l == null ? 0 : l.hashCode())) * 31;
        String str = this.originCc;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Integer num2 = this.year;
        // attempts is added last without a further multiply.
        return Integer.hashCode(this.attempts) + HashKt.mixInt(this.checkedDay, HashBoolKt.mixBoolean((iHashCode3 + (num2 != null ? num2.hashCode() : 0)) * 31, 31, this.hasTmdb), 31);
    }

    @Override
    public final String toString() {
        // The builder starts with sourceId and kind, and the remaining fields are appended in
        // constructor order.
        StringBuilder sbStart = ToStringKt.begin(this.sourceId, "VodEnrichEntity(sourceId=", ", kind=", this.kind);
        HashKt.appendLong(sbStart, ", titleKey=", this.titleKey, ", state=");
        sbStart.append(this.state);
        sbStart.append(", genre=");
        sbStart.append(this.genre);
        sbStart.append(", genreTextId=");
        sbStart.append(this.genreTextId);
        sbStart.append(", originCc=");
        sbStart.append(this.originCc);
        sbStart.append(", year=");
        sbStart.append(this.year);
        sbStart.append(", hasTmdb=");
        sbStart.append(this.hasTmdb);
        sbStart.append(", checkedDay=");
        sbStart.append(this.checkedDay);
        sbStart.append(", attempts=");
        sbStart.append(this.attempts);
        sbStart.append(")");
        return sbStart.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VodEnrichEntity)) {
            return false;
        }
        VodEnrichEntity vodEnrichEntity = (VodEnrichEntity) obj;
        // Primitive fields are compared with != and the rest through ObjectsUtil.equal; the first
        // mismatch returns false.
        if (this.sourceId != vodEnrichEntity.sourceId || !ObjectsUtil.equal(this.kind, vodEnrichEntity.kind) || this.titleKey != vodEnrichEntity.titleKey || this.state != vodEnrichEntity.state || !ObjectsUtil.equal(this.genre, vodEnrichEntity.genre) || !ObjectsUtil.equal(this.genreTextId, vodEnrichEntity.genreTextId) || !ObjectsUtil.equal(this.originCc, vodEnrichEntity.originCc) || !ObjectsUtil.equal(this.year, vodEnrichEntity.year) || this.hasTmdb != vodEnrichEntity.hasTmdb || this.checkedDay != vodEnrichEntity.checkedDay || this.attempts != vodEnrichEntity.attempts) {
            return false;
        }
        return true;
    }
}
