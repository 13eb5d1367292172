package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The compiled restart blocks' change-flag helper under the name their callers use: hands a caller's
 * {@code $changed} bits on to the runtime's {@code updateChangedFlags}.
 */
public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int update(int flags) {
        return updateChangedFlags(flags);
    }
}
