package unnamed

import androidx.room.withTransaction
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Move, un-move, restore and position actions for VOD items, plus the category key updates.
class VodActionJob {

    // Store an entry for the active source's fingerprint; skipped when there is none.
    suspend fun PlaybackStore.fetchAndStore(
        key: String,
        title: String,
        parentKey: String,
        progress: WatchProgress,
        timestamp: Long,
    ) {
        val fingerprint = sources.currentFingerprint() ?: return
        // NonCancellable lets the write finish even if the caller is cancelled after the
        // fingerprint was read.
        withContext(ioContext + NonCancellable) {
            writeEntry(fingerprint, key, title, parentKey, progress, timestamp)
        }
    }

    // Restore a moved item to its original place. With a snapshot, the active source
    // must still be the snapshot's source; otherwise the current source is used.
    suspend fun MediaTarget.restoreOriginal(
        snapshot: SourceSnapshot?,
        kind: LibraryKind,
        key: String,
    ): VodActionResult {
        // A snapshot taken under another source is refused rather than applied to the current one.
        if (snapshot != null) {
            val current = sources.currentSourceId()
            if (current == null || current != snapshot.sourceId) {
                clearPending()
                return VodActionResult.REFUSED
            }
        }
        val fingerprint = if (snapshot != null) {
            snapshot.fingerprint
        } else {
            sources.currentFingerprint() ?: run {
                clearPending()
                return VodActionResult.REFUSED
            }
        }
        val sourceId = if (snapshot != null) {
            snapshot.sourceId
        } else {
            sources.currentSourceId() ?: run {
                clearPending()
                return VodActionResult.REFUSED
            }
        }
        // Only the refusal paths clear pending state; NO_OP leaves it as it is.
        if (!database.moveDao().restoreOriginal(fingerprint, sourceId, kind.key, key)) {
            return VodActionResult.NO_OP
        }
        return applyOutcome(QuitOutcome.RESTORED_TO_ORIGINAL, sourceId, kind)
    }

    // Delete the stored play positions of an item and of every item in its group.
    suspend fun VodPositionStore.clearPositions(sourceId: Long, id: String) {
        // Without a fingerprint nothing is deleted or invalidated.
        val fingerprint = database.sourceDao().fingerprintOf(sourceId) ?: return
        val entry = database.vodDao().findByKey(sourceId, id)
        // The set removes duplicates, and id is kept even when no entry exists. Example: "a" in
        // group "g" with members "a" and "b" gives [a, g, b].
        val keys = buildSet {
            add(id)
            if (entry != null) {
                val groupKey = entry.groupKey
                add(groupKey)
                for (member in database.vodDao().findByGroup(sourceId, groupKey)) {
                    add(member.key)
                }
            }
        }.toList()
        invalidator?.invalidate(sourceId, ContentSection.MOVIES)
        database.playPositionDao().deleteByKeys(fingerprint, keys)
        invalidator?.invalidate(sourceId, ContentSection.MOVIES)
    }

    // Apply a parsed category key to an item of the active source.
    suspend fun Repository2.updateCategory(
        rawKey: String,
        itemId: Long,
        kind: LibraryKind,
        options: RenameOptions,
    ): RenameResult {
        // The key is parsed before the id is checked, so an invalid key wins over an invalid id.
        val key = when (val parsed = CategoryKeys.parse(rawKey)) {
            is InvalidKey -> return RenameInvalid()
            is ValidKey -> parsed.value
        }
        if (itemId <= 0L) return RenameFailure.INVALID_ID
        val source = activeSource() ?: return RenameFailure.NO_SOURCE
        val fingerprint = source.second
        val canonical = CategoryKeys.canonicalize(key)
        val result = database.withTransaction {
            applyRename(fingerprint, kind, itemId, key, options, canonical)
        }
        // Listeners are notified only after a successful, committed rename.
        if (result is RenameSuccess) {
            changes.trigger()
        }
        return result
    }

    // Rename a category key of the active source; false when either key is blank or invalid.
    suspend fun Repository2.lookupCategory(kind: LibraryKind, fromKey: String, toKey: String): Boolean {
        if (fromKey.isBlank() || toKey.isBlank() || !CategoryKeys.isValid(fromKey) || !CategoryKeys.isValid(toKey)) {
            return false
        }
        val source = activeSource() ?: return false
        val sourceId = source.first
        val fingerprint = source.second
        val renamed = renamer.database.withTransaction {
            renamer.renameKey(fingerprint, kind.key, renamer, fromKey, toKey, sourceId)
        }
        // Listeners and afterRename run only when the rename changed something.
        if (renamed) {
            changes.trigger()
            afterRename(sourceId, kind)
        }
        return renamed
    }

}
