package unnamed

import java.text.Collator
import kotlinx.coroutines.withContext

class VodMoveSync {

    suspend fun moveRecord(
        scope: RemoteStartScope,
        record: PageRecord,
        availability: ContentAvailability,
        kind: String,
        position: Long?,
        item: PlaybackItem,
    ): Any? {
        val remote = availability.remote
        val logger = availability.logger
        val data = record.data
        // A record without data is sent as EMPTY_BYTES, so the task always receives a non-null
        // array.
        val bytes = data ?: ContentAvailability.EMPTY_BYTES
        val dispatcher = availability.dispatcher
        // A null payload means the item can no longer be started. The caller's kind is logged
        // because no payload kind exists yet.
        val payload = withContext(dispatcher, ContinuationTask(availability, position, bytes, item, null, 4)) ?: run {
            logger("kind=" + kind + " outcome=gone")
            return GoneEvent
        }
        val request = payload.request
        val update = remote.requestStart(request)
        // Status ordinals: 0 started, 1 and 3 TV not ready, 2 gone.
        when (update.status.ordinal) {
            0 -> scope.markStarted()
            1 -> {
                logger("kind=" + payload.kind + " outcome=tv_not_ready")
                return TvNotReadyEvent
            }
            2 -> {
                logger("kind=" + payload.kind + " outcome=gone")
                return GoneEvent
            }
            3 -> {
                logger("kind=" + payload.kind + " outcome=tv_not_ready")
                return TvNotReadyEvent
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return finishMove(remote, update, payload, logger)
    }

    private fun finishMove(
        remote: SessionToken,
        update: PlaybackStateUpdate,
        payload: TvPayload,
        logger: (String) -> Unit,
    ): Any? {
        val kind: String = payload.kind
        val label: String = payload.label
        val detail: String? = update.detail
        // A missing detail is stored as an empty string.
        val session = StartedSession(kind, label, detail ?: "", payload.metadata)
        // Only the first started session is stored, and an existing one is kept. This call still
        // logs and returns a started event either way.
        remote.sessionState.compareAndSet(null, session)
        logger("kind=" + kind + " outcome=started")
        return StartedEvent(kind, label)
    }

    suspend fun moveAll(
        session: PlaybackSession2,
        type: VodType,
        kind: String,
        localeTag: String,
    ): Any? {
        val items =
            VodUtils.loadMovedItems(
                session,
                type,
                kind
            )
        // Returning here skips the locale, collator and name lookups when nothing was moved.
        if (items.isEmpty()) {
            return emptyList<ActionRecord>()
        }
        val locale = session.localeFor(localeTag)
        val resources = localizedResources(session.context, locale)
        val collator = Collator.getInstance(locale)
        // Strength 1 is Collator.SECONDARY: letters and accents decide the order, case differences
        // do not.
        collator.strength = 1
        val store = session.store
        val storedBytes: ByteArray? = store.getLatestId()
        val bytes: ByteArray? =
            if (storedBytes == null) null else if (storedBytes.isEmpty()) null else storedBytes
        val decoded: Map<String, String>? =
            if (bytes == null) null
            else VodUtils.decodeNames(session, bytes, type)
        val names = decoded ?: emptyMap()
        val list = ArrayList<ActionRecord>()
        // Items whose target code has no category, or whose name cannot be resolved, are dropped.
        // The logged count can therefore be lower than items.size.
        for (item in items) {
            val code = item.targetCode
            val category = CategoryLookup.fromString(code)
            val record: ActionRecord? =
                if (category == null) {
                    null
                } else {
                    val name = VodUtils.resolveName(resources, item.targetCode, category, item.targetId, names)
                    if (name == null) null else ActionRecord(item.id, item.name, item.info, item.targetCode, name)
                }
            if (record != null) {
                list.add(record)
            }
        }
        val sorted = list.sortedWith(CollatorComparator(collator, 4))
        session.logger("action=vod_moved kind=${type.key} count=${sorted.size}")
        return sorted
    }
}
