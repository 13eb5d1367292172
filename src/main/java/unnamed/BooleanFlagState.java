/*
 * Holds an optional boolean. hasValue separates an explicitly set flag from the unset state, and
 * both fields take part in equality, hashing and the Bundle form.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class BooleanFlagState extends BaseFlagState {
    public static final String KEY_FLAG_ONE;
    public static final String KEY_FLAG_TWO;
    public final boolean hasValue;
    public final boolean flag;

    static {
        String tag = AudioDeviceMatcher.TAG;
        KEY_FLAG_ONE = "1";
        KEY_FLAG_TWO = "2";
    }

    public BooleanFlagState(boolean flag) {
        this.hasValue = true;
        this.flag = flag;
    }

    /**
     * This is the unset state. flag is forced to false so that all unset instances compare equal
     * and hash alike.
     */
    public BooleanFlagState() {
        this.hasValue = false;
        this.flag = false;
    }

    @Override
    public final boolean hasValue() {
        return this.hasValue;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes type tag 3 under BaseFlagState.KEY_TYPE, then hasValue under "1" and flag under
        // "2".
        bundle.putInt(BaseFlagState.KEY_TYPE, 3);
        bundle.putBoolean(KEY_FLAG_ONE, this.hasValue);
        bundle.putBoolean(KEY_FLAG_TWO, this.flag);
        return bundle;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BooleanFlagState)) {
            return false;
        }
        BooleanFlagState booleanFlagState = (BooleanFlagState) other;
        return this.flag == booleanFlagState.flag && this.hasValue == booleanFlagState.hasValue;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.hasValue), Boolean.valueOf(this.flag));
    }
}
