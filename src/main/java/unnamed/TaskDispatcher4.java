package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;

/**
 * Runs one of many small actions chosen by kind; first, second and third hold that action's
 * inputs, and each case casts them to the types it expects. Kinds 14 and 15 are the manage route's (whether its
 * screen is the one shown; leaving it); the other kinds are split off into TaskDispatcher4Cases (pending/).
 */
public final class TaskDispatcher4 implements Supplier2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind must match the types the matching case casts first, second and third to. A mismatch
     * shows up as ClassCastException only when get() runs. Kinds outside 0 to 28 fall to the
     * default branch.
     */
    public TaskDispatcher4(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Any throwable, including checked ones from Cipher, leaves through rethrow unchanged
        // rather than wrapped.
        try {
            switch (kind) {
                case 14 -> {
                    final LifecycleOwner processLifecycleOwner = (LifecycleOwner) first;
                    final NavController navController = (NavController) second;
                    // The flag is read before the early returns, so it is read on every call.
                    final boolean b3 = ((HostStateHolder) third).isSet();
                    processLifecycleOwner.getClass();
                    // Returns false while the lifecycle is below STARTED or no back stack entry
                    // exists.
                    if (processLifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                        return false;
                    }
                    final NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                    if (currentBackStackEntry == null) {
                        return false;
                    }
                    final NavDestination.Companion v = NavDestination.Companion;
                    // True on a ManageRoute destination; also true for an overlay entry, but only
                    // when the flag is set.
                    return v.hasRoute(currentBackStackEntry.getDestination(), ReflectionHolder.factory.classOf(ManageRoute.class))
                            || (b3 && Composables.isOverlayEntry(currentBackStackEntry));
                }
                case 15 -> {
                    final MutableState playlistState = (MutableState) first;
                    final PlaylistViewModel playlistViewModel = (PlaylistViewModel) second;
                    final NavController navController2 = (NavController) third;
                    // The playlist is cleared before the restart, so nothing reads the old value
                    // while the new job runs.
                    playlistState.setValue(null);
                    playlistViewModel.cancelAndRestart(new TaskDispatcher6(navController2, (byte) 25));
                    return Unit.INSTANCE;
                }
                default -> throw new IllegalArgumentException("TaskDispatcher4 kind " + kind + " is in TaskDispatcher4Cases");
            }
        }
        catch (final Throwable t2) {
            throw rethrow(t2);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and needs no
        // throws clause.
        throw (T) thrown;
    }
}
