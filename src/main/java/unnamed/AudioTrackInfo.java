/*
 * Immutable description of one audio track (language, default and selected flags, MIME type,
 * channel count) with value equality, a consistent hash and a readable string.
 */
package unnamed;

public final class AudioTrackInfo {
    public final String language;
    public final boolean isDefault;
    public final boolean isSelected;
    public final String mimeType;
    public final int channelCount;

    public AudioTrackInfo(int channelCount, String language, String mimeType, boolean isDefault, boolean isSelected) {
        this.language = language;
        this.isDefault = isDefault;
        this.isSelected = isSelected;
        this.mimeType = mimeType;
        this.channelCount = channelCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AudioTrackInfo) {
                AudioTrackInfo info = (AudioTrackInfo) other;
                // Two tracks are equal only when all five fields match. The nullable strings are
                // compared through areEqual, so two nulls count as equal.
                if (ObjectsUtil.areEqual(language, info.language) && isDefault == info.isDefault && isSelected == info.isSelected
                        && ObjectsUtil.areEqual(mimeType, info.mimeType) && channelCount == info.channelCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String language = this.language;
        // The fields are folded in order (language, isDefault, isSelected, mimeType, channelCount)
        // with multiplier 31, and null strings contribute 0. These are the same fields that equals
        // compares, so equal tracks hash alike.
        int hash = HashCombiner.mix(HashCombiner.mix((language == null ? 0 : language.hashCode()) * 31, 31, this.isDefault), 31, isSelected);
        String mimeType = this.mimeType;
        int combined = (hash + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        return Integer.hashCode(channelCount) + combined;
    }

    @Override
    public final String toString() {
        // Produces text such as Audio(language=en, default=true, selected=false,
        // mime=audio/mp4a-latm, channels=2).
        return HashUtils.appendAndBuild(new StringBuilder("Audio(language=").append(language).append(", default=").append(isDefault).append(", selected=")
                .append(isSelected).append(", mime=").append(mimeType).append(", channels="), channelCount, ")");
    }
}
