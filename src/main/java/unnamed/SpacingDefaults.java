/*
 * A shared rounded-corner shape built from 13 percent via PercentSizes.fromPercent.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class SpacingDefaults {
    public static final RoundedCornerShape smallSpacing = PercentSizes.fromPercent(13.0f);
}
