/*
 * Groups a Counter starting at Integer.MAX_VALUE, an enabled state that starts false, and a handle
 * that stays null until assigned.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateHolder5 {
    public final Counter counter;
    public ListSizeBounds handle;
    public final MutableState enabled;

    public StateHolder5() {
        this.counter = new Counter(Integer.MAX_VALUE);
        this.enabled = KClassUtils.stateOf(false);
    }
}
