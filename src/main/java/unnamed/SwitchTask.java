package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;

/**
 * Runs one of several actions picked by kind; each kind expects specific types in first, second
 * and third, and a mismatch throws ClassCastException when run is called. Kind 2 is the left
 * rail's secondary action (BrowseShellKt); kind 5 is Home's done chip handled (MainScreenContent2 kind 0). The other kinds name classes that have no file yet
 * (LockHolder, BringIntoViewRequester, LoadRequest, ProviderHolder's requireKey,
 * EmptyArgs, ActionBinding, LayoutNode, NetworkCallbackRef, FileHasher, HostView,
 * NetworkStatus and the zap controller's network members), so they are split off into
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
}
