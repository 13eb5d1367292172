package unnamed

import kotlin.coroutines.Continuation

/**
 * The step of a first import (BatchSource.startImport's, from the source form's submit): [source] is stored
 * (CacheSettleJob kind 1) and imported as run id. With a source that has imported before, the store is a change that
 * settles on the import's outcome; the install's first source is imported as it is. An Xtream source whose import stored
 * its catalogue then hands on to its films and series import, as a switch does (VodImportCoordinator.scheduleHandoff).
 */
class ConnectTask(
    private val owner: BatchSource,
    private val source: LabeledText,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Long) -> Unit {
    override suspend fun invoke(id: Long) {
        val target = try {
            CacheSettleJob(owner, source, id, 1).invoke()
        } catch (e: java.util.concurrent.CancellationException) {
            owner.tracker.fail(id, CancelReason.CANCELLED)
            throw e
        } catch (e: Exception) {
            android.util.Log.w("FirstImport", "store failed: " + e.javaClass.simpleName)
            owner.tracker.fail(id, CancelReason.STORAGE)
            return
        }
        val stored = if (target != null) {
            owner.applyChange(id, target, null)
        } else {
            owner.tracker.start(id, false, true, false) is RefreshSuccess
        }
        if (stored && source is FailureValue) owner.vodImports().scheduleHandoff()
    }
}
