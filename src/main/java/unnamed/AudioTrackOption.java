/*
 * Immutable value of six fields, whose equality, hash and text form each cover all six.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackOption {
    public final String id;
    public final String language;
    public final int channels;
    public final boolean selected;
    public final boolean audioDescription;
    public final int index;

    public AudioTrackOption(String id, String language, int channels, boolean selected, boolean audioDescription, int index) {
        this.id = id;
        this.language = language;
        this.channels = channels;
        this.selected = selected;
        this.audioDescription = audioDescription;
        this.index = index;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioTrackOption)) {
            return false;
        }
        AudioTrackOption option = (AudioTrackOption) other;
        // language is compared with Intrinsics.areEqual because it may be null, while id uses equals directly.
        return this.id.equals(option.id) && Intrinsics.areEqual(this.language, option.language) && this.channels == option.channels && this.selected == option.selected && this.audioDescription == option.audioDescription && this.index == option.index;
    }

    /**
     * Fields are folded in declaration order with multiplier 31, and a null language counts as 0.
     * id must not be null here or in equals, since both dereference it directly. Objects that are
     * equal under equals always get the same hash, because both methods use the same six fields.
     */
    public final int hashCode() {
        int hashCode = this.id.hashCode() * 31;
        String language = this.language;
        int hash = (hashCode + (language == null ? 0 : language.hashCode())) * 31;
        return Integer.hashCode(this.index) + HashKt.combine(HashKt.combine(CaseUtils.combine(this.channels, hash, 31), 31, this.selected), 31, this.audioDescription);
    }

    /**
     * Starts from ComposeUtilKt.builderOf with the id and language pieces, then appends the
     * remaining four fields with their labels and a closing parenthesis.
     */
    public final String toString() {
        String id = this.id;
        String language = this.language;
        int channels = this.channels;
        boolean selected = this.selected;
        boolean audioDescription = this.audioDescription;
        int index = this.index;
        StringBuilder builder = ComposeUtilKt.builderOf("AudioTrackOption(id=", id, ", language=", language, ", channels=");
        builder.append(channels);
        builder.append(", selected=");
        builder.append(selected);
        builder.append(", audioDescription=");
        builder.append(audioDescription);
        builder.append(", index=");
        builder.append(index);
        builder.append(")");
        return builder.toString();
    }
}
