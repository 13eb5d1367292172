package unnamed;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** The input local the film browse's rows read (VodBrowseKt.VodBrowseRows; the class was lost): Compose's focus manager. */
public final class InputLocals {
    public static final ProvidableCompositionLocal localInput = CompositionLocalsKt.getLocalFocusManager();

    private InputLocals() {
    }
}
