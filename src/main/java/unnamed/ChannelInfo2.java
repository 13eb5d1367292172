/*
 * Immutable value for a channel: identity, country, category and rating, adult flag, and optional
 * catchup and event data, with equals, hashCode and toString based on those values.
 * resolveDisplayName picks between the raw name and a precomputed display name, and uses the
 * precomputed one only when it was made for the current name.
 */
package unnamed;

public final class ChannelInfo2 {
    public final String key;
    public final String countryCode;
    public final long categoryId;
    public final AgeRating categoryCanonical;
    public final String categoryName;
    public final String name;
    public final boolean isAdult;
    public final CatchupInfo catchup;
    public final EventInfo event;
    public final String categoryDisplayName;
    public final String precomputedDisplayName;
    public final String precomputedForName;

    public ChannelInfo2(String str, String str2, long j, AgeRating ageRating, String str3, String str4, boolean z, CatchupInfo catchupInfo, EventInfo eventInfo, String str5, String str6, String str7) {
        // key, countryCode and name are checked for null up front; equals also calls methods on
        // categoryName, categoryDisplayName and precomputedDisplayName directly, so those must be
        // set for it to work.
        DataClassUtils.checkNotNull(str, str2, str4);
        this.key = str;
        this.countryCode = str2;
        this.categoryId = j;
        this.categoryCanonical = ageRating;
        this.categoryName = str3;
        this.name = str4;
        this.isAdult = z;
        this.catchup = catchupInfo;
        this.event = eventInfo;
        this.categoryDisplayName = str5;
        this.precomputedDisplayName = str6;
        this.precomputedForName = str7;
    }

    /**
     * E.g. precomputedForName "Alpha" with name "Alpha" returns the precomputed text; a different
     * name, or a null precomputedForName, returns the raw name, since name is never null.
     */
    public final String resolveDisplayName() {
        return ObjectsUtil.equal(this.precomputedForName, this.name) ? this.precomputedDisplayName : this.name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelInfo2)) {
            return false;
        }
        ChannelInfo2 channelInfo2 = (ChannelInfo2) obj;
        // categoryCanonical is compared with ==; every other field is compared by value, and
        // equals covers the same fields as hashCode, so equal objects hash alike.
        return ObjectsUtil.equal(this.key, channelInfo2.key) && ObjectsUtil.equal(this.countryCode, channelInfo2.countryCode) && this.categoryId == channelInfo2.categoryId && this.categoryCanonical == channelInfo2.categoryCanonical && this.categoryName.equals(channelInfo2.categoryName) && ObjectsUtil.equal(this.name, channelInfo2.name) && this.isAdult == channelInfo2.isAdult && ObjectsUtil.equal(this.catchup, channelInfo2.catchup) && ObjectsUtil.equal(this.event, channelInfo2.event) && this.categoryDisplayName.equals(channelInfo2.categoryDisplayName) && this.precomputedDisplayName.equals(channelInfo2.precomputedDisplayName) && ObjectsUtil.equal(this.precomputedForName, channelInfo2.precomputedForName);
    }

    @Override
    public final int hashCode() {
        // Builds the usual chain of multiplying by 31 and adding each field's hash, in declaration
        // order; the rating, catchup, event and precomputedForName add 0 when null.
        int iCombine = HashUtils.combineLong(HashUtils.combineString(this.key.hashCode() * 31, 31, this.countryCode), 31, this.categoryId);
        AgeRating ageRating = this.categoryCanonical;
        int iCombine2 = HashCombiner.combineBoolean(HashUtils.combineString(HashUtils.combineString((iCombine + (ageRating == null ? 0 : ageRating.hashCode())) * 31, 31, this.categoryName), 31, this.name), 31, this.isAdult);
        CatchupInfo catchupInfo = this.catchup;
        int iCombine3 = (iCombine2 + (catchupInfo == null ? 0 : catchupInfo.hashCode())) * 31;
        EventInfo eventInfo = this.event;
        int iCombine4 = HashUtils.combineString(HashUtils.combineString((iCombine3 + (eventInfo == null ? 0 : eventInfo.hashCode())) * 31, 31, this.categoryDisplayName), 31, this.precomputedDisplayName);
        String str = this.precomputedForName;
        // The last field is added without a further multiply, which ends the chain.
        return iCombine4 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.key;
        String str2 = this.countryCode;
        long j = this.categoryId;
        AgeRating ageRating = this.categoryCanonical;
        String str3 = this.categoryName;
        String str4 = this.name;
        boolean z = this.isAdult;
        CatchupInfo catchupInfo = this.catchup;
        EventInfo eventInfo = this.event;
        String str5 = this.categoryDisplayName;
        String str6 = this.precomputedDisplayName;
        String str7 = this.precomputedForName;
        // The debug string uses the name ChannelInfo and lists all twelve fields in declaration
        // order.
        StringBuilder sbConcatFiveToBuilder = StringHelpers.concatFiveToBuilder("ChannelInfo(key=", str, ", countryCode=", str2, ", categoryId=");
        sbConcatFiveToBuilder.append(j);
        sbConcatFiveToBuilder.append(", categoryCanonical=");
        sbConcatFiveToBuilder.append(ageRating);
        StringHelpers.appendAll(sbConcatFiveToBuilder, ", categoryName=", str3, ", name=", str4);
        sbConcatFiveToBuilder.append(", isAdult=");
        sbConcatFiveToBuilder.append(z);
        sbConcatFiveToBuilder.append(", catchup=");
        sbConcatFiveToBuilder.append(catchupInfo);
        sbConcatFiveToBuilder.append(", event=");
        sbConcatFiveToBuilder.append(eventInfo);
        sbConcatFiveToBuilder.append(", categoryDisplayName=");
        sbConcatFiveToBuilder.append(str5);
        StringHelpers.appendAll(sbConcatFiveToBuilder, ", precomputedDisplayName=", str6, ", precomputedForName=", str7);
        sbConcatFiveToBuilder.append(")");
        return sbConcatFiveToBuilder.toString();
    }
}
