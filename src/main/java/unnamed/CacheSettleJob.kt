package unnamed

import android.util.Log
import java.io.File
import java.io.IOException

// kind 0 and 1 settle an import through the controller's gateway (its SyncRepository); the episode kind
// (EpisodePlayerViewModel's) waits in pending/ CacheSettleJobEpisode.kt
class CacheSettleJob private constructor(
    private val kind: Byte,
    private var pending: Any?,
    private val owner: Any,
    private val entry: Any,
    private val expectedSize: Long,
) {
    constructor(owner: BatchSource, entry: LabeledText, expectedSize: Long, kind: Byte) :
        this(kind, null, owner, entry, expectedSize)

    suspend operator fun invoke(): RemoteRecord? = when (kind) {
        0.toByte() -> settleReplace()
        else -> settleFirst()
    }

    private suspend fun settleReplace(): RemoteRecord {
        val controller = owner as BatchSource
        val oldest = controller.repository.getOldestTimestamp()
        val longValue = controller.repository.syncItem(entry as LabeledText, true)
        val marker = controller.marker
        // A marker is written only when both sizes are positive and differ. For example, synced
        // 1200 against expected 1000 writes "1200:1000".
        if (marker != null && longValue > 0 && expectedSize > 0 && longValue != expectedSize) {
            // Writers share one fixed temp file name, so they are serialized on the marker's lock.
            synchronized(marker.lock) {
                try {
                    val text = "$longValue:$expectedSize"
                    marker.file().parentFile?.mkdirs()
                    // Write to a temporary file first, then move it over the marker
                    val tmp = File(marker.file().parentFile, "pending-replace-settle.tmp")
                    tmp.writeText(text)
                    // If the rename fails, the marker is written directly and the temp file is
                    // dropped. Either way the marker ends up holding the same text.
                    if (!tmp.renameTo(marker.file())) {
                        marker.file().writeText(text)
                        tmp.delete()
                    }
                } catch (e: IOException) {
                    // Write failures are only logged, and the record is still returned.
                    Log.w("ReplaceSettle", "marker write failed: " + e.javaClass.simpleName)
                } catch (e: SecurityException) {
                    Log.w("ReplaceSettle", "marker write failed: " + e.javaClass.simpleName)
                }
            }
        }
        return RemoteRecord(oldest, longValue, expectedSize, longValue)
    }

    private suspend fun settleFirst(): RemoteRecord? {
        val controller = owner as BatchSource
        val gateway = controller.repository
        val items = gateway.fetchItems()
        // The item is synced as a change only when some stored source has an imported catalogue
        // (its refresh time). Otherwise the record is synced and null is returned.
        return if (items.any { it.lastRefreshAt != null }) {
            val oldest = gateway.getOldestTimestamp()
            synchronized(controller.lock) {
                // In this path expectedSize is compared against the current import's id. The
                // callback is set only if that import is still current.
                if (controller.currentImport?.id == expectedSize) {
                    controller.sourceChanged = true
                    // The retry runs the same first import again.
                    controller.pendingCallback = Supplier2 { controller.startFirstImport(entry as LabeledText) }
                }
            }
            val longValue = gateway.syncItem(entry as LabeledText, false)
            RemoteRecord(oldest, longValue, null, longValue)
        } else {
            gateway.syncRecord(entry as LabeledText)
            null
        }
    }
}
