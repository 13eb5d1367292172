/*
 * Callback whose mode selects one of two actions on the host's view: forwarding an accessibility
 * event to the view's parent, or, for an active controller, observing state reads through the
 * view's snapshot observer with the host's own callback and a DispatchTask4.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class ViewCallback implements Invokable {
    public final byte mode;
    public final Host2 owner;

    public ViewCallback(Host2 host2, byte b) {
        this.mode = b;
        this.owner = host2;
    }

    @Override // unnamed.SuspendFunction1
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Host2 host2 = this.owner;
        switch (b) {
            case 0:
                AccessibilityEvent accessibilityEvent = (AccessibilityEvent) obj;
                View view = host2.view;
                // The result is the parent's answer; a view with no parent throws
                // NullPointerException here.
                return Boolean.valueOf(view.getParent().requestSendAccessibilityEvent(view, accessibilityEvent));
            default:
                Controller controller = (Controller) obj;
                // Inactive controllers are skipped, yet Unit is returned either way.
                if (controller.isActive()) {
                    ViewSnapshotObserver snapshotObserver = host2.view.getSnapshotObserver();
                    ViewCallback viewCallback = host2.viewCallback;
                    DispatchTask4 dispatchTask4 = new DispatchTask4(controller, host2, (byte) 5);
                    snapshotObserver.observer.observeReads(controller, viewCallback, dispatchTask4);
                }
                return Unit.INSTANCE;
        }
    }
}
