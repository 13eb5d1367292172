package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// The pieces PersonalSessionManager (the phone's personal-mode maintenance) runs through, under the names its
// lines use.

/** What a personal-mode reset clears: ordinal 0 the personal data only, ordinal 1 everything; [key] is logged. */
enum class ScopeKind(val key: String) {
    PERSONAL("personal"),
    ALL("all"),
}

/** Runs [block] in [context]: the served withContext. */
suspend fun <T> runWithContext(context: CoroutineContext, block: suspend (CoroutineScope) -> T): T =
    withContext(context, block)

/** Context elements added to a dispatcher. */
object ContextElements {
    /** Lets a write finish when its caller is cancelled (as Repository's own writes add NonCancellable). */
    val persistent: CoroutineContext = NonCancellable
}

/**
 * PersonalSessionManager's unhide step (kind 1): shows again the entry [key] of the hidden kind [kind]
 * (a [FilterKind.key]) on the active source. [completion] is the decompiled lambda's continuation slot.
 */
class SeekJob(
    private val kind: String,
    private val repository: Repository,
    private val key: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            1 -> repository.unhideEntry(kind, key)
            else -> throw IllegalArgumentException("SeekJob kind $variant")
        }
    }
}
