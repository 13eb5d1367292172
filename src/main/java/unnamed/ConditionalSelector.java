/*
 * Focus handler that tries to select the entry at index whose key is target in the current
 * ChannelList2. On focus it first decides whether selection is allowed. If the key matches, it
 * records index in tracker, stores a String target into current, and updates the shared
 * SelectionState2. changed[0] tells the caller whether selection happened. Without a selection,
 * when shouldRetry answers false, retryDelay is incremented by one.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;

import androidx.compose.runtime.MutableState;

public final class ConditionalSelector implements Invokable {
    /**
     * A one-element array used as an out slot that the caller reads after each call.
     */
    public final boolean[] changed;
    public final int index;
    public final Object target;
    public final SelectionState2 selectionState;
    public final Supplier2 shouldRetry;
    public final MutableState enabled;
    public final MutableState current;
    public final MutableState source;
    public final Counter tracker;
    public final Counter retryDelay;

    public ConditionalSelector(boolean[] changed, int index, Object target, SelectionState2 selectionState, Supplier2 shouldRetry, MutableState enabled, MutableState current, MutableState source, Counter tracker, Counter retryDelay) {
        this.changed = changed;
        this.index = index;
        this.target = target;
        this.selectionState = selectionState;
        this.shouldRetry = shouldRetry;
        this.enabled = enabled;
        this.current = current;
        this.source = source;
        this.tracker = tracker;
        this.retryDelay = retryDelay;
    }

    public final Object invoke(Object obj) {
        FocusState subscriptionContext = (FocusState) obj;
        // While not focused, report no change and do nothing else.
        if (!subscriptionContext.isFocused()) {
            this.changed[0] = false;
            return UnitValue.INSTANCE;
        }
        // Selection is blocked only when enabled is true, nothing is pending, target is not a
        // String equal to current, and source is not the exact list last selected from. For
        // example, with enabled, not pending, target 5 and a new list instance, matches becomes
        // false.
        boolean matches = true;
        if (((Boolean) this.enabled.getValue()).booleanValue() && !this.selectionState.pending) {
            Object currentTarget = this.target;
            if ((!(currentTarget instanceof String) || !currentTarget.equals((String) this.current.getValue())) && ((ChannelList2) this.source.getValue()) != this.selectionState.lastList) {
                matches = false;
            }
        }
        // Even when allowed, the key at index in the current list must equal target.
        if (matches && ObjectsUtil.areEqual(((ChannelList2) this.source.getValue()).keyAt(this.index), this.target)) {
            this.changed[0] = true;
            this.tracker.setInt(this.index);
            Object selected = this.target;
            String str = null;
            // A non-String target still selects, but leaves current unchanged.
            if (selected instanceof String) {
                str = (String) selected;
            }
            if (str != null) {
                this.current.setValue(str);
            }
            SelectionState2 selectionState2 = this.selectionState;
            // Stores this list instance, so a later call on the same list passes the gate above
            // even when current differs.
            selectionState2.lastList = (ChannelList2) this.source.getValue();
            selectionState2.pending = false;
            selectionState2.count++;
            return UnitValue.INSTANCE;
        }
        // Reached both when gated out and when the key differs, and changed[0] keeps its earlier
        // value.
        if (!((Boolean) this.shouldRetry.get()).booleanValue()) {
            HashUtils.increment(this.retryDelay, 1);
        }
        return UnitValue.INSTANCE;
    }
}
