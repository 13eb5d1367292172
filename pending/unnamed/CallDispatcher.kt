/*
 * Multiplexes many unrelated roles onto one class: each constructor sets the kind byte and fills
 * the four untyped slots source, store, queue and buffer with objects for its role, and each
 * method casts those slots back to the types its role expects. A method therefore only works on an
 * instance built by the constructor that fills its slots; on any other instance the casts fail or
 * a slot is null. The roles include a call dispatcher with ready and running deques and a lazily
 * built executor, a socket-backed stream pair, per-component vector animation, emoji metadata
 * indexing, handler registration, delayed removals, catchup source building and database-backed
 * track and subtitle work.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.time.Instant
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The VectorSpec methods (interpolateValue, interpolateVelocity, computeMaxDifference,
 * interpolateEndVelocity) need a kind 11 instance. The StreamPair methods (getController,
 * getViewModel) need a kind 3 instance.
 */
class CallDispatcher : VectorSpec, StreamPair {
    @JvmField
    var kind: Byte = 0

    @JvmField
    var source: Any? = null

    @JvmField
    var store: Any? = null

    @JvmField
    var queue: Any? = null

    @JvmField
    var buffer: Any? = null

    /**
     * Keeps the application context rather than the one passed in. A null context leaves source
     * null and puts the no-context fallback into buffer.
     */
    constructor(context: Context?) {
        kind = 1
        source = context?.applicationContext
        queue = Keys.CONTEXT_DEFAULT
        if (context == null) {
            buffer = Fallbacks.NO_CONTEXT
        }
    }

    /**
     * Indexes emoji metadata. store gets two chars per entry holding that entry's codepoint. queue
     * is a MetadataNode of size 1024 into which every entry is put with the range 0 to its
     * codepoint count minus one.
     */
    constructor(typeface: Typeface?, metadataList: MetadataList) {
        kind = 5
        buffer = typeface
        source = metadataList
        queue = MetadataNode(1024)

        // Reads a vector length from a table field. A field offset of 0 means the field is absent,
        // and the length becomes 0. Otherwise the int stored at position plus the field offset is
        // a relative jump to the vector, and the vector's first int is its length. For example,
        // field offset 8 and position 100 read at 108; if that holds 20, the length is read at
        // 128.
        val listOffset = metadataList.fieldOffset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.position
            val vectorStart = (metadataList.bytes as ByteBuffer).getInt(vectorOffset) + vectorOffset
            listLength = (metadataList.bytes as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two slots per entry so a supplementary codepoint, which toChars writes as a surrogate
        // pair, fits. A BMP codepoint fills only the first slot of its pair, for example char 6
        // for entry 3.
        store = CharArray(listLength shl 1)

        val countOffset = metadataList.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.position
            val vectorStart = (metadataList.bytes as ByteBuffer).getInt(vectorOffset) + vectorOffset
            count = (metadataList.bytes as ByteBuffer).getInt(vectorStart)
        } else {
            count = 0
        }

        for (index in 0 until count) {
            val entry = EmojiEntry(this, index)
            val codepointItem = entry.item()
            val codepointOffset = codepointItem.fieldOffset(4)
            // A missing codepoint field writes code point 0.
            Character.toChars(
                if (codepointOffset != 0) (codepointItem.bytes as ByteBuffer).getInt(codepointOffset + codepointItem.position) else 0,
                store as CharArray,
                index shl 1
            )

            val lengthItem = entry.item()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorOffset = lengthOffset + lengthItem.position
                val vectorStart = (lengthItem.bytes as ByteBuffer).getInt(vectorOffset) + vectorOffset
                codepointsLength = (lengthItem.bytes as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // Field 16 is the entry's codepoint list. An empty or absent list is reported through
            // Errors.fail.
            if (codepointsLength <= 0) {
                Errors.fail("invalid metadata codepoint length")
            }

            val node = queue as MetadataNode
            val endItem = entry.item()
            val endOffset = endItem.fieldOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorOffset = endOffset + endItem.position
                val vectorStart = (endItem.bytes as ByteBuffer).getInt(vectorOffset) + vectorOffset
                endLength = (endItem.bytes as ByteBuffer).getInt(vectorStart)
            } else {
                endLength = 0
            }
            // endLength re-reads the same field 16 as codepointsLength, so the range ends at the
            // last index of the codepoint list.
            node.put(entry, 0, endLength - 1)
        }
    }

    /**
     * Needs a kind 6 instance. The input reaches the HandlerRegistry in store, with priority -1,
     * only when add on the buffer reader returns true.
     */
    fun enqueueHandler(v: EventInput) {
        if ((buffer as CollectionReader).add(v)) {
            (store as HandlerRegistry).addInput(this, v, -1)
        }
    }

    fun enqueueWithPriority(z: TaskFunction, i: Int) {
        // Only 0 and 1 pass. For example, 2 goes to Errors.reject and the method returns without
        // adding anything.
        if (i != 1 && i != 0) {
            Errors.reject("Unsupported priority value: $i")
            return
        }
        if ((buffer as CollectionReader).add(z)) {
            (store as HandlerRegistry).addInput(this, z, i)
        }
    }

    /**
     * Acts only while the registry's active priority is 0. It then switches the registry to the
     * priority -1 handler and records h as the active input. When r is given, it also delivers r
     * to that handler, if there is one, and notifies the callbacks with r wrapped. After this,
     * activePriority is -1, so later calls do nothing until something resets it to 0.
     */
    fun dispatchOnce(h: EventInput, r: NavEventData?) {
        val registry = store as HandlerRegistry
        if (registry.activePriority == 0) {
            val handler: HandlerEntry? = registry.handlerFor(-1)
            registry.activeHandler = handler
            registry.activePriority = -1
            registry.activeInput = h
            if (r != null) {
                handler?.handleEvent(r)
                registry.callbacks.notify(null, EventWrapper(r))
            }
        }
    }

    /**
     * Needs a kind 9 instance. Returns an empty list when the cached entry, its data or the
     * decoded text is missing, or when the parser finds no names.
     */
    suspend fun loadSubtitles(id: Long): List<TrackEntry> {
        val entry = (source as DaoHolder).find(id) as CacheEntry3? ?: return emptyList()
        val data = entry.data ?: return emptyList()
        // Decoding runs through ContextSwitcher on the WriterTx held in queue.
        val text = ContextSwitcher.runIn(queue as WriterTx, DecodeTask(16.toByte(), null, this, data)) as String?
        if (text != null) {
            val names = TrackParser.parse(text).names()
            if (!names.isEmpty()) {
                // The matches are indexed by name position, so matches[i] belongs to names[i]. A
                // null match gives a TrackEntry whose label and number are both null, while its
                // title is always the cleaned name.
                val matches = TrackMatcher.assign(entry.trackHints, names.size, MatchCallback(this))
                return names.mapIndexed { index, name ->
                    val match = matches[index] as TrackMatch?
                    val title = TextCleaner.clean(name as String)
                    val label: String?
                    val number: Int?
                    if (match != null) {
                        label = match.label()
                        number = match.number()
                    } else {
                        number = null
                        label = null
                    }
                    TrackEntry(title, label, number)
                }
            }
        }
        return emptyList()
    }

    /**
     * Runs a single ReadQuery for id in one DbTransactions.perform call, with flags true and
     * false; saveWithTimeout passes false and true.
     */
    suspend fun fetchWithRetry(id: Long): Any? {
        return DbTransactions.perform(
            (source as DaoHolder).database,
            true,
            false,
            ReadQuery(id, 12.toByte())
        )
    }

    /**
     * Needs a kind 10 instance. The task is stored under item, guarded by the lock object in
     * queue, before it is posted, so cancelDelayed can find it. Scheduling the same item twice
     * keeps only the later task in the map.
     */
    fun scheduleRemoval(item: ScheduledItem) {
        val task = DelayedTask(this, item, 9.toByte())
        synchronized(queue!!) {
            (buffer as LinkedHashMap<Any?, Any?>).put(item, task)
        }
        // removal runs after 90 minutes
        ((source as ContextHolder).value as Handler).postDelayed(task, 5400000L)
    }

    /**
     * Removes the task under the same lock as scheduleRemoval, then unposts it outside the lock.
     * An item that was never scheduled, or was already cancelled, finds nothing, and the Handler
     * is left untouched.
     */
    fun cancelDelayed(item: ScheduledItem) {
        val runnable = synchronized(queue!!) {
            (buffer as LinkedHashMap<Any?, Any?>).remove(item) as Runnable?
        }
        if (runnable != null) {
            ((source as ContextHolder).value as Handler).removeCallbacks(runnable)
        }
    }

    suspend fun saveWithTimeout(
        value: Int?,
        items: List<*>,
        text: String?,
        idProvider: IdProvider
    ) {
        // An IOException from the provider, or a null id, ends the method without writing.
        val id = try {
            idProvider.provideId() as Long?
        } catch (e: IOException) {
            return
        } ?: return
        val dao = source as DaoHolder

        // Items are joined by their toString values, and an empty join or blank text becomes null.
        // For example, [3, 7] with "  hi " stores "3,7" and "hi", while [] with "  " stores null
        // and null.
        val joined = items.joinToString(",")
        val joinedOrNull = if (joined.length == 0) null else joined

        var trimmed: String? = null
        if (text != null) {
            val candidate = text.trim()
            if (candidate.length > 0) {
                trimmed = candidate
            }
        }

        DbTransactions.perform(
            dao.database,
            false,
            true,
            DetailsUpdate(3.toByte(), id, value, joinedOrNull, trimmed)
        )
    }

    /**
     * Searches the running deque in queue first, then the ready deque in store, and returns the
     * first call whose key equals the given key. A null key matches a call whose key is null.
     * Returns null when nothing matches.
     */
    fun fetchReference(key: String?): LicenceItem? {
        val running = (queue as ArrayDeque<*>).iterator()
        while (running.hasNext()) {
            val call = running.next() as LicenceItem
            if (call.key() == key) return call
        }
        val ready = (store as ArrayDeque<*>).iterator()
        while (ready.hasNext()) {
            val call = ready.next() as LicenceItem
            if (call.key() == key) return call
        }
        return null
    }

    /**
     * Kind 0 only keeps the four arguments in the slots, in order.
     */
    constructor(step: StepFunction?, call: SafeCall?, settings: SettingsRepository?, supplier: Supplier2?) {
        kind = 0
        source = step
        store = call
        queue = settings
        buffer = supplier
    }

    /**
     * Synchronized on this so that concurrent first calls build only one executor. Core size 0, an
     * unbounded maximum and a SynchronousQueue mean a submitted task runs on an idle thread or a
     * new one and never waits in a queue. Idle threads end after 60 seconds. The executor is
     * cached in source, which starts null only on kind 4 instances.
     */
    @Synchronized
    fun executorService(): ExecutorService {
        var executor = source as ThreadPoolExecutor?
        if (executor == null) {
            executor = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                NamedThreadFactory(HttpUtil.CLIENT_NAME + " Dispatcher", false)
            )
            source = executor
        }
        return executor
    }

    /**
     * Kind 4 dispatcher: store is the ready deque, queue the running async deque and buffer the
     * running sync deque, as finishCall uses them. source stays null until executorService fills
     * it.
     */
    constructor() {
        kind = 4
        store = ArrayDeque<Any>()
        queue = ArrayDeque<Any>()
        buffer = ArrayDeque<Any>()
    }

    /**
     * Kind 6: store is the HandlerRegistry, queue is the reader that register adds handlers to,
     * and buffer is the reader that the enqueue methods add inputs to.
     */
    constructor(owner: DispatcherOwner?) {
        kind = 6
        source = owner
        store = HandlerRegistry()
        CollectionReaders.create()
        queue = CollectionReaders.create()
        buffer = CollectionReaders.create()
    }

    /**
     * Kind 7: buffer starts empty so that the first addQueryParam call uses "?". store holds the
     * endpoint's base URL.
     */
    constructor(s: UrlSource) {
        kind = 7
        queue = ""
        buffer = ""
        source = s
        store = s.endpoint().baseUrl()
    }

    /**
     * Kind 8: when the scope's context has a Job, a completion callback built from hb1, this and
     * eq1 is attached to it; without a Job nothing is attached.
     */
    constructor(scope: AppScope, hb1: TaggedFunction2?, eq1: EventAdapter?, mm: CoroutineStepper?) {
        kind = 8
        source = scope
        store = mm
        queue = QueueFactory.create(Int.MAX_VALUE, null, null, 6)
        buffer = ContextHolder(7.toByte())

        val job = scope.context.element(Keys.JOB_KEY) as Job?
        if (job != null) {
            job.onCompletion(CompletionCallback(hb1, this, eq1, 14.toByte()))
        }
    }

    /**
     * Kind 10: queue is a plain lock object and buffer is the item-to-task map shared by
     * scheduleRemoval and cancelDelayed.
     */
    constructor(handlerHolder: ContextHolder?, registry: StateRegistry?) {
        kind = 10
        source = handlerHolder
        store = registry
        queue = Any()
        buffer = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Kind 9: source is the DAO holder, store the task runner, queue the writer context used for
     * decoding, and buffer the database.
     */
    constructor(dbHolder: DaoHolder, dao: WeakRef?, tx: WriterTx?, db: NorverioDatabase?) {
        kind = 9
        source = dbHolder
        store = dao
        queue = tx
        buffer = db
    }

    /**
     * Kind 2: buildCatchupSources reads channels from source and filters them with buffer.
     */
    constructor(source: ListenerSource?, first: SwitchFunction?, second: SwitchFunction?, filter: ChannelFilter) {
        kind = 2
        this.source = source
        this.store = first
        this.queue = second
        this.buffer = filter
    }

    /**
     * Kind 11: store, queue and buffer start null and are filled with reusable result vectors the
     * first time each interpolate method runs.
     */
    constructor(specs: SpecList?) {
        kind = 11
        source = specs
    }

    constructor(animationSource: AnimationSource?) : this(CallListener(animationSource, 27.toByte()))

    /**
     * Kind 12: buffer is the Token that allocateInstance locks on.
     */
    constructor(instanceStore: ContextSource, factory: InstanceFactory, extras: Extras) {
        kind = 12
        source = instanceStore
        store = factory
        queue = extras
        buffer = Token(14.toByte())
    }

    @Throws(IOException::class)
    constructor(socket: Socket?) {
        // Kind 3: the source and sink both receive this, so they share the socket and the
        // AtomicInteger in store.
        kind = 3
        source = socket
        store = AtomicInteger()
        queue = SocketSource(this)
        buffer = SocketSink(this)
    }

    /**
     * Valid only on kind 3 instances, like getViewModel below.
     */
    override fun getController(): ByteSource = queue as SocketSource

    override fun getViewModel(): ByteSink = buffer as SocketSink

    override fun toString(): String =
        if (kind == 3.toByte()) (source as Socket).toString() else super.toString()

    /**
     * Rethrows CancellationException so cancellation still propagates. Any other Exception becomes
     * null; Errors are not caught.
     */
    suspend fun runSafely(k: SafeCall): Any? {
        return try {
            k.execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Needs a kind 2 instance. Disabled settings, a duration of 0 or less, no channels left after
     * filtering, or a failed provider request each give an empty CatchupResult. Any account type
     * other than the two handled ones gives null after Branches.unmatched.
     */
    suspend fun buildCatchupSources(
        channelKey: String,
        settings: CatchupSettings,
        startMillis: Long,
        duration: Long,
        endMillis: Long,
        ignoreOffset: Boolean
    ): CatchupResult? {
        if (!settings.isEnabled() || duration <= 0L) {
            return CatchupResult()
        }
        val channels = (source as ListenerSource).channelsFor(channelKey) as List<*>
        val filtered = ChannelSelector.filter(channels, buffer as ChannelFilter, false)
        if (filtered.isEmpty()) {
            return CatchupResult()
        }
        val records = filtered as List<ChannelRecord>
        val info = runSafely(ProviderRequest(this, null, 1.toByte())) as ProviderInfo? ?: return CatchupResult()

        // the provider offset is given in minutes
        val offset = if (ignoreOffset) 0L else (info.timeOffsetMinutes ?: 0) * 60000L
        val start = Instant.ofEpochMilli(startMillis - offset)
        val end = Instant.ofEpochMilli(endMillis)
        val label = info.label
        val account = info.account

        if (account is XtreamAccount) {
            val startValue = TimeFormats.convert(start)
            val formats = FormatParser.parse(info.formats)
            // Sized for two entries per record, since each eligible record adds both a
            // format-based entry and a php entry.
            val entries = ArrayList<CatchupEntry>(records.size shl 1)
            for (record in records) {
                val type = CatchupType.fromName(record.typeName())
                // A record qualifies only with type XTREAM, at least one archive day and a
                // non-null stream id.
                if (type != null && type == CatchupType.XTREAM && record.archiveDays() > 0) {
                    val streamId = record.streamId()
                    if (streamId != null) {
                        // The record's server override takes precedence over the account's server
                        // URL. A record without an id uses -1.
                        val server = record.serverOverride() ?: account.serverUrl
                        val serverUrl = UrlTools.parse(server, null)
                        val id = record.id() ?: -1L
                        val extensions = formats.map { it.extension() }
                        entries.add(
                            CatchupEntry(
                                id, extensions, streamId, null, null, false,
                                XtreamTimeshiftBuilder(formats, account, streamId, start, duration, label, channelKey, serverUrl, startValue, null),
                                56
                            )
                        )
                        entries.add(
                            CatchupEntry(
                                id, listOf("php"), streamId, null, null, false,
                                XtreamPhpBuilder(account, streamId, start, duration, label, channelKey, serverUrl, startValue, null),
                                56
                            )
                        )
                    }
                }
            }
            // The formatted start travels with this result, whereas the playlist branch reports 0.
            return CatchupResult(startValue, entries)
        }
        if (account !is PlaylistAccount) {
            Branches.unmatched()
            return null
        }

        // A second provider request, tagged 0, fetches the playlist. Its failure also yields an
        // empty result.
        val playlist = runSafely(ProviderRequest(this, null, 0.toByte())) as PlaylistInfo? ?: return CatchupResult()
        val entries = ArrayList<CatchupEntry>()
        for (record in records) {
            val type = CatchupType.fromName(record.typeName())
            // DEFAULT and APPEND types additionally need a catchup source; other types need only
            // archive days. For example, APPEND with a null source is skipped, while another type
            // with the same record is kept.
            val entry: CatchupEntry? =
                if (type != null && record.archiveDays() > 0 &&
                    (type != CatchupType.DEFAULT && type != CatchupType.APPEND || record.catchupSource() != null)
                ) {
                    CatchupEntry(
                        record.id() ?: -1L, listOf(null), null, null, null, false,
                        CatchupUrlBuilder(record, type, start, duration, end, label, channelKey, account, playlist, null),
                        60
                    )
                } else {
                    null
                }
            if (entry != null) {
                entries.add(entry)
            }
        }
        return CatchupResult(0L, entries)
    }

    /**
     * The result vector is cached in store and created from initialValue on its first use, so each
     * call overwrites the object the previous call returned. Component i comes only from the i-th
     * spec in source.
     */
    override fun interpolateValue(
        playTime: Long,
        initialValue: VectorValues,
        targetValue: VectorValues,
        initialVelocity: VectorValues
    ): VectorValues {
        var vector = store as VectorValues?
        if (vector == null) {
            vector = initialValue.newVector()
            store = vector
        }
        val count = vector.size()
        for (i in 0 until count) {
            vector.update(
                (source as SpecList).get(i).valueAt(
                    playTime, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return vector
    }

    /**
     * Same reuse pattern as interpolateValue, with the vector cached in queue and created from
     * initialVelocity.
     */
    override fun interpolateVelocity(
        playTime: Long,
        initialValue: VectorValues,
        targetValue: VectorValues,
        initialVelocity: VectorValues
    ): VectorValues {
        var vector = queue as VectorValues?
        if (vector == null) {
            vector = initialVelocity.newVector()
            queue = vector
        }
        val count = vector.size()
        for (i in 0 until count) {
            vector.update(
                (source as SpecList).get(i).velocityAt(
                    playTime, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return vector
    }

    /**
     * Returns the longest per-component duration. For example, component durations 300 and 450
     * give 450, and zero components give 0.
     */
    override fun computeMaxDifference(
        initialValue: VectorValues,
        targetValue: VectorValues,
        initialVelocity: VectorValues
    ): Long {
        val count = initialValue.size()
        var l = 0L
        for (i in 0 until count) {
            l = Math.max(
                l,
                (source as SpecList).get(i).durationOf(
                    initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                )
            )
        }
        return l
    }

    /**
     * Same reuse pattern, with the vector cached in buffer.
     */
    override fun interpolateEndVelocity(
        initialValue: VectorValues,
        targetValue: VectorValues,
        initialVelocity: VectorValues
    ): VectorValues {
        var vector = buffer as VectorValues?
        if (vector == null) {
            vector = initialVelocity.newVector()
            buffer = vector
        }
        val count = vector.size()
        for (i in 0 until count) {
            vector.update(
                (source as SpecList).get(i).endVelocityOf(
                    initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return vector
    }

    /**
     * Needs a kind 7 instance. The first pair gets "?" and later pairs get "&": adding a=1 then
     * b=2 gives "?a=1&b=2". Names and values are appended as given.
     */
    fun addQueryParam(
        fileName: String,
        appId: String
    ) {
        val separator = if ((buffer as String).length == 0) "?" else "&"
        buffer = (buffer as String) + separator + fileName + "=" + appId
    }

    /**
     * Needs a kind 12 instance. The whole lookup and any creation run under the buffer Token, so
     * two callers with the same key get one instance. An existing instance of the requested class
     * is reused, and is re-attached to saved state when the factory is a SavedStateFactory with a
     * lifecycle.
     */
    fun allocateInstance(viewModelClass: KClass<*>, key: String): StoredInstance {
        var instance: StoredInstance?
        synchronized(buffer as Token) {
            instance = (source as ContextSource).map.get(key) as StoredInstance?
            if (viewModelClass.isInstance(instance)) {
                val factory = store as InstanceFactory
                if (factory is SavedStateFactory) {
                    val current = instance!!
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        StateAttacher.attach(current, factory.registry!!, lifecycle)
                    }
                }
            } else {
                // Any other instance under the key, or none, leads to creation with a copy of the
                // extras that also carries the key.
                val extras = MutableExtras(queue as Extras)
                extras.map.put(ExtrasKeys.KEY, key)
                val factory = store as InstanceFactory
                // older factories only implement the class-based variants
                instance = try {
                    factory.create(viewModelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createFromClass(ClassMapping.javaClassOf(viewModelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.createPlain(ClassMapping.javaClassOf(viewModelClass))
                    }
                }
                // The new instance replaces the previous one in the map, and the replaced instance
                // is cleared.
                val previous = (source as ContextSource).map.put(key, instance!!) as StoredInstance?
                previous?.clear()
            }
        }
        return instance!!
    }

    companion object {
        @JvmField
        val DEFAULT_KEY: Token = Token(12.toByte())

        /**
         * Ignores a handler that the queue reader's add rejects. An accepted handler goes to the
         * front of the registry's list and is bound to e before refresh runs. A handler already
         * bound to a dispatcher goes to Failures.raise instead.
         */
        @JvmStatic
        fun register(e: CallDispatcher, t: HandlerEntry) {
            if ((e.queue as CollectionReader).add(t)) {
                val registry = e.store as HandlerRegistry
                if (t.dispatcher == null) {
                    registry.handlers.addFirst(t)
                    t.dispatcher = e
                    registry.refresh()
                    return
                }
                Failures.raise("Handler '", t, "' is already registered with a dispatcher")
            }
        }

        @JvmStatic
        fun finishCall(
            rz: CallDispatcher,
            le: LicenceItem?,
            oe: SyncCall?,
            le1: LicenceItem?,
            defaults: Int
        ) {
            // each set bit of defaults drops the matching call argument
            var enqueued = le
            var finishedSync = oe
            var finishedAsync = le1
            // For example, defaults 5 (bits 1 and 4) clears enqueued and finishedAsync and keeps
            // finishedSync.
            if ((defaults and 1) != 0) {
                enqueued = null
            }
            if ((defaults and 2) != 0) {
                finishedSync = null
            }
            if ((defaults and 4) != 0) {
                finishedAsync = null
            }

            // The shutdown state is read once, before taking the lock, and that same value decides
            // both promotion and rejection below.
            val shutdown = rz.executorService().isShutdown
            val promoted = synchronized(rz) {
                // A finished sync call must still be in the running sync deque; otherwise this
                // throws.
                if (finishedSync != null && !(rz.buffer as ArrayDeque<Any?>).remove(finishedSync)) {
                    throw IllegalStateException("Call wasn't in-flight!")
                }
                if (finishedAsync != null) {
                    // The per-key count drops before the removal check, so the count is lowered
                    // even when the check then throws.
                    finishedAsync.callsPerKey().decrementAndGet()
                    if (!(rz.queue as ArrayDeque<Any?>).remove(finishedAsync)) {
                        throw IllegalStateException("Call wasn't in-flight!")
                    }
                }
                if (enqueued != null) {
                    (rz.store as ArrayDeque<LicenceItem>).add(enqueued)
                    // Because enqueued is already at the tail of the ready deque, this finds a
                    // running or earlier ready call with the same key, or enqueued itself when
                    // there is none.
                    val existing = rz.fetchReference(enqueued.key())
                    if (existing != null) {
                        enqueued.reuseCounterFrom(existing)
                    }
                }
                if ((finishedSync != null || finishedAsync != null) &&
                    (shutdown || (rz.queue as ArrayDeque<*>).isEmpty())
                ) {
                    (rz.buffer as ArrayDeque<*>).isEmpty()
                }

                // Ready calls are promoted in order until 64 calls are running, and calls whose
                // key already has 5 running are skipped. For example, with 63 calls running, at
                // most one is promoted. A promoted call leaves ready, joins running and raises its
                // key count.
                if (!shutdown) {
                    val list = ArrayList<LicenceItem>()
                    val iterator = (rz.store as ArrayDeque<LicenceItem>).iterator()
                    while (iterator.hasNext()) {
                        val call = iterator.next()
                        if ((rz.queue as ArrayDeque<*>).size >= 64) {
                            break
                        }
                        if (call.callsPerKey().get() < 5) {
                            iterator.remove()
                            call.callsPerKey().incrementAndGet()
                            list.add(call)
                            (rz.queue as ArrayDeque<LicenceItem>).add(call)
                        }
                    }
                    ContextHolder(list, 23.toByte())
                } else {
                    // On shutdown, the whole ready deque is drained so that every waiting call is
                    // rejected.
                    val list = (rz.store as ArrayDeque<LicenceItem>).toList()
                    (rz.store as ArrayDeque<*>).clear()
                    ContextHolder(list, 23.toByte())
                }
            }

            val calls = promoted.value as List<LicenceItem>
            val size = calls.size
            var notPromoted = true
            // Runs outside the lock. Each promoted call other than enqueued gets onLeftQueue, then
            // it is executed, or rejected after shutdown.
            for (index in 0 until size) {
                val call = calls[index]
                if (call === enqueued) {
                    notPromoted = false
                } else {
                    call.call().listener.onLeftQueue(call.call(), rz)
                }
                if (shutdown) {
                    LicenceItem.rejectOnShutdown(call)
                } else {
                    call.executeOn(rz.executorService())
                }
            }
            // onQueued fires only when enqueued stayed in the ready deque. After shutdown,
            // enqueued is among the drained calls, so it does not fire.
            if (notPromoted && enqueued != null) {
                enqueued.call().listener.onQueued(enqueued.call(), rz)
            }
        }

        @JvmStatic
        suspend fun updateTracks(
            idProvider: IdProvider,
            rz: CallDispatcher,
            current: String?,
            languages: List<*>,
            pending: PendingWork,
            selected: Boolean
        ): Any {
            val id = try {
                idProvider.provideId() as Long?
            } catch (e: IOException) {
                return ResultFailed
            } ?: return ResultFailed

            // Needs a kind 9 instance. A missing id or cache entry, or a TaskFailure from either
            // runner call, gives ResultFailed.
            val entry = (rz.source as DaoHolder).find(id) as CacheEntry3? ?: return ResultFailed

            val account = try {
                val runner = rz.store as WeakRef
                runner.run(RunnerTask(rz, entry, 13.toByte())) as Account
            } catch (e: TaskFailure) {
                return ResultFailed
            }
            // ResultUnchanged is returned when current equals the account content, and in that
            // case nothing is written.
            if (current == account.content()) {
                return ResultUnchanged
            }
            val matched = TrackMatcher.match(TrackParser.parse(account.content()).names(), languages, entry.trackHints)

            val bytes: ByteArray?
            if (current == null) {
                bytes = null
            } else {
                bytes = try {
                    val runner = rz.store as WeakRef
                    runner.run(RunnerTask(runner, current, 9.toByte())) as ByteArray?
                } catch (e: TaskFailure) {
                    return ResultFailed
                }
            }

            // Waits for the pending work before the write, so the record update follows it.
            pending.await()
            DbTransactions.perform(
                (rz.source as DaoHolder).database,
                false,
                true,
                RecordUpdate(bytes, selected, matched, id)
            )
            return ResultSaved
        }
    }
}
