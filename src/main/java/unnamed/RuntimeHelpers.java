package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The Compose runtime's change-flag step for a composable's $changed bits.
 */
public final class RuntimeHelpers {

    private RuntimeHelpers() {
    }

    public static int changedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
