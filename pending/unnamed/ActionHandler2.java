/*
 * Handles one callback value in one of two modes chosen by kind. With kind 0 the value is a
 * Boolean: true on an active Layer attaches it through LayerOps, using the slot, host state,
 * placement and host spec held in the fields; anything else detaches it. With any other kind the
 * value is a Message that moves one of three shared counters up or down, and the VodState's three
 * flags are then set from whether each counter is positive. Either branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ActionHandler2 implements SuspendInvoker {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * 0 selects the attach/detach branch. Every other value selects the counter branch, which
     * reads first, second and third as counters and fourth as the VodState.
     */
    public final byte kind;

    public ActionHandler2(Object first, Object second, Object third, Object fourth, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object invoke(Object obj, ResultSink continuation) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.fourth;
        Object obj3 = this.second;
        if (b == 0) {
            Layer mainActivity = (Layer) this.first;
            boolean booleanValue = ((Boolean) obj).booleanValue();
            Host host = (Host) this.third;
            if (booleanValue && mainActivity.isActive()) {
                LayerOps.attach((ReferenceSlot) obj3, mainActivity, host.getState(), (Placement) obj2, host.spec);
            } else {
                LayerOps.detach(mainActivity);
            }
            return unit;
        }
        // Count open interactions of each kind and refresh the node when any flag flips
        Message m = (Message) obj;
        ValueHolder3 counterC = (ValueHolder3) this.third;
        ValueHolder3 counterB = (ValueHolder3) obj3;
        ValueHolder3 counterA = (ValueHolder3) this.first;
        boolean z = true;
        if (m instanceof StateValue) {
            counterA.value++;
        } else if (m instanceof ImportJob) {
            counterA.value--;
        } else if (m instanceof ScopedDelegate) {
            counterA.value--;
        } else if (m instanceof PendingSession) {
            counterB.value++;
        } else if (m instanceof CancelSignal) {
            counterB.value--;
        } else if (m instanceof EmptyTarget) {
            counterC.value++;
        } else if (m instanceof ReleasedTarget) {
            counterC.value--;
        }
        // Example: counterA is at 1 and an ImportJob arrives, so it drops to 0 and z2 becomes
        // false. A VodState whose iterator flag was true is then flipped.
        boolean z2 = counterA.value > 0;
        boolean z3 = counterB.value > 0;
        if (counterC.value <= 0) {
            z = false;
        }
        VodState vodState = (VodState) obj2;
        boolean z4 = false;
        if (vodState.iterator != z2) {
            vodState.iterator = z2;
            z4 = true;
        }
        if (vodState.currentItem != z3) {
            vodState.currentItem = z3;
            z4 = true;
        }
        if (vodState.label != z) {
            vodState.label = z;
            z4 = true;
        }
        // Invalidation runs only when at least one flag changed. Messages that leave every counter
        // on the same side of zero trigger none.
        if (z4) {
            ComposeUtilKt.invalidateFocusNode(vodState);
        }
        return unit;
    }
}
