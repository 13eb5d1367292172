package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import kotlin.Unit;

/** The served Compose semantics keys that the app's nodes set, under the names its callers use. */
public final class e68 {
    /** {@link SemanticsProperties#getHeading()}: the node is a heading. */
    public static final SemanticsPropertyKey<Unit> h = SemanticsProperties.INSTANCE.getHeading();

    private e68() {
    }
}
