/*
 * Value holder for one channel, whose equals, hashCode and toString each cover all seven
 * constructor fields.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WatchingChannel {
    public final CatchupInfo catchup;
    public final String category;
    public final boolean archiveAbsent;
    public final boolean isAdult;
    public final String name;
    public final List programmes;
    public final String key;

    /**
     * Only key and name are checked for null. catchup may be null, but equals calls
     * programmes.equals and category.equals directly, so those two must be non-null for equality
     * checks to work.
     */
    public WatchingChannel(String str, String str2, List list, String str3, CatchupInfo catchupInfo, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "name");
        this.key = str;
        this.name = str2;
        this.programmes = list;
        this.category = str3;
        this.catchup = catchupInfo;
        this.archiveAbsent = z;
        this.isAdult = z2;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchingChannel)) {
            return false;
        }
        WatchingChannel watchingChannel = (WatchingChannel) other;
        // Two channels are equal only when all seven fields match: the object fields through
        // ObjectsUtil.equal or equals, and the two flags by ==.
        return ObjectsUtil.equal(this.key, watchingChannel.key) && ObjectsUtil.equal(this.name, watchingChannel.name) && this.programmes.equals(watchingChannel.programmes) && this.category.equals(watchingChannel.category) && ObjectsUtil.equal(this.catchup, watchingChannel.catchup) && this.archiveAbsent == watchingChannel.archiveAbsent && this.isAdult == watchingChannel.isAdult;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order key, name, programmes, category,
        // catchup, archiveAbsent, isAdult. A null catchup contributes 0 instead of being
        // dereferenced.
        int iCombineHash = HashUtils.combineHash(HashCombiner.combineList(HashUtils.combineHash(this.key.hashCode() * 31, 31, this.name), 31, this.programmes), 31, this.category);
        CatchupInfo catchupInfo = this.catchup;
        return Boolean.hashCode(this.isAdult) + HashCombiner.combineBoolean((iCombineHash + (catchupInfo == null ? 0 : catchupInfo.hashCode())) * 31, 31, this.archiveAbsent);
    }

    public final String toString() {
        // Produces WatchingChannel(key=..., name=..., programmes=..., category=..., catchup=...,
        // archiveAbsent=..., isAdult=...) using each value's own string form.
        StringBuilder sbConcatFiveToBuilder = StringHelpers.concatFiveToBuilder("WatchingChannel(key=", this.key, ", name=", this.name, ", programmes=");
        sbConcatFiveToBuilder.append(this.programmes);
        sbConcatFiveToBuilder.append(", category=");
        sbConcatFiveToBuilder.append(this.category);
        sbConcatFiveToBuilder.append(", catchup=");
        sbConcatFiveToBuilder.append(this.catchup);
        sbConcatFiveToBuilder.append(", archiveAbsent=");
        sbConcatFiveToBuilder.append(this.archiveAbsent);
        sbConcatFiveToBuilder.append(", isAdult=");
        return BuilderUtils.appendBooleanAndClose(sbConcatFiveToBuilder, this.isAdult, ")");
    }
}
