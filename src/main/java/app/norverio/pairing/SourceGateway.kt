package app.norverio.pairing

import unnamed.PhoneImportState
import unnamed.PhoneSourceRow
import unnamed.RefreshAllResult
import unnamed.RemoveSourceResult
import unnamed.SelectResult
import unnamed.SourceSubmission
import unnamed.SubmitResult

/** The type the phone's source routes (add, refresh, remove the user's sources) are served through; PhoneGateways holds it. */
interface SourceGateway {
    /** The user's sources as the phone's state lists them (PhoneSourceManager's list). */
    suspend fun loadSourceList(): List<PhoneSourceRow>

    /** Adds [u] (the first source, another one, or one in place of another) and starts its import. */
    suspend fun submitSource(u: SourceSubmission): SubmitResult

    /** Makes source [id] the active one. */
    suspend fun selectSource(id: Long): SelectResult

    /** Removes source [id]. */
    suspend fun removeSource(id: Long): RemoveSourceResult

    /** Removes every source. */
    suspend fun removeHost()

    /** Refreshes the active source's catalogue. */
    suspend fun refreshHost(): RefreshAllResult

    /** How the import run [id] that an add, switch or refresh gave the phone stands; null once it is not followed. */
    suspend fun status(id: String): PhoneImportState?
}
