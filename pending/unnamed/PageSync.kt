package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class PageSync(val store: CacheStore2, val server: ApiClient, val client: CacheHolder) {
    val mutex = Mutex()
    val done = AtomicBoolean(false)

    suspend fun fetchRemoteId(): ByteArray? {
        val oldest: Long = try {
            client.getOldestTimestamp()
        } catch (_: IOException) {
            null
        } ?: return null
        return fetchBytes(oldest)
    }

    suspend fun readLatestId(): ByteArray? {
        val latest = client.getLatestTimestamp() ?: return null
        return fetchBytes(latest)
    }

    suspend fun readEntry(key: String): PageSetting1? {
        syncPages()
        val id = readLatestId() ?: return null
        val track = Coroutines.runOnContext(store.context, true, false, WriteBlock(id, key, 6)) as LiveTrackPick?
        return track?.let(AbstractTypeHolder::toSettings)
    }

    suspend fun storePage(key: String, track: TrackEntry, benefit: Boolean, timestamp: Long) {
        if (benefit || !isSafeKey(key)) {
            return
        }
        val normalized = AbstractTypeHolder.stripNonAlphanumeric(track.label)
        // A label with no alphanumeric characters is not stored.
        if (normalized.isEmpty()) {
            return
        }
        // The import runs first so stored pages are read after any pending entries are merged.
        syncPages()
        val id = fetchRemoteId() ?: return
        val record = Coroutines.runOnContext(store.context, true, false, WriteBlock(id, key, 6)) as LiveTrackPick?
        // Keeps the signature of an already stored record
        val entry = LiveTrackPick(id, key, normalized, track.index.coerceAtLeast(0), record?.signature, timestamp.coerceAtLeast(0L))
        store.saveRecord(entry)
    }

    suspend fun storePageFromBody(key: String, benefit: CaptionSetting, bitrate: Boolean, timestamp: Long) {
        if (bitrate || !isSafeKey(key)) {
            return
        }
        val signature = AbstractTypeHolder.describeCaptionSetting(benefit) ?: return
        syncPages()
        val id = fetchRemoteId() ?: return
        val record = Coroutines.runOnContext(store.context, true, false, WriteBlock(id, key, 6)) as LiveTrackPick?
        // Keeps the label and index of an already stored record
        val entry = LiveTrackPick(id, key, record?.label, record?.index ?: 0, signature, timestamp.coerceAtLeast(0L))
        this.store.saveRecord(entry)
    }

    // Imports pending server entries once; a failed timestamp lookup leaves it to be retried later
    suspend fun syncPages() {
        // Fast path without taking the lock; the check is repeated under the mutex so concurrent
        // callers import only once.
        if (this.done.get()) {
            return
        }
        this.mutex.withLock {
            if (this.done.get()) {
                return
            }
            val text: String? = server.getTitle()
            // A null or blank title counts as nothing to import and marks the sync finished.
            if (text.isNullOrBlank()) {
                this.done.set(true)
                return
            }
            val entries = parseTextTracks(text)
            // With nothing parsed, pending server work is still flushed before marking done.
            if (entries.isEmpty()) {
                this.server.syncPending()
                this.done.set(true)
                return
            }
            val remoteTimestamp: Long = try {
                client.getOldestTimestamp()
            } catch (_: IOException) {
                null
            } ?: return
            val remoteBytes = this.fetchBytes(remoteTimestamp)
            val update = entries.entries.mapNotNull { (key, value) ->
                AbstractTypeHolder.toRecord(remoteBytes, key, value)
            }
            // The store is written only when at least one entry converted; syncPending runs either
            // way.
            if (update.isNotEmpty()) {
                Coroutines.runOnContext(this.store.context, false, true, SwitchFunction2(store, update, 11))
                Coroutines.runOnContext(this.store.context, false, true, StatusBlock(200, remoteBytes))
            }
            server.syncPending()
            this.done.set(true)
        }
    }

    /**
     * On ResolveException, falls back to the client source, and a null result becomes
     * EmptyBytes2.EMPTY, so this never returns null.
     */
    suspend fun fetchBytes(timestamp: Long): ByteArray {
        val hash = try {
            this.client.loadBytes(timestamp)
        } catch (_: ResolveException) {
            this.client.source.readBytes(timestamp)
        }
        return hash ?: EmptyBytes2.EMPTY
    }
}
