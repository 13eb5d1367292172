/*
 * Case 3 returns the sealed bytes, case 14 a boolean, and cases 15 and 16 return Unit after their
 * side effects. Any other kind throws IllegalArgumentException naming that kind. Throwables from a
 * case, including the checked exceptions of the Cipher API, leave invoke unwrapped through
 * rethrow.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import android.util.Log;
import java.nio.ByteBuffer;
import java.security.Key;
import java.util.ArrayDeque;
import java.util.Iterator;
import kotlin.Unit;
import javax.crypto.Cipher;

/**
 * Runs one of many small actions chosen by kind; first, second and third hold that action's
 * inputs, and each case casts them to the types it expects. Kinds 14 and 15 are the manage route's (whether its
 * screen is the one shown; leaving it), kind 16 the Importing route's going on (the pairing adopts the phone that set
 * the source up), kind 3 seals a credential (ProviderHolder.encrypt: AES-GCM under the key first gives); the other kinds
 * are split off into TaskDispatcher4Cases (pending/).
 */
public final class TaskDispatcher4 implements Supplier2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher4(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 3 -> {
                    final Supplier2 vehicleProvider = (Supplier2) first;
                    final CredentialKey credentialEncryptor = (CredentialKey) second;
                    final byte[] bytes = (byte[]) third;
                    // A new Cipher on each call, so no cipher state carries over between calls.
                    final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                    // No IV is passed, so the provider generates a fresh one on each call.
                    instance.init(Cipher.ENCRYPT_MODE, (Key) vehicleProvider.get());
                    // The credential key bytes are authenticated as associated data but not
                    // encrypted, so decryption needs the same bytes.
                    instance.updateAAD(credentialEncryptor.keyBytes);
                    // With the default 128-bit tag the output is the input plus 16 bytes. For
                    // example, 20 bytes in give 36, so the buffer below is 49.
                    final byte[] doFinal = instance.doFinal(bytes);
                    final byte[] iv = instance.getIV();
                    // The layout below allows exactly 12 IV bytes: 1 version byte plus 12 is the
                    // 13 added to the length.
                    if (iv.length != 12) {
                        Unreachable.fail(StringHelpers.concatIntAndString(iv.length, "Unexpected GCM IV length "));
                        return null;
                    }
                    // version byte, then the 12-byte IV, then ciphertext with tag
                    return ByteBuffer.allocate(doFinal.length + 13).put((byte) 1).put(iv).put(doFinal).array();
                }
                case 14 -> {
                    final LifecycleOwner processLifecycleOwner = (LifecycleOwner) first;
                    final NavController navController = (NavController) second;
                    // The holder flag is read before the lifecycle check.
                    final boolean b3 = ((HostStateHolder) third).isSet();
                    processLifecycleOwner.getClass();
                    // Below STARTED means CREATED, INITIALIZED or DESTROYED, and the answer is
                    // then false.
                    if (processLifecycleOwner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
                        return false;
                    }
                    final NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                    if (currentBackStackEntry == null) {
                        return false;
                    }
                    final NavDestination.Companion v = NavDestination.Companion;
                    // True for the manage route itself, or for an overlay entry when the holder
                    // flag is set.
                    return v.hasRoute(currentBackStackEntry.getDestination(), ReflectionHolder.factory.classOf(ManageRoute.class))
                            || (b3 && Composables.isOverlayEntry(currentBackStackEntry));
                }
                case 15 -> {
                    final MutableState playlistState = (MutableState) first;
                    final PlaylistViewModel playlistViewModel = (PlaylistViewModel) second;
                    final NavController navController2 = (NavController) third;
                    // The playlist state is cleared before the view model cancels and restarts
                    // with a task holding the nav controller.
                    playlistState.setValue(null);
                    playlistViewModel.cancelAndRestart(new TaskDispatcher6(navController2, (byte) 25));
                    return Unit.INSTANCE;
                }
                case 16 -> {
                    final SettingsViewModel vm = (SettingsViewModel) first;
                    final RepositoryInput pairingLifecycleController = (RepositoryInput) second;
                    final Supplier2 dispatchChange = (Supplier2) third;
                    vm.getClass();
                    // With no current import nothing is adopted, but dispatchChange still runs.
                    final FirstImportRun localPeer = vm.imports.getCurrentImport();
                    if (localPeer != null) {
                        final String valueOf = String.valueOf(localPeer.id);
                        valueOf.getClass();
                        boolean adopted = false;
                        boolean posted = false;
                        synchronized (pairingLifecycleController.lock) {
                            // Adoption needs, all under the controller lock: not yet adopted, the
                            // WELCOME phase, at least one active job, a peer and no failure.
                            if (!pairingLifecycleController.adopted && pairingLifecycleController.phase == WelcomeTab.WELCOME
                                    && pairingLifecycleController.getActiveCount() > 0 && pairingLifecycleController.getPeer() != null
                                    && pairingLifecycleController.getFailure() == null) {
                                final ArrayDeque n = pairingLifecycleController.events;
                                // Any StopReason among the queued events blocks adoption.
                                boolean stopped = false;
                                if (n == null || !n.isEmpty()) {
                                    final Iterator iterator = n.iterator();
                                    while (iterator.hasNext()) {
                                        if (iterator.next() instanceof StopReason) {
                                            stopped = true;
                                            break;
                                        }
                                    }
                                }
                                if (!stopped) {
                                    final PairingStore settingsStore2 = pairingLifecycleController.pairingStore;
                                    // The store lock is taken inside the controller lock, so the
                                    // order is always controller first, then store.
                                    synchronized (settingsStore2.getLock()) {
                                        final LiveChannel j = settingsStore2.current();
                                        // The channel qualifies only if it has an error and one of
                                        // its extra values equals the import id as text, e.g. id
                                        // 42 matches an extra "42".
                                        if (j != null && j.getHasError() && j.getExtras().values().contains(valueOf)) {
                                            j.setPaused(true);
                                            adopted = true;
                                        }
                                    }
                                    if (adopted) {
                                        // While still under the controller lock, the phase is
                                        // cleared and generation goes up by one. The ADOPTED event
                                        // is posted.
                                        pairingLifecycleController.adopted = true;
                                        pairingLifecycleController.phase = null;
                                        pairingLifecycleController.generation += 1L;
                                        posted = pairingLifecycleController.post(PairingEvents.ADOPTED);
                                    }
                                }
                            }
                        }
                        // The log line and dispatch run after both locks are released. Pending
                        // events are dispatched only if post returned true.
                        if (adopted) {
                            Log.i("PairingLifecycle", "companion adopted after setup");
                            if (posted) {
                                pairingLifecycleController.dispatchPending();
                            }
                        }
                    }
                    dispatchChange.get();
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
        throw (T) thrown;
    }
}
