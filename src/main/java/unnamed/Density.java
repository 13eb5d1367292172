package unnamed;

/**
 * Compose's {@link androidx.compose.ui.unit.Density} with its conversions under the plain names the compiled callers
 * use (sizes in dp as float, text sizes as packed longs, pixels as int or float).
 */
public interface Density extends androidx.compose.ui.unit.Density {
    default float toPx(float dp) {
        return DensityUnits.toPx(this, dp);
    }

    default int roundToPx(float dp) {
        return DensityUnits.roundToPx(this, dp);
    }

    default float toPx(long sp) {
        return DensityUnits.toPx(this, sp);
    }

    default int roundToPx(long sp) {
        return DensityUnits.roundToPx(this, sp);
    }

    default float toDp(int px) {
        return DensityUnits.toDp(this, px);
    }

    default float toDp(float px) {
        return DensityUnits.toDp(this, px);
    }

    default float toDp(long sp) {
        return DensityUnits.toDp(this, sp);
    }
}
