/*
 * Holds a visibility flag that starts false and exposes it as the read-only visibleState through
 * asStateFlow, so writes must go through visibleFlag.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class VisibilityState {
    public final MutableStateFlow visibleFlag = ObjectsUtil.mutableStateFlow(Boolean.FALSE);
    public final StateFlow visibleState;

    public VisibilityState() {
        this.visibleState = CoroutineLauncher.asStateFlow(visibleFlag);
    }
}
