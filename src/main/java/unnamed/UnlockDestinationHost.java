package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The unlock destination host (MainActivity's navigator, one for the app; the other files' Navigator is a navigation
 * controller): the destination that waits for the unlock screen's outcome, if any. MainScreenContent3 gates on the
 * unlock while one is pending and the app is not unlocked. No first-commit line that hands it a destination is left,
 * so none is pending in this build.
 */
public final class UnlockDestinationHost {
    public final AtomicReference<Object> pending = new AtomicReference<>(null);

    public boolean isPending() {
        return pending.get() != null;
    }
}
