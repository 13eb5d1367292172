/*
 * Gates multi-screen start, save and read requests, logging one key=value outcome line at each
 * exit and returning a typed result. Start and save each load a connection record on scope, derive
 * a screen count, and refuse when there are fewer than two screens or while an import runs. Start
 * checks the lock and TV readiness before any of that. Save and read run their tasks on context's
 * dispatcher and map the outcomes.
 */
package unnamed

import app.norverio.pairing.MultiScreenGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PageStore(
    val context: RangeSpec,
    val pathResolver: SyncRepository,
    val pageCache: TvReadinessGate,
    val lockGuard: LockChecker,
    val fileWriter: ThrottledLoader,
    evictor: Evictor,
    flag: FlagHolder,
    val scope: CoroutineDispatcher
) : MultiScreenGateway {
    /**
     * This is a method reference, so each check reads evictor's busy state at the moment of the
     * request.
     */
    val importFlag: () -> Boolean = evictor::isBusy
    val tvReadyFlag: () -> Boolean = { FlagSupplier(flag, 0).invoke() as Boolean }
    val logger: (String) -> Unit = ClockAdapter()

    /**
     * Checks the lock, TV readiness, screen count and import state before handing the load to the loader.
     */
    suspend fun prepareSave(): StartResult {
        if (lockGuard.isLocked()) {
            logger("kind=multi outcome=locked")
            return StartFailure.LOCKED
        }
        if (!tvReadyFlag()) {
            logger("kind=multi outcome=tv_not_ready")
            return StartFailure.TV_NOT_READY
        }
        // The record is loaded on scope with argument 1 (savePages passes 0); a null record, or
        // one with no source, is reported as TV not ready.
        val connection = withContext(scope, PageRecordLoad(this, 1))
        if (connection == null || connection.source == null) {
            logger("kind=multi outcome=tv_not_ready")
            return StartFailure.TV_NOT_READY
        }
        // A missing count means four screens; a single screen counts as none; more than four is capped.
        val count = connection.count?.takeIf { it > 0 } ?: 4
        val safeCount = if (count == 1) 0 else if (count > 4) 4 else count
        // Only 2 to 4 pass: null, 0 or a negative count becomes 4, 1 becomes 0 and fails, and 6 is
        // capped to 4.
        if (safeCount < 2) {
            logger("kind=multi outcome=unavailable")
            return StartFailure.UNAVAILABLE
        }
        if (importFlag()) {
            logger("kind=multi outcome=importing")
            return StartFailure.IMPORTING
        }
        // The start is handed to fileWriter.fetchThrottled only after every check passes, and its
        // result is returned unchanged.
        return fileWriter.fetchThrottled(TaskDispatcher3(this, 4.toByte()) as () -> StartResult, multiStartBlock())
    }

    /**
     * Unlike prepareSave, this runs no lock or TV-readiness check, and a missing source maps to
     * NO_SOURCE.
     */
    suspend fun savePages(tag: String, items: List<String?>): LayoutResult {
        val connection = withContext(scope, PageRecordLoad(this, 0))
        if (connection == null || connection.source == null) {
            logger("kind=multi action=save outcome=no_source")
            return LayoutResult.NO_SOURCE
        }
        val count = connection.count?.takeIf { it > 0 } ?: 4
        val safeCount = if (count == 1) 0 else if (count > 4) 4 else count
        if (safeCount < 2) {
            logger("kind=multi action=save outcome=unavailable")
            return LayoutResult.UNAVAILABLE
        }
        if (importFlag()) {
            logger("kind=multi action=save outcome=importing")
            return LayoutResult.IMPORTING
        }
        // An unparseable tag returns before any save work reaches the context dispatcher.
        val parsedKey = MultiLayouts.parseLayout(tag) ?: run {
            logger("kind=multi action=save outcome=invalid_layout")
            return LayoutResult.INVALID_LAYOUT
        }
        // The when lists five outcomes and no else, so the task's result type must be closed to
        // them; each pairs a result with its log text.
        val result = when (withContext(context.dispatcher, MultiSaveTask(context, parsedKey, items))) {
            SavedOutcome -> Pair3(LayoutResult.SAVED, "saved")
            NoSourceOutcome -> Pair3(LayoutResult.NO_SOURCE, "no_source")
            UnavailableOutcome -> Pair3(LayoutResult.UNAVAILABLE, "unavailable")
            InvalidLayoutOutcome -> Pair3(LayoutResult.INVALID_LAYOUT, "invalid_layout")
            InvalidPlacesOutcome -> Pair3(LayoutResult.INVALID_PLACES, "invalid_places")
        }
        // count is the number of items passed in, nulls included, not the screen count.
        logger("kind=multi action=save outcome=${result.second} count=${items.size}")
        return result.first
    }

    /**
     * Reads the saved multi-screen pages.
     */
    suspend fun readPages(): MultiPages? {
        return when (val outcome = withContext(context.dispatcher, MultiReadTask(context))) {
            // Unavailable and locked outcomes both become null and log the same text.
            ReadUnavailableOutcome, LockedOutcome -> {
                logger("kind=multi action=read outcome=unavailable")
                null
            }
            is OkOutcome -> {
                logger("kind=multi action=read outcome=ok count=${outcome.entries.size}")
                MultiPages(
                    total = outcome.total,
                    appName = outcome.header?.title,
                    entries = outcome.entries.map { entry ->
                        entry?.let {
                            MultiPlace(
                                screen = it.screen,
                                pkg = it.pkg
                            )
                        }
                    }
                )
            }
        }
    }

}
