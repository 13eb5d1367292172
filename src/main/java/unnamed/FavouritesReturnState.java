package unnamed;

/**
 * Whether Home goes back to its favourites tab, as a navigation local (RouteKeys.KEY_BYTE_23; MainScreenContent2
 * kind 0 provides it), with the action that clears the saved-state flag once handled.
 */
public final class FavouritesReturnState {
    public final Supplier2 onHandled;
    public final boolean returnToFavourites;

    public FavouritesReturnState(Supplier2 onHandled, boolean returnToFavourites) {
        this.onHandled = onHandled;
        this.returnToFavourites = returnToFavourites;
    }
}
