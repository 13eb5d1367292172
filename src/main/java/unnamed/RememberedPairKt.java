/*
 * Returns a MeasurePair for a vertical arrangement and horizontal alignment during composition,
 * sharing DEFAULT_PAIR for top and start.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

public abstract class RememberedPairKt {
    public static final MeasurePair DEFAULT_PAIR = new MeasurePair(Arrangements.top, LayoutConstants.START);

    public static final MeasurePair rememberedPair(Arrangement.Vertical measurable, Alignment.Horizontal bias, Composer composer, int changedFlags) {
        // The default pair is returned in its own replace group without reading or writing
        // remembered state.
        if (measurable.equals(Arrangements.top) && bias.equals(LayoutConstants.START)) {
            composer.startReplaceGroup(-1446604504);
            composer.endGroup(false);
            return DEFAULT_PAIR;
        }
        composer.startReplaceGroup(-1446550657);
        // Bits 0xe describe measurable and 0x70 describe bias; a state of 4 or 32 forces a
        // rebuild, and an uncertain state asks composer.changed.
        int invalid = (((changedFlags & 0xe) ^ 6) > 4 && composer.changed(measurable) || (changedFlags & 6) == 4 ? 1 : 0)
                | ((((changedFlags & 0x70) ^ 0x30) <= 32 || !composer.changed(bias)) && (changedFlags & 0x30) != 32 ? 0 : 1);
        Object obj = composer.rememberedValue();
        // A pair is also built when nothing has been remembered yet.
        if (invalid != 0 || obj == ComposerConstants.EMPTY) {
            obj = new MeasurePair(measurable, bias);
            composer.updateRememberedValue(obj);
        }
        MeasurePair pair = (MeasurePair) obj;
        composer.endGroup(false);
        return pair;
    }
}
