/*
 * GuideSyncRepository wraps each constructor dependency in a function field, so its methods only
 * call those functions and turn the raw results into state objects for callers. Replace, offset
 * and toggle outcomes are logged under one Android log tag. computeOffset caches the
 * matched-channel count per source id and run counter for 30 seconds in cachedRange. setEnabled2
 * clears that cache after a completed toggle, so the next call queries again.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.CancellationException

class GuideSyncRepository(
    loader: GuideLoader,
    repository: GuideLinkStore,
    scheduler: GuideLoadScheduler,
    syncScheduler: SyncScheduler,
    publicGuideSync: PublicGuideSync,
    database: NorverioDatabase,
    publicSync: PublicGuideSync2,
) {
    private val replaceAction: suspend (String) -> Any? = loader::loadChannels
    private val linkSource: suspend () -> Boolean = { scheduler.ensureLoading() }
    private val piecesFn: (String) -> List<*> = LinkSplitter::pieces
    /**
     * A RuntimeException thrown by Log.i is swallowed, so logging can never fail the operation
     * that called it.
     */
    private val logger: (String) -> Unit = { message -> try { Log.i("NorveRio/PhoneGuide", message) } catch (_: RuntimeException) {} }
    private val guideLinkRowsFn: suspend (Long) -> List<ChannelStatus2> = repository::guideLinkRows
    private val activeSourceIdFn: suspend () -> Long? = repository::activeSourceId
    private val manualEpgOffsetFn: suspend () -> Any? = repository::manualEpgOffset
    private val setManualOffsetFn: suspend (Int?) -> Any? = syncScheduler::loadSchedule
    private val statusFn: suspend () -> PublicGuideStatus? = publicGuideSync::checkPublicStatus
    private val setEnabledFn: suspend (Boolean) -> Any? = publicGuideSync::fetchPublicGuide
    /**
     * In this initializer, database refers to the constructor parameter, not the property being
     * declared. The lambda therefore captures the NorverioDatabase and counts matched channels for
     * a source id.
     */
    private val database: suspend (Long) -> Int = { id -> guideMatchedChannels(database, id) }
    private val runClock: () -> Long = publicSync::finishedRuns
    private val timeClock: () -> Long = System::currentTimeMillis
    /**
     * Volatile so that a range stored by computeOffset, or cleared by setEnabled2 on another
     * thread, is seen by later readers.
     */
    @Volatile
    private var cachedRange: TimeRange2? = null

    /**
     * linkSource is called at most once, and only when loading is requested and some row has no
     * status. Rows without a status read "loading" only if that call returned true. Example with
     * loading true: rows (null), ("ok", 5), ("failed", 3) map to ("loading", null), ("ok", 5),
     * ("failed", null).
     */
    suspend fun mapStatuses(items: List<ChannelStatus2>, shouldLoad: Boolean): List<StatusItem>? {
        if (items.isEmpty()) return emptyList()
        val loading = if (shouldLoad && items.any { it.status() == null }) {
            linkSource()
        } else {
            false
        }

        val result = ArrayList<StatusItem>(ListFactory.sizeOrDefault(items, 10))
        for (item in items) {
            val status = item.status() ?: if (loading) "loading" else null
            val count = if (status == "ok" || status == "partial") {
                item.count()
            } else {
                null
            }
            result.add(StatusItem(item.id(), status, count))
        }
        return result
    }

    suspend fun loadGuideRows(sourceId: Long): List<StatusItem>? {
        val activeId = activeSourceIdFn()
        val items = guideLinkRowsFn(sourceId)
        // Missing statuses trigger loading only when there is no active source or the requested
        // source is the active one.
        return mapStatuses(items, activeId == null || activeId == sourceId)
    }

    suspend fun getManualOffset(): Any? {
        return manualEpgOffsetFn()
    }

    /**
     * Returns null when there is no active source or either lookup throws. CancellationException
     * is rethrown so that coroutine cancellation still propagates.
     */
    suspend fun computeOffset(): Int? {
        val query = database
        val id = try {
            activeSourceIdFn() ?: return null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        val start = runClock()
        val now = timeClock()
        val cached = cachedRange
        // Reuse the cached value for 30 seconds while the run counter is unchanged
        if (cached != null && cached.getStartTime() == id && cached.getEndTime() == start &&
            now - cached.getDuration() in 0L until 30000L
        ) {
            return cached.getIndex()
        }

        val result = try {
            query(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        // The result is cached only if no run finished during the query, so a count taken mid-run
        // is not kept.
        if (runClock() == start) {
            cachedRange = TimeRange2(result, id, start, now)
        }
        return result
    }

    suspend fun getStatus(): PublicGuideSummary? {
        val status = statusFn() ?: return null
        val enabled = status.enabled()
        // The status is reported only when the guide is enabled, and the matched count only when
        // that status is "ok".
        return PublicGuideSummary(
            enabled,
            if (enabled) status.status() else null,
            if (enabled && status.status() == "ok") status.matched() else null,
        )
    }

    /**
     * An unchanged or saved replace both return the dropped-link count and differ only in what is
     * logged. Any parse or replace result not handled here goes to Errors.noWhenBranch and yields
     * null.
     */
    suspend fun replaceGuideLinks(text: String?): Any? {
        val parsed = LinkParser.extractLinks(text, piecesFn)
        if (parsed == SourceNone) return GuideNoSourceState

        val ok = parsed as? ParsedLinks ?: run {
            Errors.noWhenBranch()
            return null
        }

        val result = replaceAction(ok.linkId())
        if (result == ReplaceRejected) return GuideRejectedState
        if (result == ReplaceUnchanged) {
            logger("replace result=unchanged dropped=${ok.dropped()}")
            return GuideDroppedState(ok.dropped())
        }
        if (result is ReplaceSaved) {
            logger("replace result=saved links=${result.links()} dropped=${ok.dropped()}")
            return GuideDroppedState(ok.dropped())
        }
        Errors.noWhenBranch()
        return null
    }

    suspend fun applyManualOffset(minutes: Int?): Any? {
        val result = setManualOffsetFn(minutes)
        // A null minutes value is logged as "auto".
        logger("offset minutes=${minutes ?: "auto"} result=$result")
        return when {
            result == ShiftCompleted -> OffsetAccepted
            result == ShiftSourceMissing -> OffsetMissingSource
            result == InvalidOffset -> OffsetRejected
            result == ShiftIoError -> OffsetUnsupported
            else -> {
                Errors.noWhenBranch()
                null
            }
        }
    }

    suspend fun setEnabled2(enabled: Boolean): Any? {
        val result = setEnabledFn(enabled)
        // The cached count is cleared only on Done, since other results leave the public guide
        // state as it was.
        if (result == PublicGuideSyncResult.Done) cachedRange = null

        logger("public enabled=$enabled result=$result")
        return when {
            result == PublicGuideSyncResult.Done -> GuideToggleAccepted
            result == PublicGuideSyncResult.NotUpdated -> GuideToggleNoSource
            else -> {
                Errors.noWhenBranch()
                null
            }
        }
    }
}
