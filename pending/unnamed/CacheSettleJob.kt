package unnamed

import java.io.File
import java.io.IOException

// kind 0 and 1 settle an import through the controller's gateway; any other kind opens an episode
class CacheSettleJob private constructor(
    private val kind: Byte,
    private var pending: Any?,
    private val owner: Any,
    private val entry: Any,
    private val expectedSize: Long,
) {
    constructor(owner: ImportController, entry: LabeledText, expectedSize: Long, kind: Byte) :
        this(kind, null, owner, entry, expectedSize)

    constructor(viewModel: EpisodePlayerViewModel, key: CacheKey, episode: SeriesEpisodeItem, expectedSize: Long) :
        this(2, viewModel, key, episode, expectedSize)

    suspend operator fun invoke(): Any? = when (kind) {
        0.toByte() -> settleReplace()
        1.toByte() -> settleFirst()
        else -> settleUi()
    }

    private suspend fun settleReplace(): RemoteRecord {
        val controller = owner as ImportController
        val oldest = controller.gateway.getOldestTimestamp()
        val longValue = (controller.gateway.syncItem(entry as LabeledText, true) as Number).toLong()
        val marker = controller.listener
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
                    FileIo.writeTextUtf8(tmp, text)
                    // If the rename fails, the marker is written directly and the temp file is
                    // dropped. Either way the marker ends up holding the same text.
                    if (!tmp.renameTo(marker.file())) {
                        FileIo.writeTextUtf8(marker.file(), text)
                        tmp.delete()
                    }
                } catch (e: IOException) {
                    // Write failures are only logged, and the record is still returned.
                    MarkerFile.log("marker write failed: " + e.javaClass.simpleName)
                } catch (e: SecurityException) {
                    MarkerFile.log("marker write failed: " + e.javaClass.simpleName)
                }
            }
        }
        return RemoteRecord(oldest, longValue, expectedSize, longValue)
    }

    private suspend fun settleFirst(): RemoteRecord? {
        val controller = owner as ImportController
        val gateway = controller.gateway
        val items = gateway.fetchItems()
        // The item is synced only when some fetched item has a key. Otherwise the record is synced
        // and null is returned.
        return if (items.any { it.key != null }) {
            val oldest = gateway.getOldestTimestamp()
            synchronized(controller.lock) {
                // In this path expectedSize is compared against the current import's id. The
                // callback is set only if that import is still current.
                if (controller.currentImport?.id == expectedSize) {
                    controller.sourceChanged = true
                    controller.pendingCallback = PendingSettle(controller, entry as LabeledText, 1)
                }
            }
            val longValue = (gateway.syncItem(entry as LabeledText, false) as Number).toLong()
            RemoteRecord(oldest, longValue, null, longValue)
        } else {
            gateway.syncRecord(entry as LabeledText)
            null
        }
    }

    private suspend fun settleUi() {
        val vm = pending as EpisodePlayerViewModel
        val key = owner as CacheKey
        val episode = entry as SeriesEpisodeItem
        vm.playbackDelegate.await()
        // An empty store clears the open state instead of opening an episode.
        if (vm.playbackDelegate.vodStore.isEmpty()) {
            vm.playbackDelegate.requestClearOpenState()
            return
        }
        val prepared = vm.prepareQueue(key, episode)
        val resumePositionMs = prepared?.takeIf { it.hasPosition() }?.positionMs ?: 0L
        // The episode's own endTime takes precedence over the prepared lineIndex.
        val lineIndex = episode.endTime ?: prepared?.lineIndex
        vm.playbackDelegate.openEpisode(
            episodeId = episode.key,
            resumePositionMs = resumePositionMs,
            lineIndex = lineIndex,
            lineTitle = episode.title?.takeIf { !it.isBlank() } ?: key.fallbackTitle,
            useLegacyNextEpisodeFallback = true,
            sourceFailover = BatchFetchLambda(vm, expectedSize, episode.candidates, null, 2),
        )
    }
}
