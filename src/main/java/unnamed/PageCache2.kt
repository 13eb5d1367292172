/*
 * Keeps an in-memory map of WarmVodSnapshot by positive key, decoded from one preferences string
 * in a DataStore, and uses a version counter so that a read overlapped by an invalidation is
 * discarded. refreshCache bumps version, counts itself in pendingLoads and drops the cache before
 * editing the store. getEntry and updateCommitted install a decoded map only when no load is
 * pending and the version has not moved since they began. saveEntries encodes the newest snapshots
 * into that string under a size cap.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first

class PageCache2(
    val scope: DataStore<Preferences>,
    val controller: () -> Unit,
) {
    @JvmField val lock = Any()
    /**
     * Bumped by every refreshCache call; readers compare it before and after their read to detect
     * an invalidation in between.
     */
    @JvmField val version = AtomicLong(0)

    @Volatile
    var cache: Map<Long, WarmVodSnapshot>? = null

    // Both fields below are only ever mutated under `lock`; committedVersion keeps a
    // slow refresh from clobbering a newer one.
    @JvmField var failures = 0L
    var committedVersion = 0L

    /**
     * Number of refreshCache calls in flight; while above zero, no path in this class installs a
     * new cache.
     */
    @JvmField var pendingLoads = 0

    suspend fun fetchPage(pageKey: Long, source: String, expected: Long?, block: Invokable) {
        // A caller holding an old version skips the fetch, e.g. expected 4 while version is
        // already 5.
        if (expected != null && version.get() != expected) return
        val base = SerializableLong()
        val myVersion = SerializableLong()
        val store = CursorUtils.runOn(scope, FetchPageBlock(pageKey, block, this, source, expected, base, myVersion))
        val candidate = base.value
        // Only a positive base value is offered to updateCommitted, which still refuses it if
        // version moved away from myVersion.
        if (candidate > 0L) updateCommitted(store, candidate, myVersion.value)
    }

    suspend fun refreshCache(load: (() -> Unit)?, block: Invokable) {
        synchronized(lock) {
            // Invalidate before editing: a read that sampled the old version, and any commit while
            // this load is pending, will be refused.
            version.incrementAndGet()
            pendingLoads++
            cache = null
        }
        val loaded = SerializableLong()
        val store = try {
            CursorUtils.runOn(scope, PageRefreshEdit(block, this, loaded, null))
        } catch (t: Throwable) {
            // Refund the load slot or every failed refresh leaves pendingLoads
            // incremented and updateCommitted() never commits again.
            synchronized(lock) { pendingLoads = (pendingLoads - 1).coerceAtLeast(0); failures++; cache = null }
            throw t
        }
        val snapshots = if (store != null) Codec.decode(
            store.get(PreferenceKeys.PAGE_STATES) as String?
        ) else null
        if (store != null) try {
            load?.invoke()
        } catch (t: Throwable) {
            synchronized(lock) { pendingLoads = (pendingLoads - 1).coerceAtLeast(0); failures++; cache = null }
            throw t
        }
        synchronized(lock) {
            pendingLoads = (pendingLoads - 1).coerceAtLeast(0)
            // No snapshots counts as a failure; a success commits only if this was the last
            // pending load, e.g. with two overlapping refreshes the first to finish sees
            // pendingLoads 1 and leaves the cache empty.
            if (snapshots == null) {
                failures++
                cache = null
            } else if (pendingLoads == 0 &&
                loaded.value == failures &&
                loaded.value > committedVersion
            ) {
                committedVersion = loaded.value
                cache = snapshots
            }
        }
    }

    suspend fun warmCache(load: () -> Unit, dispatcher: Invokable) {
        val base = SerializableLong()
        val myVersion = SerializableLong()
        val store = CursorUtils.runOn(scope, PageWarmEdit(dispatcher, this, base, myVersion, null))
        val candidate = base.value
        if (candidate > 0L) updateCommitted(store, candidate, myVersion.value)
        load()
    }

    suspend fun refreshKey(key: Long?, block: Invokable) {
        if (key != null && key <= 0L) return
        refreshCache(null, PageStateRewrite(key, block, this))
    }

    suspend fun getEntry(key: Long): WarmVodSnapshot? {
        if (key <= 0L) return null
        // Lock-free fast path: a committed map answers directly, including null for a missing key.
        cache?.let { return it[key] }
        val startVersion = SerializableLong().apply { value = -1L }
        val startFailures = SerializableLong()
        synchronized(lock) {
            cache?.let { return it[key] }
            // With a load pending, startVersion stays -1, so the value read below is returned as
            // null instead of cached.
            if (pendingLoads == 0) {
                startVersion.value = version.get()
                startFailures.value = failures
            }
        }
        return try {
            val source = scope.data
            val snapshots = Codec.decode(
                source.first().get(PreferenceKeys.PAGE_STATES) as String?
            )
            synchronized(lock) {
                cache?.let { return@synchronized it[key] }
                // Any change since the start, such as version 5 becoming 6 or a new failure, means
                // the read may be stale, so it returns null and caches nothing.
                if (startVersion.value < 0 || pendingLoads > 0 || version.get() != startVersion.value ||
                    failures != startFailures.value
                ) {
                    null
                } else {
                    cache = snapshots
                    snapshots[key]
                }
            }
        } catch (cause: IOException) {
            // On a read error the controller is notified and the cache dropped; other exceptions
            // propagate.
            controller.invoke()
            synchronized(lock) { cache = null }
            null
        }
    }

    // Commit a freshly-read snapshot as the cache, but only if nothing has
    // invalidated since the read began — otherwise this read is stale and
    // must not overwrite `cache`.
    fun updateCommitted(store: Preferences, candidate: Long, expected: Long) {
        val snapshots = Codec.decode(store.get(PreferenceKeys.PAGE_STATES) as String?)
        synchronized(lock) {
            // Example: committedVersion 3, candidate 4, no pending loads and version equal to
            // expected commits; candidate 3 or a moved version does nothing.
            if (candidate > committedVersion && pendingLoads == 0 &&
                version.get() == expected
            ) {
                committedVersion = candidate
                cache = snapshots
            }
        }
    }

    companion object {
        // Keep only the most recent snapshots (at most 10) whose JSON fits in
        // 4096 bytes; with nothing to keep the key is removed.
        @JvmStatic
        fun saveEntries(store: MutablePreferences, map: LinkedHashMap<Long, WarmVodSnapshot>) {
            val entries = ArrayList<Pair3<Long, WarmVodSnapshot>>()
            // Non-positive keys and snapshots Codec.isValid rejects are dropped, and the map's
            // insertion order is kept.
            map.forEach { (key, value) ->
                if (key > 0L && Codec.isValid(value)) entries.add(Pair3(key, value))
            }
            var json = ""
            if (entries.isNotEmpty()) {
                // With 12 entries keepFrom starts at 2; each oversized attempt drops the oldest
                // remaining entry and rebuilds.
                var keepFrom = (entries.size - 10).coerceAtLeast(0)
                while (keepFrom < entries.size) {
                    val recent = entries.subList(keepFrom, entries.size)
                    val builder = buildString {
                        append('{')
                        recent.forEachIndexed { index, pair ->
                            val key = pair.first
                            val snapshot = pair.second
                            if (index > 0) append(',')
                            append('"').append(key).append("\":{\"cc\":\"")
                                .append(snapshot.cacheKey).append('"')
                            // Null flags are omitted, true and false are written as 1 and 0, and
                            // empty tab lists are skipped.
                            snapshot.hasMovies?.let { append(",\"hm\":").append(if (it) '1' else '0') }
                            snapshot.hasSeries?.let { append(",\"hs\":").append(if (it) '1' else '0') }
                            if (snapshot.movieTabs.isNotEmpty()) {
                                append(",\"mt\":\"")
                                Codec.appendTabs(this, snapshot.movieTabs)
                                append('"')
                            }
                            if (snapshot.seriesTabs.isNotEmpty()) {
                                append(",\"st\":\"")
                                Codec.appendTabs(this, snapshot.seriesTabs)
                                append('"')
                            }
                            append('}')
                        }
                        append('}')
                    }
                    val candidate = builder
                    if (candidate.toByteArray(Charsets.UTF_8).size <= 4096) {
                        json = candidate
                        break
                    }
                    keepFrom++
                }
            }
            if (json.isEmpty()) store.remove(PreferenceKeys.PAGE_STATES)
            else store.set(PreferenceKeys.PAGE_STATES, json)
        }
    }
}
