package unnamed;

import android.view.accessibility.CaptioningManager;
import kotlin.Unit;

/** Ends a watch on the device's caption settings: its listener leaves the captioning manager. */
public final class CaptioningSubscription implements Supplier2 {
    public final CaptioningManager manager;
    public final CaptioningListener listener;

    public CaptioningSubscription(CaptioningManager manager, CaptioningListener listener, byte kind) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        manager.removeCaptioningChangeListener(listener);
        return Unit.INSTANCE;
    }
}
