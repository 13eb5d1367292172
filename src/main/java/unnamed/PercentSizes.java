/*
 * Makes a rounded shape that shares one percent CornerSize object across all four corners. The
 * static block checks the constant 50 against [0, 100], so it never calls check.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class PercentSizes {
    static {
        if (50.0F < 0.0F || 50.0F > 100.0F) {
            Preconditions3.check("The percent should be in the range of [0, 100]");
        }
    }

    public static final RoundedCornerShape fromPercent(float f) {
        CornerSize percentValue = CornerSizeKt.CornerSize(f);
        return new RoundedCornerShape(percentValue, percentValue, percentValue, percentValue);
    }
}
