/*
 * A value holding a label text with enabled and visible flags, equal when the texts match by
 * content and both flags match.
 */
package unnamed;

import android.text.TextUtils;

public final class LabelState {
    public final String label;
    public final boolean enabled;
    public final boolean visible;

    public LabelState(String label, boolean enabled, boolean visible) {
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LabelState labelState = (LabelState) other;
        // TextUtils.equals compares character content and treats two null labels as equal.
        if (!TextUtils.equals(label, labelState.label) || enabled != labelState.enabled) {
            return false;
        }
        return visible == labelState.visible;
    }

    @Override
    public final int hashCode() {
        // The booleans hash to 1231 and 1237, the same values Boolean.hashCode uses, so the hash
        // stays consistent with equals.
        return (HashUtils.combineObject(31, 31, label) + (enabled ? 1231 : 1237)) * 31 + (visible ? 1231 : 1237);
    }
}
