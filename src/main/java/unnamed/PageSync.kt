/*
 * Stores per-key audio and caption picks as AudioTrackRow records tied to an id that fetchBytes
 * resolves from a timestamp. Every read and write first calls syncPages, which imports the
 * server's entries once, guarded by the mutex and the done flag. Writes look up the existing row
 * first, so saving audio keeps the caption signature and saving captions keeps the audio fields.
 * Reads resolve the id from the latest timestamp, while writes and the import use the oldest.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class PageSync(val store: CacheStore2, val server: ApiClient, val client: SyncRepository) : PrefsRepository {
    val mutex = Mutex()
    val done = AtomicBoolean(false)

    /**
     * A null oldest timestamp or an IOException gives null; otherwise the result is never null,
     * since fetchBytes never returns null.
     */
    suspend fun fetchRemoteId(): ByteArray? {
        val oldest: Long = try {
            client.getOldestTimestamp()
        } catch (_: IOException) {
            null
        } ?: return null
        return fetchBytes(oldest)
    }

    /**
     * Unlike fetchRemoteId, an exception from getLatestTimestamp propagates to the caller.
     */
    suspend fun readLatestId(): ByteArray? {
        val latest = client.getLatestTimestamp() ?: return null
        return fetchBytes(latest)
    }

    suspend fun readEntry(key: String): ChannelTrackPick? {
        syncPages()
        val id = readLatestId() ?: return null
        // A null row means no pick is stored for this key under the latest id.
        val track = Coroutines.runOnContext(store.context, true, false, ChannelQueryExecutor(id, key, 6)) as AudioTrackRow?
        return track?.let(ProgramUtils::toSettings)
    }

    suspend fun storePage(key: String, track: AudioOverride, benefit: Boolean, timestamp: Long) {
        if (benefit || !SyncSettingsCodec.isValidKey(key)) {
            return
        }
        // A null language becomes an empty string, and an empty normalized value skips the save.
        val normalized = ProgramUtils.stripNonAlphanumeric(track.language.orEmpty())
        if (normalized.isEmpty()) {
            return
        }
        syncPages()
        val id = fetchRemoteId() ?: return
        val record = Coroutines.runOnContext(store.context, true, false, ChannelQueryExecutor(id, key, 6)) as AudioTrackRow?
        // Keeps the signature of an already stored record
        val entry = AudioTrackRow(id, key, normalized, track.channels.coerceAtLeast(0), record?.subtitleTag, timestamp.coerceAtLeast(0L))
        // Channels and timestamp are clamped at zero, so -5 channels is stored as 0.
        store.saveRecord(entry)
    }

    suspend fun storePageFromBody(key: String, benefit: SubtitlePick, bitrate: Boolean, timestamp: Long) {
        if (bitrate || !SyncSettingsCodec.isValidKey(key)) {
            return
        }
        // Returns before syncing when the pick has no description.
        val signature = ProgramUtils.describeCaptionSetting(benefit) ?: return
        syncPages()
        val id = fetchRemoteId() ?: return
        val record = Coroutines.runOnContext(store.context, true, false, ChannelQueryExecutor(id, key, 6)) as AudioTrackRow?
        // Keeps the label and index of an already stored record
        val entry = AudioTrackRow(id, key, record?.audioTag, record?.audioChannels ?: 0, signature, timestamp.coerceAtLeast(0L))
        // Without an earlier row, the audio tag is null and the channel count is 0.
        this.store.saveRecord(entry)
    }

    /** [syncPages], under the name the settings export and restore call it by (their frame calls it so too). */
    override suspend fun sync() = syncPages()

    // Imports pending server entries once; a failed timestamp lookup leaves it to be retried later
    suspend fun syncPages() {
        // Skips the lock once the import has finished.
        if (this.done.get()) {
            return
        }
        this.mutex.withLock {
            // Checks again because another coroutine may have finished the import while this one
            // waited.
            if (this.done.get()) {
                return
            }
            val text: String? = server.getTitle()
            if (text.isNullOrBlank()) {
                // A blank title finishes the import without calling syncPending.
                this.done.set(true)
                return
            }
            val entries = parseTextTracks(text)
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
            // Entries for which toRecord returns null are dropped.
            val update = entries.entries.mapNotNull { (key, value) ->
                ProgramUtils.toRecord(remoteBytes, key, value)
            }
            if (update.isNotEmpty()) {
                Coroutines.runOnContext(this.store.context, false, true, { c: Any? -> update.forEach { store.insert(c, it) } })
                Coroutines.runOnContext(this.store.context, false, true, StatusBlock(200, remoteBytes))
            }
            // Runs whether or not any records were written.
            server.syncPending()
            this.done.set(true)
        }
    }

    /**
     * On ResolveException, falls back to the client source, and a null result becomes
     * ChannelRepository.EMPTY_BYTES, so this never returns null.
     */
    suspend fun fetchBytes(timestamp: Long): ByteArray {
        val hash = try {
            this.client.loadBytes(timestamp)
        } catch (_: ResolveException) {
            this.client.source.readBytes(timestamp)
        }
        return hash ?: ChannelRepository.EMPTY_BYTES
    }
}
