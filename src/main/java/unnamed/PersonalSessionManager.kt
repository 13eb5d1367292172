/*
 * Personal-mode requests from the gateway are routed to maintenance or repository work, and each
 * one is finished before anything is logged. Generic work is run in the stored coroutine context.
 * Resets and unhides end with an informational log call, and a RuntimeException thrown by that
 * call is swallowed so the operation still succeeds.
 */
package unnamed

import app.norverio.pairing.PersonalGateway
import android.content.Context
import android.util.Log
import app.norverio.core.data.db.NorverioDatabase

/**
 * Personal-mode maintenance: resets data scopes and unhides hidden kinds.
 */
class PersonalSessionManager(
    val context: Context,
    val database: NorverioDatabase,
    val repository: Repository,
    val scheduler: DatabaseMaintenance,
    playerHost: ZapController,
    val scope: CoroutineContextHolder,
) : PersonalGateway {

    val sessionGuard = ResetTask(playerHost, 0)

    companion object {
        val DEFAULT_CONFIG: Comparator2 = Comparator2(
            Comparator2(
                Comparator2(
                    BaseComparator(1),
                    0,
                ),
                2,
            ),
            1,
        )
    }

    /** Runs one operation in the manager's coroutine context. */
    override suspend fun runInScope(text: String, args: Boolean): Any? {
        val deferred = runWithContext(
            scope,
            { CategoryLabelLoader(this@PersonalSessionManager, text, args).invoke() },
        )
        return deferred
    }

    /** Resets the data of the given scope. */
    override suspend fun resetScope(kind: ScopeKind) {
        // The branch is picked by the constant's ordinal, so reordering ScopeKind changes which
        // reset runs. Any ordinal other than 0 or 1 throws.
        when (kind.ordinal) {
            0 -> scheduler.clearPersonalData()

            1 -> {
                // The full reset finishes before sessionGuard is invoked.
                scheduler.resetAll()
                sessionGuard.invoke()
            }

            else -> throw NoWhenBranchMatchedException()
        }
        try {
            Log.i(
                "SampleApp/PhonePersonal",
                "reset scope=${kind.key}",
            )
        } catch (e: RuntimeException) {
        }
    }

    /** Unhides one hidden entry: the key [text] of the hidden kind [kind]. */
    override suspend fun unhideKind(kind: FilterKind, text: String) {
        val value = kind.key
        // The kind's key and the text go to SeekJob, which is run in the repository's IO context
        // with the persistent element added.
        runWithContext(
            repository.ioContext + ContextElements.persistent,
            SeekJob(value, repository, text, null, 1),
        )
        try {
            Log.i(
                "SampleApp/PhonePersonal",
                "unhide kind=${kind.key}",
            )
        } catch (e: RuntimeException) {
        }
    }
}
