/*
 * An immutable country entry for a picker, holding a code, name, short code and channel count, and
 * compared by value across all four.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PickerCountry {
    public final int channels;
    public final String code;
    public final String name;
    public final String shortCode;

    public PickerCountry(int channels, String code, String name, String shortCode) {
        // Only code and shortCode are null-checked, yet equals calls name.equals directly, so name
        // must also be non-null.
        code.getClass();
        shortCode.getClass();
        this.code = code;
        this.name = name;
        this.shortCode = shortCode;
        this.channels = channels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerCountry)) {
            return false;
        }
        PickerCountry pickerCountry = (PickerCountry) other;
        return Intrinsics.areEqual(this.code, pickerCountry.code) && this.name.equals(pickerCountry.name) && Intrinsics.areEqual(this.shortCode, pickerCountry.shortCode) && this.channels == pickerCountry.channels;
    }

    @Override
    public final int hashCode() {
        // The strings are folded in code, name, shortCode order, and the hash of channels is added
        // last with no further multiply.
        return Integer.hashCode(this.channels) + CaseUtils.hashStep(CaseUtils.hashStep(this.code.hashCode() * 31, 31, this.name), 31, this.shortCode);
    }

    @Override
    public final String toString() {
        return StringHelpers.concatFiveToBuilder("PickerCountry(code=", this.code, ", name=", this.name, ", shortCode=")
                .append(this.shortCode).append(", channels=").append(this.channels).append(")").toString();
    }
}
