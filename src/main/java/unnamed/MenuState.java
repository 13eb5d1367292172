package unnamed;

/**
 * The app menu's state as the search screen takes it (its class was lost; written from ScreenContent, which reads only
 * {@link #onOpen}, the call that opens the menu).
 */
public final class MenuState {
    public final Supplier2 onOpen;

    public MenuState(Supplier2 onOpen) {
        this.onOpen = onOpen;
    }
}
