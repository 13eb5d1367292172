package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Runs one of several actions picked by kind; each kind expects specific types in first, second
 * and third, and a mismatch throws ClassCastException when run is called. Kind 2 is the left
 * rail's secondary action (BrowseShellKt); kind 5 is Home's done chip handled (MainScreenContent2 kind 0); kind 4 opens a
 * sealed credential (ProviderHolder.decrypt: ProviderHolder kind 15, the credential cipher). The other kinds
 * name classes that have no file yet (LockHolder, BringIntoViewRequester, LoadRequest,
 * EmptyArgs, ActionBinding, LayoutNode, NetworkCallbackRef, FileHasher, HostView
 * and the zap controller's network members), so they are split off into
 * SwitchTaskCases (pending/).
 */
public final class SwitchTask implements Supplier2 {
    public final Object first;
    public final byte kind;
    public final Object second;
    public final Object third;

    public SwitchTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always builds kind 4, the AES/GCM decrypt branch of run.
     */
    public SwitchTask(ProviderHolder first, CredentialKey second, boolean encrypt, byte[] data) {
        this.kind = (byte) 4;
        this.first = first;
        this.second = second;
        this.third = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:

                RailModel response = (RailModel) this.first;

                MutableState openSearch = (MutableState) this.second;
                MutableState selectChip = (MutableState) this.third;
                OpenTrigger callTarget = response.trigger;
                OpenedByDirectionalKey openedByDirectionalKey2 = null;
                if (callTarget instanceof OpenedByDirectionalKey)
                    openedByDirectionalKey2 = (OpenedByDirectionalKey) callTarget;
                PageLayout layout;
                // Falls back to CONTENT unless the target is an OpenedByDirectionalKey with a
                // non-null returnTarget.
                if (openedByDirectionalKey2 == null || (layout = openedByDirectionalKey2.returnTarget) == null) {
                    layout = PageLayout.CONTENT;
                }
                ((Invokable) openSearch.getValue())
                        .invoke(layout);
                // selectChip may hold null, in which case only the layout callback runs.
                Supplier2 isNavigationHidden = (Supplier2) selectChip.getValue();
                if (isNavigationHidden != null)
                    isNavigationHidden.run();
                return Unit.INSTANCE;
            case 4:

                ProviderHolder session = (ProviderHolder) this.first;
                CredentialKey completeStep = (CredentialKey) this.second;
                byte[] toPath = (byte[]) this.third;

                try {
                    SecretKey deviceID = session.requireKey(completeStep);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Byte 0 is not read here, bytes 1 to 12 are the nonce, and ciphertext plus
                    // its 16-byte tag start at 13. A 100-byte buffer decrypts 87 bytes into 71
                    // bytes of plaintext.
                    cipher.init(Cipher.DECRYPT_MODE, deviceID, new GCMParameterSpec(128, toPath, 1, 12));
                    // The AAD must match the key bytes used when sealing, or doFinal fails the tag
                    // check.
                    cipher.updateAAD(completeStep.keyBytes);

                    return cipher.doFinal(toPath, 13, toPath.length - 13);
                } catch (GeneralSecurityException e) {
                    // run declares no checked exceptions, so failures leave as the original
                    // exception, unwrapped.
                    throw sneakyThrow(e);
                }
            case 5:

                ChannelState played = (ChannelState) this.first;

                NavBackStackEntry navigateToResume = (NavBackStackEntry) this.second;
                MutableState favoriteToggle = (MutableState) this.third;
                // A shown done chip is cleared from the entry's saved state; with none, the playlist name that showed
                // the PLAYLIST_SWITCHED chip is cleared instead.
                if (played != null) {
                    navigateToResume.getSavedStateHandle().set("homeDoneChip", null);
                } else {
                    favoriteToggle.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("SwitchTask kind " + this.kind + " is in SwitchTaskCases");
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op. The return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
