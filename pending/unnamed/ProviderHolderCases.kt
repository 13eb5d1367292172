/*
 * Gives one holder several unrelated jobs, chosen by the kind byte and the untyped target field:
 * writing length-delimited messages through a ByteOutput, caching pages of items in an ArrayDeque,
 * keeping a depth-sorted node set, applying canvas transforms to a DrawingContext, remapping
 * channel keys through a StreamDao, checking media controllers against a ContextBinding, and
 * scheduling lazy-list prefetches. Each method casts target to the type it needs, so calling a
 * method on a holder built for another kind throws ClassCastException. The constructors pick that
 * target. Channel remapping runs in a fixed order: resolveRemaps reads known and stored keys,
 * matches them by stream id through loadKeysByStreamId, then by encrypted url, and writes all
 * found remaps in one transaction.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Log
import android.view.accessibility.CaptioningManager
import java.security.GeneralSecurityException
import java.security.UnrecoverableKeyException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReadWriteLock
import javax.crypto.SecretKey

/**
 * ProviderHolder's members that name classes with no file yet, split off from it with their lines kept (the built
 * class holds its constructors for kinds 1, 4 and 6, the caption style of kind 4, the network callback's release,
 * the release check, the accessibility provider's default action, the Bradford matrix and the credential cipher of
 * kind 15): the protobuf writer (kind 11), the paged chunk cache (28), the depth-sorted node set (21), the drawing
 * transforms, the channel key remaps over StreamDao (1), the font load state, the media session's controller check
 * and the lazy list's prefetch.
 */
open class ProviderHolderCases(@JvmField var target: Any?, @JvmField val kind: Byte) : PlayerProvider, Fetcher {

    /**
     * Builds a kind-11 holder and registers it as the output's writer, so the output and this
     * holder refer to each other; a null output is rejected with a NullPointerException naming
     * "output".
     */
    constructor(output: ByteOutput?) : this(output, 11.toByte()) {
        if (output == null) {
            throw NullPointerException("output")
        }
        output.writer = this
    }



    /**
     * copyOf copies only the array, not the Segment objects, so the reset below also changes the
     * elements the caller still holds; each segment gets its own array index as position.
     */
    constructor(segments: Array<Segment>) : this(null, 19.toByte()) {
        val copy = segments.copyOf()
        target = copy
        for (i in segments.indices) {
            val segment = copy[i]
            segment.position = i
            segment.mode = SegmentMode.DEFAULT
            segment.data = SegmentData.EMPTY
        }
    }

    /**
     * Kind 14 wraps an ExpiryPolicy on the default clock with the given minutes.
     */
    constructor(minutes: Long) : this(ExpiryPolicy(Clock.DEFAULT, minutes), 14.toByte())



    /**
     * Builds a fresh default target for the given kind; kind 25 explicitly keeps no target, and
     * any kind not listed falls through to a PlatformNodeProvider that refers back to this holder.
     */
    constructor(kind: Byte) : this(null, kind) {
        target = when (kind.toInt()) {
            7 -> AtomicInteger(0)
            8 -> AtomicReference<Any?>(null)
            16 -> ContextBinding(16.toByte())
            20 -> Handler.createAsync(Looper.getMainLooper())
            21 -> SortedNodeSet(NodeComparators.DEPTH)
            22 -> ConcurrentHashMap<Any, Any>(16)
            25 -> null
            27 -> EventBuffer(18.toByte())
            28 -> ArrayDeque<PageChunk>()
            else -> PlatformNodeProvider(this)
        }
    }

    /**
     * Unlike fetch, the flow is wrapped in a kind-19 MappedFetchFlow on every read, so each access
     * yields a new wrapper around the target's flow.
     */
    override val flow: FetchFlow
        get() {
            val source = (target as Fetcher).flow
            return MappedFetchFlow(source, 19.toByte())
        }

    override fun fetch(request: FetchRequest, options: FetchOptions): FetchFlow {
        return (target as Fetcher).fetch(request, options)
    }

    /**
     * Needs a ContextBinding target, as set up by kind 16 or by getInstance.
     */
    override fun provide(): PlayerHandle {
        return ContextPlayerHandle(target as ContextBinding)
    }

    /**
     * Returns the items from [from] until [to] if a single cached chunk covers that range.
     */
    @Synchronized
    fun slice(from: Int, to: Int): List<Any?>? {
        // The range is half-open, from inclusive and to exclusive; an empty or inverted range
        // returns an empty list without looking at the cache.
        if (to <= from) {
            return emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        val chunks = target as ArrayDeque<PageChunk>
        // The search runs from the newest chunk, so when chunks overlap the latest put wins; the
        // whole range must fit inside one chunk, so with chunks covering 0–20 and 20–40, slice(15,
        // 35) returns null.
        val chunk = chunks.lastOrNull { from >= it.start && to <= it.start + it.items.size } ?: return null
        val start = chunk.start
        // Offsets are relative to the chunk start: for a chunk starting at 10, slice(12, 18) takes
        // subList(2, 8); toList copies, so the caller never holds a view onto cached items.
        return chunk.items.subList(from - start, to - start).toList()
    }

    fun translate(left: Float, top: Float) {
        (target as DrawingContext).canvas().translate(left, top)
    }


    /**
     * Writes the field tag, then the body length as a varint, then lets the schema write the body
     * back through this holder; the length from serializedSize must match the bytes the schema
     * writes, or readers lose framing.
     */
    fun writeMessage(fieldNumber: Int, value: Any, schema: MessageSchema) {
        val message = value as MessageBase
        val output = target as ByteOutput
        // Wire type 2: length-delimited.
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(message.serializedSize(schema))
        schema.writeTo(this, message)
    }

    /**
     * Only attached nodes may enter the depth-sorted set; the check runs before insertion so the
     * set never holds an unattached node.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.add called on an unattached node")
        }
        (target as SortedNodeSet).add(node)
    }

    /**
     * Default does nothing; subclasses supply extra data for accessibility nodes.
     */
    open fun addExtraData(virtualViewId: Int, info: NodeInfo, extraDataKey: String, arguments: Bundle) {}

    /**
     * Works out new channel keys for [keys] of the source [sourceId], first by stream id and then by stream url,
     * and stores the found remaps.
     */
    suspend fun resolveRemaps(
        sourceId: Long,
        keys: ArrayList<String>,
        includeStored: Boolean,
        knownKeys: Set<String>,
        sourceKey: ByteArray,
    ): RemapResult {
        // The keys named "x:" plus a number carry a stream id, which the id match below uses.
        val dao = target as StreamDao
        var urlKeys: List<String> = emptyList()
        // "x:12" maps to stream id 12; keys without the prefix or with a non-numeric tail such as
        // "x:abc" are dropped.
        val idsByKey = keys.mapNotNull { key ->
            val id = if (key.startsWith("x:")) key.substring(2).toLongOrNull() else null
            if (id != null) key to id else null
        }.toMap()
        // Url candidates are the keys PlainKeyFilter accepts, deduplicated with first-seen order
        // kept.
        val candidateUrlKeys = keys.asSequence().filter(PlainKeyFilter()).distinct().toList()
        // With nothing to match and no stored keys wanted, returns at once without touching the
        // database, reporting false.
        if (idsByKey.isEmpty() && candidateUrlKeys.isEmpty() && !includeStored) {
            return RemapResult(emptyMap(), RemapStats(), false)
        }
        // Every requested key is excluded from being chosen as a new key, so no key is remapped
        // onto itself or onto another key in the same request.
        val requested = keys.toHashSet()
        val matchedIds: Map<String, Long>
        if (idsByKey.isEmpty() && candidateUrlKeys.isEmpty()) {
            matchedIds = emptyMap()
        } else {
            // Only keys known either from the caller's set or from the database take part in
            // matching; if both are empty, no id or url key is matched.
            val present = HashSet<String>(knownKeys)
            val known: Collection<String> = DbCalls.read(dao.database, true, false, KnownKeysQuery(sourceKey, 10.toByte()))
            present.addAll(known)
            matchedIds = if (present.isEmpty()) emptyMap() else idsByKey.filterKeys { it in present }
            if (present.isNotEmpty()) {
                urlKeys = candidateUrlKeys.filter { it in present }
            }
        }

        val storedIds: Map<String, Long>
        if (!includeStored) {
            storedIds = emptyMap()
        } else {
            // Stored keys of this source that were not requested are remapped too, but only those
            // with the numeric "x:" form.
            val stored: Iterable<String> = DbCalls.read(dao.database, true, false, SourceKeysQuery(sourceKey, sourceId, 2.toByte()))
            storedIds = stored.filter { it !in requested }.mapNotNull { key ->
                val id = if (key.startsWith("x:")) key.substring(2).toLongOrNull() else null
                if (id != null) key to id else null
            }.toMap()
        }

        // Returns with no remaps and no write, reporting whether stored keys were consulted.
        if (matchedIds.isEmpty() && urlKeys.isEmpty() && storedIds.isEmpty()) {
            return RemapResult(emptyMap(), RemapStats(), includeStored)
        }
        val remaps = HashMap<String, String>()

        // Match by stream id.
        if (matchedIds.isNotEmpty() || storedIds.isNotEmpty()) {
            // keysById collects stream id to channel keys, leaving out requested keys; seenIds is
            // shared with loadKeysByStreamId so each id is queried at most once across both
            // lookups below.
            val keysById = HashMap<Long, HashSet<String>>()
            val seenIds = HashSet<Long>()
            loadKeysByStreamId(this, sourceId, requested, keysById, seenIds, matchedIds.values + storedIds.values)

            // Requested id keys whose stream id found no other channel key.
            val unresolved = matchedIds.filterValues { keysById[it] == null }
            val rows = ArrayList<StreamKeyRow>()
            // Each IN query lists at most 500 keys, so a long request becomes several queries
            // whose rows are gathered together.
            for (chunk in unresolved.keys.toList().chunked(500)) {
                val sql = SqlStrings.inList(
                    chunk,
                    StringBuilder()
                        .append("SELECT channel_key, xtream_stream_id FROM stream WHERE source_id = ? AND channel_key IN ("),
                    ") AND xtream_stream_id IS NOT NULL"
                )
                val found: List<StreamKeyRow> = DbCalls.read(dao.database, true, false, StreamIdsQuery(sql, sourceId, chunk, 10.toByte()))
                rows.addAll(found)
            }
            // Maps each channel key to the set of stream ids stored on its rows.
            val idsByRowKey = rows.groupBy({ it.channelKey }, { it.streamId }).mapValues { it.value.toSet() }
            if (idsByRowKey.isNotEmpty()) {
                loadKeysByStreamId(this, sourceId, requested, keysById, seenIds, idsByRowKey.values.flatten())
            }

            for ((key, id) in matchedIds) {
                val resolved = keysById[id]
                // When the stream id maps to channel keys, the remap applies only if it maps to
                // exactly one; two or more keys make it ambiguous and the entry is skipped.
                val newKey: String? = if (resolved != null) {
                    resolved.singleOrNull()
                } else {
                    val ids = (idsByRowKey[key] ?: emptySet()) + id
                    val candidates = ids.map { keysById[it]?.singleOrNull() }
                    if (ids.isNotEmpty()) {
                        if (candidates.any { it == null }) null else candidates.toSet().singleOrNull()
                    } else {
                        null
                    }
                }
                if (newKey != null) {
                    remaps[key] = newKey
                }
            }
            // A stored key is remapped only when its stream id leads to exactly one other channel
            // key.
            for ((key, id) in storedIds) {
                val resolved = keysById[id]
                if (resolved != null) {
                    val newKey = resolved.singleOrNull()
                    if (newKey != null) {
                        remaps[key] = newKey
                    }
                }
            }
        }

        // Match by encrypted stream url.
        if (urlKeys.isNotEmpty()) {
            // Url matching takes two query rounds: first the encrypted urls of each url key, then
            // every other key sharing any of those urls.
            val urlsByKey = HashMap<String, HashSet<UrlBlob>>()
            val allUrls = LinkedHashSet<UrlBlob>()
            for (chunk in urlKeys.chunked(500)) {
                val sql = SqlStrings.inList(
                    chunk,
                    StringBuilder()
                        .append("SELECT channel_key, url_enc FROM stream WHERE source_id = ? AND channel_key IN ("),
                    ") AND url_enc IS NOT NULL"
                )
                val found: List<StreamUrlRow> = DbCalls.read(dao.database, true, false, StreamUrlsQuery(sql, sourceId, chunk, dao, 1.toByte()))
                for (row in found) {
                    urlsByKey.getOrPut(row.channelKey) { HashSet() }.add(row.urlEnc)
                    allUrls.add(row.urlEnc)
                }
            }
            if (allUrls.isNotEmpty()) {
                val keysByUrl = HashMap<UrlBlob, HashSet<String>>()
                // allUrls is deduplicated, so each encrypted url is queried once, again 500 per
                // query.
                for (chunk in allUrls.chunked(500)) {
                    val sql = SqlStrings.inList(
                        chunk,
                        StringBuilder()
                            .append("SELECT channel_key, url_enc FROM stream WHERE source_id = ? AND url_enc IN ("),
                        ")"
                    )
                    val found: List<StreamUrlRow> = DbCalls.read(dao.database, true, false, StreamUrlsQuery(sql, sourceId, chunk, dao, 0.toByte()))
                    for (row in found) {
                        // Requested keys are never offered as targets, matching the exclusion used
                        // by the id match.
                        if (!requested.contains(row.channelKey)) {
                            keysByUrl.getOrPut(row.urlEnc) { HashSet() }.add(row.channelKey)
                        }
                    }
                }
                for (key in urlKeys) {
                    val urls = urlsByKey[key]
                    if (urls != null) {
                        val candidates = HashSet<String>()
                        for (url in urls) {
                            val matches = keysByUrl[url]
                            if (matches != null) {
                                candidates.addAll(matches)
                            }
                            // Once two candidates are known the result is ambiguous whatever the
                            // remaining urls hold, so the loop stops early.
                            if (candidates.size > 1) {
                                break
                            }
                        }
                        // Exactly one other key sharing the key's urls becomes its new key; url
                        // matches run after id matches, so they overwrite an id match for the same
                        // key.
                        val newKey = candidates.singleOrNull()
                        if (newKey != null) {
                            remaps[key] = newKey
                        }
                    }
                }
            }
        }

        // The database is written only when something was remapped, and then in one transaction
        // whose result supplies the stats.
        val stats: RemapStats = if (remaps.isEmpty()) {
            RemapStats()
        } else {
            DbCalls.transaction(RemapWrite(dao, remaps, sourceKey, null, 0.toByte()), dao.database)
        }
        return RemapResult(remaps, stats, true)
    }

    /**
     * Remaps each key whose candidates all lead to the same new key with the same origin.
     */
    suspend fun remapByCandidates(
        entries: Map<String, Pair<String, Long>>,
        candidatesByKey: Map<String, List<String>>,
        excludedIds: HashSet<Long>,
        targets: HashMap<String, Pair<String, String>>,
        aliases: Map<String, String>,
        sourceKey: ByteArray,
    ): Any? {
        // An empty entry map returns an empty outcome without touching the database.
        if (entries.isEmpty()) {
            return RemapOutcome()
        }
        val remaps = HashMap<String, String>()
        for ((key, value) in entries) {
            // substringBefore returns the whole key when it has no ':', so such a key is checked
            // as a prefix in full.
            if (KeyPrefixes.isReserved(key.substringBefore(':'))) {
                continue
            }
            val origin = value.first
            val id = value.second
            if (excludedIds.contains(id)) {
                continue
            }
            val candidates = candidatesByKey[key] ?: emptyList()
            if (candidates.isEmpty()) {
                continue
            }
            var newKey: String? = null
            var firstOrigin: String? = null
            var matched = 0
            var consistent = true
            for (candidate in candidates) {
                // A candidate counts directly if it is a target, otherwise through its alias; a
                // candidate with neither is ignored.
                val resolved = if (targets.containsKey(candidate)) candidate else aliases[candidate]
                if (resolved == null) {
                    continue
                }
                val match = targets[resolved] ?: continue
                matched++
                if (newKey == null) {
                    firstOrigin = match.first
                    newKey = match.second
                    continue
                }
                if (match.second != newKey) {
                    consistent = false
                    break
                }
            }
            // A key is remapped only when every matching candidate agrees on one new key and the
            // first match's origin equals the key's own origin.
            if (consistent && matched > 0 && newKey != null && firstOrigin == origin) {
                remaps[key] = newKey
            }
        }
        if (remaps.isEmpty()) {
            return RemapOutcome()
        }
        val dao = target as StreamDao
        return DbCalls.transaction(RemapWrite(dao, remaps, sourceKey, null, 1.toByte()), dao.database)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (target as DrawingContext).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Default returns no node; subclasses build accessibility node info.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }



    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Returns a state that turns true once the font loader has finished loading.
     */
    fun fontLoadedState(): ReadableState {
        // When the loader already reports state 1, the result is a fixed true state and no
        // callback is registered.
        val loader = FontLoader.get()
        if (loader.loadState() == 1) {
            return ImmediateState(true)
        }
        val state = StateFactory.mutableStateOf(false)
        val callback = LoadCallback(state, this)
        (loader.lock as ReadWriteLock).writeLock().lock()
        try {
            // While the loader state is neither 1 nor 2 the callback is queued on the loader;
            // otherwise it is posted to the main handler with the current state, so it still runs
            // once.
            if (loader.state.toInt() != 1 && loader.state.toInt() != 2) {
                loader.callbacks.add(callback)
            } else {
                val handler = loader.mainHandler
                val loadState = loader.state
                val list = Arrays.asList(callback)
                handler.post(CallbackDispatch(list, loadState, null))
            }
        } finally {
            (loader.lock as ReadWriteLock).writeLock().unlock()
        }
        // Starts as false; the callback holds this state and updates it later.
        return state
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = target as DrawingContext
        val canvas = context.canvas()
        // The size packs width float bits in the high 32 bits and height in the low 32. A 100×50
        // context inset by left 10, right 10, top 5, bottom 5 becomes 80×40, and the canvas then
        // moves by (10, 5).
        val width = Float.fromBits((context.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.size() and 0xffffffffL).toInt()) - (bottom + top)
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // The negated comparison also rejects NaN, since NaN >= 0 is false.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f) || !(Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero")
        }
        // The size shrinks before the translate, so later drawing at (0, 0) lands at the inset
        // corner.
        context.setSize(size)
        canvas.translate(left, top)
    }

    /**
     * Tells whether the controller may control media sessions: the system, this app, holders of the
     * media permissions and enabled notification listeners.
     */
    fun isTrustedController(info: ControllerInfo): Boolean {
        val binding = target as ContextBinding
        val user = info.remoteUser
        val uid = user.uid
        val packageName = user.packageName
        val applicationInfo: ApplicationInfo?
        try {
            // A package the package manager doesn't know is logged and refused.
            applicationInfo = (binding.context as Context).packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.debug("MediaSessionManager", "Package $packageName doesn't exist")
            return false
        }
        if (applicationInfo != null) {
            // Uid 1000 is the Android system uid; the system, this app's own uid and holders of
            // either permission are accepted without looking at notification listeners.
            if (uid != 1000 && uid != android.os.Process.myUid() &&
                !binding.hasPermission(user, "android.permission.STATUS_BAR_SERVICE") &&
                !binding.hasPermission(user, "android.permission.MEDIA_CONTENT_CONTROL")
            ) {
                // The setting holds flattened component names separated by ':'; a controller
                // passes if any enabled listener belongs to its package, and a missing setting
                // refuses it.
                val string = Settings.Secure.getString(binding.resolver as ContentResolver, "enabled_notification_listeners")
                if (string != null) {
                    val names = string.split(":")
                    for (i in names.indices) {
                        val name = ComponentName.unflattenFromString(names[i])
                        if (name != null && name.packageName == packageName) {
                            return true
                        }
                    }
                    return false
                }
                return false
            }
            return true
        }
        return false
    }

    /**
     * Kind 0 names the Bradford matrix and kind 21 prints the node set; other kinds use the
     * default identity string.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            0 -> "Bradford"
            21 -> (target as SortedNodeSet).toString()
            else -> super.toString()
        }
    }


    /**
     * Caches [items] starting at [start], keeping at most five chunks.
     */
    @Synchronized
    fun put(start: Int, items: List<*>) {
        // Empty pages are never cached, so the deque only holds chunks with items.
        if (items.isEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val chunks = target as ArrayDeque<PageChunk>
        // Chunks selected by ChunkMatcher for this start are dropped first, then the new chunk
        // goes to the end.
        chunks.removeAll(ChunkMatcher(start, 1.toByte()))
        chunks.addLast(PageChunk(start, items))
        // At most five chunks stay; the oldest at the front go first, which matches slice
        // preferring the newest from the end.
        while (chunks.size > 5) {
            chunks.removeFirst()
        }
    }

    /**
     * Removal has the same attachment rule as add.
     */
    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            StateChecks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (target as SortedNodeSet).remove(node)
    }

    /**
     * Scales about the pivot by moving it to the origin, scaling, then moving back. Pivot (50, 50)
     * with scale 2 leaves (50, 50) in place and maps (60, 50) to (70, 50).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawingContext).canvas()
        val x = (pivot shr 32).toInt()
        val y = (pivot and 0xffffffffL).toInt()
        canvas.translate(Float.fromBits(x), Float.fromBits(y))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(x), -Float.fromBits(y))
    }

    companion object {

        @JvmField
        val sharedRegistry: SharedRegistry = SharedRegistry()


        /**
         * Looks up the channel keys of the stream ids in [ids] not seen before and groups them by stream id,
         * skipping [excludedKeys].
         */
        @JvmStatic
        suspend fun loadKeysByStreamId(
            holder: ProviderHolderCases,
            sourceId: Long,
            excludedKeys: HashSet<String>,
            keysById: HashMap<Long, HashSet<String>>,
            seenIds: HashSet<Long>,
            ids: List<Long>,
        ) {
            // seenIds.add is true only on first sight, so this both records ids and drops ones
            // already looked up, including duplicates within ids.
            val newIds = ids.filter { seenIds.add(it) }
            for (chunk in newIds.chunked(500)) {
                val dao = holder.target as StreamDao
                val sql = SqlStrings.inList(
                    chunk,
                    StringBuilder()
                        .append("SELECT channel_key, xtream_stream_id FROM stream WHERE source_id = ? AND xtream_stream_id IN ("),
                    ")"
                )
                // Rows whose channel key is excluded are skipped, so keysById never offers a
                // requested key.
                val rows: List<StreamKeyRow> = DbCalls.read(dao.database, true, false, StreamIdsQuery(sql, sourceId, chunk, 9.toByte()))
                for (row in rows) {
                    if (!excludedKeys.contains(row.channelKey)) {
                        keysById.getOrPut(row.streamId) { HashSet() }.add(row.channelKey)
                    }
                }
            }
        }

        /**
         * Creates the shared holder once under LOCK; it keeps the application context rather than
         * the passed one, so no shorter-lived context is retained.
         */
        @JvmStatic
        fun getInstance(context: Context): ProviderHolder {
            return synchronized(LOCK) {
                if (instance == null) {
                    val applicationContext = context.applicationContext
                    val holder = ProviderHolder(2.toByte(), '\u0000')
                    val binding = ContextBinding()
                    binding.context = applicationContext
                    binding.resolver = applicationContext.contentResolver
                    holder.target = binding
                    instance = holder
                }
                instance!!
            }
        }

        /**
         * Schedules a prefetch of the item at [index] and returns its handle.
         */
        @JvmStatic
        fun schedulePrefetch(holder: ProviderHolder, index: Int): PrefetchHandle {
            // Needs a LazyPrefetchState target.
            val state = holder.target as LazyPrefetchState
            // Read the measure result without recording a snapshot read.
            val snapshot = SnapshotScope.current()
            val observer = snapshot?.readObserver()
            // The measure result is read outside snapshot observation, so the caller does not
            // subscribe to it; the finally block restores the previous observer even if the read
            // throws.
            val previous = SnapshotScope.enterNonObservable(snapshot)
            val measureResult = try {
                state.measureResultState.value
            } finally {
                SnapshotScope.restore(snapshot, previous, observer)
            }
            val prefetcher = state.prefetcher
            val constraints = measureResult.constraints
            val highPriority = state.highPriority
            val callback = PrefetchCallback(index, measureResult)
            val host = prefetcher.host
            // Without a host nothing is scheduled and a no-op handle is returned.
            if (host != null) {
                val context = prefetcher.context
                val scheduler = host.scheduler
                val request = PrefetchRequest(host, index, constraints, context, callback)
                if (scheduler is HandlerPrefetchScheduler) {
                    // Requests are queued with priority 1 when high priority, else 0; the posted
                    // flag keeps more requests from posting the scheduler to the handler again
                    // while it is pending.
                    scheduler.queue.add(QueuedRequest(if (highPriority) 1 else 0, request))
                    if (!scheduler.posted) {
                        scheduler.posted = true
                        scheduler.handler.post(scheduler)
                    }
                } else {
                    scheduler.schedule(request)
                }
                Tracing.counter(index, "compose:lazy:schedule_prefetch:index")
                return request
            }
            return EmptyPrefetchHandle.INSTANCE
        }
    }
}
