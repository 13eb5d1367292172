package app.norverio.pairing

import unnamed.FilterKind

/** The type the phone's catalogue routes are served through; PhoneGateways holds it. */
interface CatalogueGateway {
    /** Pins ([favourite]) or unpins the active source's live channel [key]: FavouriteDone, FavouriteBusy or FavouriteInvalid. */
    suspend fun setFavourite(key: String, favourite: Boolean): Any?

    /** Hides the active source's [kind] entry [key]: FavouriteDone, FavouriteBusy or FavouriteInvalid. */
    suspend fun hide(kind: FilterKind, key: String): Any

    /** Moves the active source's live channel [key] into [category] of [country]: MoveApplied, MoveBusy or ResultError. */
    suspend fun move(key: String, country: String, category: String): Any
}
