package app.norverio.pairing

import unnamed.FilterKind
import unnamed.ScopeKind

/** The type the phone's personal-data routes are served through; PhoneGateways holds it. */
interface PersonalGateway {
    /**
     * The hidden channels, categories and countries, labelled for the phone's Accept-Language [text]
     * (PersonalSessionManager's list, a List of CategoryEntry); [args] is whether the catalogue is served.
     */
    suspend fun runInScope(text: String, args: Boolean): Any?

    /** Shows the hidden entry [text] of [kind] again (the phone's unhide route). */
    suspend fun unhideKind(kind: FilterKind, text: String)

    /** Clears what the user set on the active source ([ScopeKind.PERSONAL]) or all data ([ScopeKind.ALL]; the phone's reset). */
    suspend fun resetScope(kind: ScopeKind)
}
