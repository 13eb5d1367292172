/*
 * Immutable value row for a country or region entry with its channel count and a hidden flag;
 * equality, hashing and the text form all cover the same five fields.
 */
package unnamed;

public final class PhoneCountryRow {
    public final int channelCount;
    public final String code;
    public final boolean hidden;
    public final boolean isRegion;
    public final String name;

    public PhoneCountryRow(final int channelCount, final String code, final String name, final boolean isRegion, final boolean hidden) {
        this.code = code;
        this.name = name;
        this.isRegion = isRegion;
        this.channelCount = channelCount;
        this.hidden = hidden;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof PhoneCountryRow) {
                final PhoneCountryRow phoneCountryRow = (PhoneCountryRow)o;
                if (ObjectsUtil.areEqual(this.code, phoneCountryRow.code) && ObjectsUtil.areEqual(this.name, phoneCountryRow.name) && this.isRegion == phoneCountryRow.isRegion && this.channelCount == phoneCountryRow.channelCount && this.hidden == phoneCountryRow.hidden) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hidden) + HashUtils.hashInt(this.channelCount, HashCombiner.hashBoolean(HashUtils.hashString(this.code.hashCode() * 31, 31, this.name), 31, this.isRegion), 31);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = StringHelpers.newBuilder("PhoneCountryRow(code=", this.code, ", name=", this.name, ", isRegion=");
        builder.append(this.isRegion);
        builder.append(", channelCount=");
        builder.append(this.channelCount);
        builder.append(", hidden=");
        return StringBuilderTail.appendAndBuild(builder, this.hidden, ")");
    }
}
