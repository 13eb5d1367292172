/*
 * The class packs several unrelated roles into one object, and which role an instance plays
 * depends on its constructor. The five untyped fields base, primary, secondary, store and extra
 * can hold HTTP request-builder state, a frame-awaiter registry, HTTP clients, a source resolver's
 * collaborators, a key/value state map with observers, or per-paragraph text intrinsics. Each
 * method casts those fields back to the types it expects, so it works only on an instance whose
 * fields were filled to match, and otherwise fails on a cast. The database loaders take an owner
 * id, and their "Current" variants fetch that id from the SessionStore in primary, returning an
 * empty list when there is none. For playback, buildMediaItem builds a tagged PlaybackItem, and
 * createMediaSource picks a source factory from the stream's format.
 */
package unnamed

import android.net.Uri
import androidx.media3.common.MediaItem as PlaybackItem
import androidx.media3.common.util.Util as MediaUris
import androidx.media3.exoplayer.source.MediaSource as PlayableSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.norverio.core.data.db.NorverioDatabase
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger as AtomicCounter
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.reflect.KProperty0
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex as LockHandle
import okhttp3.Headers.Builder as HeadersBuilder
import okhttp3.HttpUrl as ParsedUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient as HttpClient
import okhttp3.RequestBody as HttpBody
import okhttp3.internal.http.HttpMethod as HttpMethods

class ChannelRepository3 : Component {
    /**
     * The awaiter registry uses this as the lock for every synchronized block. The other
     * constructors put their settings, options, loader, copied state map or styled text here, and
     * the kind-9 request setup leaves it null.
     */
    @JvmField
    var base: Any? = null

    /**
     * Holds the header builder, the awaiter counter, the HLS playlist options, an AtomicLong, the
     * second handler, an observer map or the min-width lazy, depending on the constructor. sync
     * reads it as a CoroutineContext.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Holds the pending awaiter list, the SourceOptions, the redirect-following HTTP client, the
     * SourceSettings, an observer map, the max-width lazy, or the request body stored by method.
     */
    @JvmField
    var store: Any? = null

    /**
     * Holds the spare awaiter list, the lazy supplier property, the client without redirects, the
     * SourceMonitor, the StateProvider or the per-paragraph intrinsics list. loadWeights,
     * loadSourceLines and recordVisit read it as a CoroutineContext.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Holds the HTTP method, a stored failure for the awaiter registry, the PlayerPreferences, the
     * listener, the first handler, an empty map or the placeholder list. The session loaders read
     * it as a SessionStore, and syncOnce reads it as a CompletionSignal.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Kind 9 sets up request defaults: a GET method, an empty header builder and an empty map.
     * Every other byte value sets up the frame-awaiter registry, with a lock object, a packed
     * counter starting at 0 and two awaiter lists that sendFrame swaps.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            9 -> {
                extra = emptyMap<Any, Any>()
                primary = "GET"
                secondary = HeadersBuilder()
            }
            else -> {
                base = Any()
                secondary = AtomicCounter(0)
                store = AwaiterList()
                extra = AwaiterList()
            }
        }
    }

    /**
     * Stores the media-source collaborators that createMediaSource casts back. The lazy defers the
     * supplier's work until the property is first read and caches the result after that.
     */
    constructor(
        settings: DataSourceSettings,
        preferences: PlayerPreferences,
        playlistOptions: HlsPlaylistOptions,
        supplier: ValueSupplier?,
        options: SourceOptions
    ) {
        base = settings
        primary = preferences
        secondary = playlistOptions
        store = options
        // A null supplier leaves extra null, which createMediaSource passes on as the property.
        extra = if (supplier != null) lazy(SupplierLambda(supplier, 7))::value else null
    }

    /**
     * options and the listener are kept for later requests. store gets the client that
     * openConnection builds on, and the AtomicLong starts at 0.
     */
    constructor(holder: HttpClientHolder, options: RequestOptions, listener: Function1<*, *>) {
        base = options
        primary = listener
        secondary = AtomicLong()
        // Both clients derive from the client held by holder and carry UserAgentInterceptor. extra
        // differs only in following no redirects, neither plain nor TLS ones.
        val builder = (holder.client.value as HttpClient).newBuilder()
        builder.addInterceptor(UserAgentInterceptor(this, 1))
        val client = builder.build()
        store = client
        val redirectBuilder = client.newBuilder()
        redirectBuilder.followRedirects(false)
        redirectBuilder.followSslRedirects(false)
        extra = redirectBuilder.build()
    }

    constructor(
        loader: SourceLoader,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        settings: SourceSettings,
        monitor: SourceMonitor
    ) {
        base = loader
        primary = firstHandler
        secondary = secondHandler
        store = settings
        extra = monitor
    }

    /**
     * The initial state is copied into a new map, so later set calls never write into the caller's
     * map. secondary and store start as empty per-key observer maps that set pushes new values
     * into.
     */
    constructor(initialState: Map<String, Any?>) {
        base = LinkedHashMap(initialState)
        primary = LinkedHashMap<String, Any?>()
        secondary = LinkedHashMap<String, Any?>()
        store = LinkedHashMap<String, Any?>()
        extra = StateProvider(this, 2)
    }

    /**
     * Splits the styled text into paragraph ranges and builds one SingleParagraphIntrinsics per
     * range into extra. The width lazies use NONE mode, so each is computed at most once, on first
     * read, without synchronization.
     */
    constructor(
        text: StyledText,
        style: TextStyleSpec,
        placeholders: List<*>,
        density: DensityInfo,
        fontResolver: FontResolver,
        applyCompat: Boolean
    ) {
        base = text
        primary = placeholders
        secondary = lazy(LazyThreadSafetyMode.NONE, IntrinsicWidthLambda(this, 0))
        store = lazy(LazyThreadSafetyMode.NONE, IntrinsicWidthLambda(this, 1))
        val paragraphStyle = style.paragraphStyle
        val styles = text.paragraphStyles
        val source = text.text
        // Paragraph styles are sorted with RangeOrder before the stack walk. A text with no
        // paragraph styles falls straight through to the tail handling below.
        val sorted: List<StyleRange> = if (styles != null) styles.sortedWith(RangeOrder(7)) else emptyList()
        // Flattens nested paragraph styles into consecutive, non-overlapping ranges
        val normalized = ArrayList<StyleRange>()
        // The stack holds the ranges open at the current position, with the innermost on top; last
        // is the offset up to which output has been emitted. Example with default style P, text
        // length 10, A=[0,10) and B=[2,5): the walk emits [0,2) as P+A, [2,5) as P+A+B and [5,10)
        // as P+A.
        val stack = ArrayDeque<StyleRange>()
        var last = 0
        for (index in 0 until sorted.size) {
            val range = sorted[index]
            // Each range's style is merged over the default paragraph style before use, so every
            // emitted style already includes the defaults.
            val current = range.copy(item = paragraphStyle.merge(range.item as ParagraphStyleSpec))
            val item = current.item
            val end = current.end
            val start = current.start
            // This loop emits everything between last and the new range's start. A gap with
            // nothing open gets the default style. If the new range starts inside the top range,
            // the gap takes the top's style. Otherwise the top is closed at its end, and every
            // range ending at that same offset is popped.
            while (last < start) {
                if (stack.isEmpty()) {
                    normalized.add(StyleRange(last, start, paragraphStyle))
                    last = start
                    break
                }
                val top = stack.last()
                val topEnd = top.end
                val topItem = top.item
                if (start < topEnd) {
                    normalized.add(StyleRange(last, start, topItem))
                    last = start
                    continue
                }
                normalized.add(StyleRange(last, topEnd, topItem))
                last = top.end
                while (!stack.isEmpty() && last == stack.last().end) {
                    stack.removeLast()
                }
            }
            val top = stack.lastOrNull()
            if (top != null) {
                val topEnd = top.end
                val topItem = top.item
                val topStart = top.start
                // A range with exactly the same bounds as the top replaces it with a merged style,
                // so duplicates do not produce nested entries.
                if (topStart == start && topEnd == end) {
                    stack.removeLast()
                    val merged = (topItem as ParagraphStyleSpec).merge(item as ParagraphStyleSpec)
                    stack.addLast(StyleRange(start, end, merged))
                } else if (topStart == topEnd) {
                    normalized.add(StyleRange(topStart, topEnd, topItem))
                    stack.removeLast()
                    stack.addLast(StyleRange(start, end, item))
                } else {
                    // A range that starts inside the top but ends after it is a partial overlap,
                    // which is reported through TextChecks.fail. Properly nested ranges are pushed
                    // with the enclosing style merged underneath.
                    if (topEnd < end) {
                        TextChecks.fail()
                    }
                    val merged = (topItem as ParagraphStyleSpec).merge(item as ParagraphStyleSpec)
                    stack.addLast(StyleRange(start, end, merged))
                }
            } else {
                stack.addLast(StyleRange(start, end, item))
            }
        }
        // Drains the ranges still open after the last style, closing each at its end and popping
        // every range that ends at the same offset.
        while (last <= source.length && !stack.isEmpty()) {
            val top = stack.last()
            val end = top.end
            normalized.add(StyleRange(last, end, top.item))
            while (!stack.isEmpty() && end == stack.last().end) {
                stack.removeLast()
            }
            last = end
        }
        // Any text after the last styled range gets the default style.
        if (last < source.length) {
            normalized.add(StyleRange(last, source.length, paragraphStyle))
        }
        // Empty text with no styles still yields one empty paragraph, so the intrinsics list is
        // never empty.
        if (normalized.isEmpty()) {
            normalized.add(StyleRange(0, 0, paragraphStyle))
        }
        val infoList = ArrayList<IntrinsicsInfo>(normalized.size)
        for (index in 0 until normalized.size) {
            val range = normalized[index]
            val start = range.start
            val end = range.end
            val paragraphText = if (start != end) source.substring(start, end) else ""
            // Annotations are limited to those within this paragraph's range, and a null result is
            // treated as none.
            val annotations = TextRanges.annotationsInRange(text, start, end, AnnotationFilter(5)) ?: emptyList()
            val paragraphSource = StyledText(paragraphText, annotations)
            var rangeStyle = range.item as ParagraphStyleSpec
            // A textDirection of 0 is replaced by the outer paragraph style's direction before
            // merging.
            if (rangeStyle.textDirection == 0) {
                rangeStyle = ParagraphStyleSpec(
                    rangeStyle.textAlign,
                    paragraphStyle.textDirection,
                    rangeStyle.lineHeight,
                    rangeStyle.textIndent,
                    rangeStyle.platformStyle,
                    rangeStyle.lineHeightStyle,
                    rangeStyle.lineBreak,
                    rangeStyle.hyphens,
                    rangeStyle.textMotion
                )
            }
            val paragraphTextStyle = TextStyleSpec(style.spanStyle, paragraphStyle.merge(rangeStyle))
            val spanAnnotations = paragraphSource.annotations ?: emptyList()
            val allPlaceholders = primary as List<*>
            val localPlaceholders = ArrayList<StyleRange>(allPlaceholders.size)
            for (placeholderIndex in 0 until allPlaceholders.size) {
                val placeholder = allPlaceholders[placeholderIndex] as StyleRange
                val placeholderStart = placeholder.start
                val placeholderEnd = placeholder.end
                // Placeholders that intersect this paragraph are rebased to paragraph-local
                // offsets. For example, a placeholder at [6,8) in the paragraph [5,10) becomes
                // [1,3). A placeholder that extends past either paragraph boundary throws.
                if (TextRanges.intersects(start, end, placeholderStart, placeholderEnd)) {
                    if (start > placeholderStart || placeholderEnd > end) {
                        throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                    }
                    localPlaceholders.add(
                        StyleRange(placeholderStart - start, placeholderEnd - start, placeholder.item)
                    )
                }
            }
            val intrinsics = SingleParagraphIntrinsics(
                paragraphText,
                paragraphTextStyle,
                spanAnnotations,
                localPlaceholders,
                fontResolver,
                density,
                applyCompat
            )
            infoList.add(IntrinsicsInfo(intrinsics, start, end))
        }
        // hasStaleResolvedFonts reads this list of intrinsics with their source offsets.
        extra = infoList
    }

    /**
     * Returns null when the session has no current id, and otherwise defers to loadOutcome.
     */
    suspend fun loadCurrentOutcome(): Outcome? {
        val id = (primary as SessionStore).currentId() ?: return null
        return loadOutcome(id)
    }

    /**
     * Stores the map that put returns, so this works whether TypedMap.put returns a new map or the
     * same one.
     */
    fun putInstance(clazz: Class<*>, value: Any?) {
        extra = (extra as TypedMap).put(clazz.kotlin, value)
    }

    fun addBinding(target: BindingTarget, type: KClass<*>) {
        (primary as ArrayList<Any?>).add(TypedBinding(target, type))
    }

    fun addEntry(source: BindingSource, type: KClass<*>) {
        (store as ArrayList<Any?>).add(TypedEntry(source, type, 10))
    }

    /**
     * The counter packs the awaiter count in bits 0 to 26 and a 4-bit generation in bits 27 to 30.
     * A failure recorded in primary cancels the new awaiter at once and returns the empty handle.
     * Otherwise the awaiter is queued, and only the caller that raises the count to 1 runs
     * onNewAwaiters.
     */
    fun registerAwaiter(awaiter: FrameAwaiter, onNewAwaiters: () -> Unit): CancelHandle {
        val generation = Ref.IntRef()
        generation.element = -1
        var isFirst = false
        synchronized(base!!) {
            val failure = primary as Throwable?
            if (failure != null) {
                awaiter.cancel(failure)
                return SharedHelpers.emptyHandle
            }
            val counter = secondary as AtomicCounter
            var current: Int
            var next: Int
            do {
                current = counter.get()
                next = current + 1
            } while (!counter.compareAndSet(current, next))
            // The low 27 bits count awaiters, the 4 bits above them hold the generation
            isFirst = (0x7ffffff and next) == 1
            generation.element = (next ushr 27) and 0xf
            (store as AwaiterList).add(awaiter)
        }
        // onNewAwaiters runs after the lock is released. If it throws, only the first failure is
        // kept in primary. All queued awaiters are then cancelled with it, the list is cleared,
        // and the count is reset to 0 while the generation moves forward.
        if (isFirst) {
            try {
                onNewAwaiters()
            } catch (e: Throwable) {
                synchronized(base!!) {
                    if (primary as Throwable? == null) {
                        primary = e
                        val awaiters = store as AwaiterList
                        val content = awaiters.content
                        val size = awaiters.size
                        for (index in 0 until size) {
                            (content[index] as FrameAwaiter).cancel(e)
                        }
                        (store as AwaiterList).clear()
                        // Example: 0x08000002 (generation 1, count 2) becomes 2 shl 27 =
                        // 0x10000000 (generation 2, count 0). Generation 15 wraps around to 0.
                        val counter = secondary as AtomicCounter
                        var current: Int
                        do {
                            current = counter.get()
                        } while (!counter.compareAndSet(current, ((((current ushr 27) and 0xf) + 1) and 0xf) shl 27))
                    }
                }
            }
        }
        // The removal action receives the generation captured at registration. Any later reset by
        // sendFrame or by a failure changes the counter's generation, so the two values then
        // differ.
        val removal = AwaiterRemoval(awaiter, this, generation, 0)
        val handle = OnceHandle()
        handle.action = removal
        handle.state = AtomicCounter(0)
        return handle
    }

    /**
     * Any positive count yields a weight of 24, while zero or negative counts give 0 and are left
     * out of the map. If no row qualifies, the shared NO_WEIGHTS instance is returned, and
     * recordVisit tests for it by identity.
     */
    suspend fun loadWeights(ownerId: Long): Function1<*, *> {
        val rows = withContext(extra as CoroutineContext, WeightQuery(this, ownerId, null, 5)) as List<WeightRow>
        if (!rows.isEmpty()) {
            val map = HashMap<Any?, Int>(rows.size)
            for (row in rows) {
                // Each count is scaled by 24 and capped at 24
                val weight = (row.count() * 24L).coerceIn(0L, 24L).toInt()
                if (weight > 0) {
                    map[row.key()] = weight
                }
            }
            if (!map.isEmpty()) {
                return WeightLookup(map, 7)
            }
        }
        return NO_WEIGHTS
    }

    /**
     * Mixed means the feature is enabled and the entries include both preferred and non-preferred
     * ones; only then is the demotion check run. Any exception from that check counts as not
     * demoted, because runQuietly returns null.
     */
    suspend fun resolveEntries(key: String): List<EntryOption> {
        val settings = store as SourceSettings
        val entries = (base as SourceLoader).loadEntries(key)
        val mixed = settings.isEnabled() &&
            entries.any { SourceRules.isPreferred(it) } &&
            entries.any { !SourceRules.isPreferred(it) }
        val demoted = if (mixed) {
            runQuietly(DemotionCheck(16, null, this, key)) == true
        } else {
            false
        }
        val ordered = SourceRules.order(entries, settings, demoted)
        if (ordered.isEmpty()) {
            return emptyList()
        }
        // ranks is built in the same order as ordered, so ranks[index] below refers to the same
        // entry. Only preferred entries in a mixed list are ranked: DEMOTED if demoted, FIRST if
        // not primary, otherwise NONE.
        val ranks = ordered.map { entry ->
            var rank = EntryRank.NONE
            if (mixed && SourceRules.isPreferred(entry)) {
                if (demoted) {
                    rank = EntryRank.DEMOTED
                } else if (!entry.isPrimary()) {
                    rank = EntryRank.FIRST
                }
            }
            rank
        }
        // A failed or null result load yields no options at all.
        val result = runQuietly(ResultLoader(this, null, 1)) as LoadResult? ?: return emptyList()
        val outcome = result.outcome
        if (outcome is SuccessOutcome) {
            val variants = StreamVariant.fromList(result.variants)
            // On success, each entry shares the same variant labels. Entries without a linked id
            // are dropped, and a missing position becomes -1.
            return ordered.mapIndexedNotNull { index, entry ->
                val linkedId = entry.linkedId()
                if (linkedId != null) {
                    EntryOption(
                        entry.position() ?: -1L,
                        variants.map { it.label() },
                        linkedId,
                        ranks[index],
                        entry.title(),
                        entry.isPrimary(),
                        EntryLoader(variants, key, outcome, linkedId, entry, null)
                    )
                } else {
                    null
                }
            }
        }
        // Any outcome other than success or failure throws.
        if (outcome !is FailureOutcome) {
            throw NoWhenBranchMatchedException()
        }
        // On failure, every entry is kept with a single null label and a FallbackLoader, but only
        // if a SourceConfig can be loaded. Without one, the result is empty.
        val config = runQuietly(ResultLoader(this, null, 0)) as SourceConfig?
        if (config != null) {
            return ordered.mapIndexed { index, entry ->
                EntryOption(
                    entry.position() ?: -1L,
                    listOf(null),
                    rank = ranks[index],
                    label = entry.title(),
                    isPrimary = entry.isPrimary(),
                    loader = FallbackLoader(this, key, entry, config, outcome, null, 4)
                )
            }
        }
        return emptyList()
    }

    suspend fun loadEntries(ownerId: Long): List<EntryItem> {
        val dao = (base as NorverioDatabase).entryDao()
        val items = ArrayList<EntryItem>()
        // The first page is requested with an empty cursor, and each following page uses the last
        // key of the previous page. A final page of exactly 2000 rows costs one more query, which
        // returns an empty page and ends the loop.
        var page = DbHelpers.performSuspending(dao.db, true, false, EntryPageQuery(ownerId, "", 8)) as List<EntryRow>
        while (true) {
            for (row in page) {
                items.add(EntryItem(row.key(), row.name(), row.group(), row.icon(), TagParser.parse(row.extras())))
            }
            // Rows are read in pages of 2000; a shorter page is the last one
            if (page.size < 2000) {
                return items
            }
            val cursor = page.last().key()
            page = DbHelpers.performSuspending(dao.db, true, false, EntryPageQuery(ownerId, cursor, 8)) as List<EntryRow>
        }
    }

    /**
     * An absent current id gives an empty list rather than null.
     */
    suspend fun loadCurrentEntries(): List<*> {
        val id = (primary as SessionStore).currentId()
        var list: List<*>? = null
        if (id != null) {
            list = loadEntries(id)
        }
        return list ?: emptyList<Any>()
    }

    suspend fun loadRecords(ownerId: Long): Any? {
        return DbHelpers.performSuspending(
            (base as NorverioDatabase).entryDao().db,
            true,
            false,
            RecordQuery(ownerId, 19)
        )
    }

    /**
     * A null query result is also turned into an empty list.
     */
    suspend fun loadCurrentRecords(): List<*> {
        val id = (primary as SessionStore).currentId()
        var list: List<*>? = null
        if (id != null) {
            list = loadRecords(id) as List<*>?
        }
        return list ?: emptyList<Any>()
    }

    /**
     * Runs SyncTask with the SyncState on the context held in secondary. syncOnce is the entry
     * point that prevents repeated runs.
     */
    suspend fun sync() {
        val state = extra as SyncState
        withContext(secondary as CoroutineContext, SyncTask(state, null, this, null))
    }

    /**
     * The host is parsed from the trimmed URL, and an unparsable or non-HTTP(S) URL leaves the
     * host null. Only when both the token and the host are non-blank is a per-call client built on
     * top of the redirect-following client. The url argument itself is passed to execute as given.
     */
    fun openConnection(url: String, token: String?, callback: ResponseCallback): Any? {
        var client = store as HttpClient
        val trimmed = url.trim()
        var host: String? = null
        var parsed: ParsedUrl? = null
        try {
            parsed = trimmed.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            // An unparsable URL leaves the host unset
        }
        if (parsed != null) {
            host = parsed.host
        }
        if (token != null && !token.isBlank() && host != null && !host.isBlank()) {
            val clientBuilder = client.newBuilder()
            clientBuilder.addInterceptor(UserAgentInterceptor(host, 0))
            client = clientBuilder.build()
        }
        return HttpRequests.execute(client, url, token, base as RequestOptions, ResponseCallbackAdapter(callback, 0))
    }

    /**
     * The lists are swapped before delivery. Awaiters registered from inside onFrame therefore go
     * into the other list and wait for the next frame, while the list being iterated stays
     * unchanged. The count resets to 0 and the generation advances, as in registerAwaiter's
     * failure path. The delivered list is cleared so it can serve as the spare for the next swap.
     */
    fun sendFrame(onFrame: (Any?) -> Any?) {
        synchronized(base!!) {
            val current = store as AwaiterList
            store = extra as AwaiterList
            extra = current
            val counter = secondary as AtomicCounter
            var value: Int
            do {
                value = counter.get()
            } while (!counter.compareAndSet(value, ((((value ushr 27) and 0xf) + 1) and 0xf) shl 27))
            val size = current.size
            for (index in 0 until size) {
                onFrame(current.get(index))
            }
            current.clear()
        }
    }

    /**
     * Returns true as soon as any paragraph reports stale resolved fonts, and false for none.
     */
    fun hasStaleResolvedFonts(): Boolean {
        val infoList = extra as ArrayList<*>
        val size = infoList.size
        for (index in 0 until size) {
            if ((infoList[index] as IntrinsicsInfo).intrinsics.hasStaleResolvedFonts()) {
                return true
            }
        }
        return false
    }

    /**
     * Reads the max-width lazy set up by the text constructor; the first call computes the value
     * and later calls reuse it.
     */
    fun maxIntrinsicWidth(): Float {
        return ((store as Lazy<*>).value as Number).toFloat()
    }

    fun minIntrinsicWidth(): Float {
        return ((secondary as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Setting a header replaces any existing values with the same name rather than appending
     * another.
     */
    fun header(name: String, value: String) {
        val headers = secondary as HeadersBuilder
        headers[name] = value
    }

    /**
     * Returns an empty list if the record is missing, if reading the config throws StoreException,
     * or if the text task yields null. For example, the text "a\n\n b\n" gives ["a", " b"]: blank
     * lines are removed, but kept lines are not trimmed.
     */
    suspend fun loadSourceLines(ownerId: Long): List<String> {
        val dao = (base as NorverioDatabase).sourceDao()
        val record = DbHelpers.performSuspending(dao.db, true, false, SourceQuery(ownerId, dao)) as SourceRecord?
            ?: return emptyList()
        val config = try {
            (primary as SessionStore).currentConfig() as SourceConfig?
        } catch (e: StoreException) {
            null
        }
        if (config == null) {
            return emptyList()
        }
        val text = withContext(extra as CoroutineContext, SourceTextTask(15, null, config, record)) as String?
        if (text != null) {
            return text.split('\n').filter { !it.isBlank() }
        }
        return emptyList()
    }

    suspend fun loadCurrentSourceLines(): List<*> {
        val id = (primary as SessionStore).currentId()
        var list: List<*>? = null
        if (id != null) {
            list = loadSourceLines(id)
        }
        return list ?: emptyList<Any>()
    }

    /**
     * A stream tag that is not a PlaybackTag is ignored, which leaves out the byte counter, the
     * transfer observer and the callback and sets the flag to false. For live streams, both the
     * progressive and the adaptive branches use the LIVE policy.
     */
    fun createMediaSource(stream: PlayableStream, item: PlaybackItem): PlayableSource {
        var progressivePolicy = LoadErrorPolicies.LIVE
        val localConfig = item.localConfiguration
        val tag = localConfig?.tag
        val playbackTag = tag as? PlaybackTag
        val dataSourceFactory = SharedHelpers.createDataSourceFactory(
            base as DataSourceSettings,
            stream,
            primary as PlayerPreferences,
            TagFunction(playbackTag, 1),
            playbackTag?.byteCounter(),
            extra as KProperty0<*>?,
            store as SourceOptions,
            playbackTag != null && playbackTag.isEnabled(),
            playbackTag?.transferObserver(),
            if (playbackTag != null) TagCallback(playbackTag, 5) else null
        )
        val adaptivePolicy = if (stream.isLive()) progressivePolicy else LoadErrorPolicies.ADAPTIVE
        if (!stream.isLive()) {
            progressivePolicy = LoadErrorPolicies.PROGRESSIVE
        }
        when (stream.format().ordinal) {
            0 -> {
                val extractors = ExtractorOptions()
                extractors.enableSeeking()
                extractors.setParserOptions(ParserDefaults.options)
                val factory = ProgressiveSourceFactory(dataSourceFactory, extractors)
                factory.setErrorPolicy(progressivePolicy)
                return factory.createMediaSource(item)
            }
            // The HLS branch uses the playlist options stored in secondary.
            1 -> {
                val factory = HlsMediaSource.Factory(dataSourceFactory)
                val extractorOptions = HlsExtractorOptions(65)
                extractorOptions.applyDefaults()
                factory.j(extractorOptions)
                factory.i()
                factory.l(secondary as HlsPlaylistOptions)
                factory.setLoadErrorHandlingPolicy(adaptivePolicy)
                return factory.createMediaSource(item)
            }
            // A format-2 stream whose URL does not look like a DASH manifest falls back to the
            // extractor-based factory.
            2 -> {
                // 0 is the content type inferred for DASH manifests
                if (MediaUris.inferContentType(Uri.parse(stream.url())) == 0) {
                    val factory = DashMediaSource.Factory(dataSourceFactory)
                    factory.setLoadErrorHandlingPolicy(adaptivePolicy)
                    return factory.createMediaSource(item)
                }
                val extractors = ExtractorOptions()
                extractors.enableSeeking()
                extractors.setParserOptions(ParserDefaults.options)
                val factory = FallbackSourceFactory(dataSourceFactory, extractors)
                factory.setErrorPolicy(progressivePolicy)
                return factory.createMediaSource(item)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * An empty method throws. A null body is rejected for methods that require one, such as POST.
     * A body is rejected when OkHttp does not permit one for the method, for example HEAD. Only a
     * valid pair is stored.
     */
    fun method(method: String, body: HttpBody?) {
        if (method.length > 0) {
            if (body == null) {
                if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
                    method == "QUERY" || method == "REPORT"
                ) {
                    throw IllegalArgumentException("method $method must have a request body.")
                }
            } else if (!HttpMethods.permitsRequestBody(method)) {
                throw IllegalArgumentException("method $method must not have a request body.")
            }
            primary = method
            store = body
            return
        }
        throw IllegalArgumentException("method.isEmpty() == true")
    }

    /**
     * When no weights exist, the visit is recorded directly as epoch milliseconds. Otherwise the
     * weighted task runs on the context in extra.
     */
    suspend fun recordVisit(time: Instant, id: Long) {
        val weights = loadWeights(id)
        if (weights === NO_WEIGHTS) {
            (store as TimeRecorder).record(time.toEpochMilli(), id)
        } else {
            withContext(extra as CoroutineContext, WeightedRecordTask(this, id, time, weights, null))
        }
    }

    /**
     * Cancellation is rethrown so that coroutine cancellation still propagates. Any other
     * Exception becomes null, while Errors are not caught.
     */
    suspend fun runQuietly(block: suspend () -> Any?): Any? {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checking before and after taking the lock means concurrent callers run sync only once. If
     * sync throws, the signal stays incomplete and the finally block releases the lock, so a later
     * call tries again.
     */
    suspend fun syncOnce() {
        val signal = primary as CompletionSignal
        if (signal.isCompleted()) {
            return
        }
        val lock = base as LockHandle
        lock.lock()
        try {
            if (!signal.isCompleted()) {
                sync()
                signal.complete(Unit)
            }
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * The new value is written to the state map first, then pushed to whichever of the two
     * observer maps holds an observer for the key. Keys without observers only update the map.
     */
    fun set(value: Any?, key: String) {
        (base as LinkedHashMap<String, Any?>)[key] = value
        val liveValue = (secondary as LinkedHashMap<String, Any?>)[key] as ObservableValue?
        if (liveValue != null) {
            (liveValue as ObservableValueImpl).setValue(value)
        }
        val flowValue = (store as LinkedHashMap<String, Any?>)[key] as ObservableValue?
        if (flowValue != null) {
            (flowValue as ObservableValueImpl).setValue(value)
        }
    }

    /**
     * A StoreException and a missing result both give null.
     */
    suspend fun loadOutcome(id: Long): Outcome? {
        return try {
            val result = (primary as SessionStore).loadResult(id) as LoadResult?
            result?.outcome
        } catch (e: StoreException) {
            null
        }
    }

    /**
     * Leaves every field null; nothing here sets them.
     */
    constructor()

    companion object {
        @JvmField
        val DEFAULTS = SharedDefaults()

        // recordVisit compares against this instance by identity to detect that no weights were
        // found.
        @JvmField
        val NO_WEIGHTS = EmptyLookup(8)

        // A null URL gives a null URI. Format 0 is tagged as MPEG-TS and format 1 as HLS. Format 2
        // leaves the MIME type unset, and createMediaSource chooses between DASH and the fallback
        // by the URI instead.
        @JvmStatic
        fun buildMediaItem(stream: PlayableStream, tag: PlaybackTag?): PlaybackItem {
            val mediaId = stream.mediaId()
            val url = stream.url()
            val uri = if (url == null) null else Uri.parse(url)
            val mimeType = when (stream.format().ordinal) {
                0 -> "video/mp2t"
                1 -> "application/x-mpegURL"
                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            // Clipping, live, DRM, metadata and request settings keep the builder's defaults.
            return PlaybackItem.Builder()
                .setMediaId(mediaId)
                .setUri(uri)
                .setMimeType(mimeType)
                .setTag(tag)
                .build()
        }
    }
}
