/*
 * Acts as one of two callbacks, picked by the constructor. The DerivedState constructor makes kind
 * 0, a read observer. For each state object read, it records the smallest value of the IntRef
 * element minus $resultHash, and it fails if the derived state reads itself. The other constructor
 * makes kind 1, a focus listener. It copies the focus into a ToggleState and, while focused, emits
 * $resultHash with a HomeChannel.
 */
package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.runtime.DerivedState;
import androidx.compose.runtime.internal.IntRef;
import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;

public final class DerivedStateRecalculator implements Invokable {
    public final byte kind;
    public final Object $receiver;
    public final Object $source;
    /**
     * Kind 0 subtracts this from the IntRef element; kind 1 passes it to onEmit.
     */
    public final int $resultHash;
    public final Object $other;

    public DerivedStateRecalculator(DerivedState actionBinding, IntRef derivedTarget, MutableObjectIntMap kindCache, int i) {
        this.kind = 0;
        this.$receiver = actionBinding;
        this.$source = derivedTarget;
        this.$other = kindCache;
        this.$resultHash = i;
    }

    public DerivedStateRecalculator(ToggleState toggleState, SuspendFunction2 suspendFunction2, int i, HomeChannel homeChannel) {
        this.kind = 1;
        this.$receiver = toggleState;
        this.$source = suspendFunction2;
        this.$resultHash = i;
        this.$other = homeChannel;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                DerivedState actionBinding = (DerivedState) this.$receiver;
                IntRef derivedTarget = (IntRef) this.$source;
                MutableObjectIntMap kindCache = (MutableObjectIntMap) this.$other;
                // The check compares identity, not equals, against the derived state itself.
                if (obj != actionBinding) {
                    if (obj instanceof StateObject) {
                        // Keeps the smallest limit seen for each record: version 10 and resultHash
                        // 3 give 7, but an earlier stored 5 stays 5. A first read finds nothing
                        // stored, so it compares against MAX_VALUE and stores 7. Reads that are
                        // not state objects are ignored.
                        int limit = derivedTarget.getElement() - this.$resultHash;
                        kindCache.set(obj, Math.min(limit, kindCache.getOrDefault(obj, Integer.MAX_VALUE)));
                    }
                } else {
                    Preconditions3.fail("A derived state calculation cannot read itself");
                    // If fail returns, invoke returns null instead of Unit, and nothing is stored.
                    unitValue = null;
                }
                return unitValue;
            default:
                ToggleState toggleState = (ToggleState) this.$receiver;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.$source;
                HomeChannel homeChannel = (HomeChannel) this.$other;
                FocusState subscriptionContext = (FocusState) obj;
                // Fails on a null focus state before anything is changed.
                subscriptionContext.getClass();
                // The toggle is updated on every call, even when not focused.
                toggleState.value = subscriptionContext.isFocused();
                if (subscriptionContext.isFocused()) {
                    suspendFunction2.onEmit(this.$resultHash, homeChannel);
                }
                return unitValue;
        }
    }
}
