/*
 * Holds an optional percentage, with -1 marking an unset value, and writes it into a Bundle tagged
 * as type 1.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import android.os.Bundle;

import java.util.Objects;

public final class PercentValue extends BaseFlagState {
    public static final String percentKey = "1";
    public final float percent;

    public PercentValue() {
        this.percent = -1.0f;
    }

    @Override
    public final boolean hasValue() {
        // The float constructor accepts only 0 to 100, so -1 can appear only from the no-argument
        // constructor.
        return this.percent != -1.0f;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseFlagState.typeKey, 1);
        bundle.putFloat(percentKey, this.percent);
        return bundle;
    }

    public final float getPercent() {
        return this.percent;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Float.valueOf(this.percent));
    }

    public PercentValue(float f) {
        // NaN fails both comparisons, so it is rejected along with values like 100.5.
        Assertions.checkArgument(f >= 0.0f && f <= 100.0f, "percent must be in the range of [0, 100]");
        this.percent = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentValue)) {
            return false;
        }
        // Compares the floats with ==, e.g. 50.0 equals 50.0 and two unset values equal each
        // other.
        return this.percent == ((PercentValue) obj).percent;
    }
}
