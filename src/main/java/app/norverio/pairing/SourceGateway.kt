package app.norverio.pairing

import unnamed.PhoneSourceRow

/** The type the phone's source routes (add, refresh, remove the user's sources) are served through; PhoneGateways holds it. */
interface SourceGateway {
    /** The user's sources as the phone's state lists them (PhoneSourceManager's list). */
    suspend fun loadSourceList(): List<PhoneSourceRow>
}
