/*
 * Holds one guide channel with its programmes, optional catchup info and two flags, with value
 * equality over all six fields.
 */
package unnamed;

import java.util.List;

public final class GuideChannel {
    public final CatchupInfo catchup;
    public final boolean adult;
    public final boolean archiveAbsent;
    public final String key;
    public final String name;
    public final List programmes;

    public GuideChannel(String key, String name, List programmes, CatchupInfo catchupInfo, boolean archiveAbsent, boolean adult) {
        // getClass throws a NullPointerException for a null key or name; programmes is not checked
        // here, but equals and hashCode call it directly.
        key.getClass();
        name.getClass();
        this.key = key;
        this.name = name;
        this.programmes = programmes;
        this.catchup = catchupInfo;
        this.archiveAbsent = archiveAbsent;
        this.adult = adult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuideChannel)) {
            return false;
        }
        GuideChannel guideChannel = (GuideChannel) obj;
        // Programmes are compared with List.equals, so order and each element's equals both
        // matter.
        return ObjectsUtil.equal(this.key, guideChannel.key) && ObjectsUtil.equal(this.name, guideChannel.name) && this.programmes.equals(guideChannel.programmes) && ObjectsUtil.equal(this.catchup, guideChannel.catchup) && this.archiveAbsent == guideChannel.archiveAbsent && this.adult == guideChannel.adult;
    }

    @Override
    public final int hashCode() {
        int keyNameHash = HashUtils.addString(this.key.hashCode() * 31, 31, this.name);
        int programmesHash = this.programmes.hashCode();
        // 1231 is Boolean.hashCode(true), the same constant true that toString prints as loaded;
        // it adds nothing that equals compares.
        int i = (((programmesHash + keyNameHash) * 31) + 1231) * 31;
        CatchupInfo catchupInfo = this.catchup;
        // A null catchup contributes 0 to the hash.
        return Boolean.hashCode(this.adult) + HashCombiner.addBoolean((i + (catchupInfo == null ? 0 : catchupInfo.hashCode())) * 31, 31, this.archiveAbsent);
    }

    @Override
    public final String toString() {
        // The text shows every field plus a fixed loaded=true, and adult is labelled isAdult.
        StringBuilder builder = StringHelpers.concatFiveToBuilder("GuideChannel(key=", this.key, ", name=", this.name, ", programmes=");
        builder.append(this.programmes);
        builder.append(", loaded=");
        builder.append(true);
        builder.append(", catchup=");
        builder.append(this.catchup);
        builder.append(", archiveAbsent=");
        builder.append(this.archiveAbsent);
        builder.append(", isAdult=");
        return builder.append(this.adult).append(")").toString();
    }
}
