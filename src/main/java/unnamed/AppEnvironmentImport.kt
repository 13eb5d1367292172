/*
 * Applies an imported settings bundle to the active source. `applyImport` reads the current
 * source, fingerprint and stored version, then drops adult-related entries and builds track-pick
 * rows. It writes the version, runs the database transaction and calls `applyVodMoves`, which both
 * applies the imported VOD moves and clears stored ones the import does not keep.
 * `loadMatchingContentIds` refreshes the source and every source sharing its fingerprint, before
 * the transaction and again after it. If anything fails up to and including the transaction, the
 * old version is written back; the later steps have no such rollback.
 */
package unnamed

import androidx.room.withTransaction
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The settings-import half of the first commit's AppEnvironment, split off from it: applying an imported bundle and
 * its VOD moves, and the refresh of sources sharing a fingerprint. They read AppEnvironment's fields, as before.
 */
object AppEnvironmentImport {
    /**
     * Обновляет [sourceId] и все источники с тем же отпечатком [digest].
     */
    suspend fun AppEnvironment.loadMatchingContentIds(sourceId: Long?, digest: ByteArray?) {
        // Without both a source and a fingerprint nothing is refreshed.
        if (sourceId == null || digest == null) return
        // buildSet keeps insertion order, so the active source is refreshed first and is not
        // repeated when it also matches. Sources with a null id or fingerprint are skipped, and
        // contentEquals compares the bytes.
        val ids = buildSet {
            add(sourceId)
            for (source in DaoHolder(local as NorverioDatabase).loadRows() as List<SourceRecord>) {
                val id = source.id
                if (id != null) {
                    val hash = source.fp
                    if (hash != null && hash.contentEquals(digest)) add(id)
                }
            }
        }
        // Refreshes run one after another, so a throw stops the rest.
        for (id in ids) {
            (remote as ApiClient).refresh(id)
        }
    }

    /**
     * Применяет импортированные настройки, отбрасывая взрослые записи.
     * При ошибке возвращает прежнюю версию, если она была изменена.
     */
    suspend fun AppEnvironment.applyImport(bundle: ConfigBackup): ImportResult {
        // A null source makes the fingerprint and stored version null, versionChanged false and
        // the adult key set empty.
        val sourceId = (settings as Ledger).invoke()
        val digest = if (sourceId == null) null else (playlists as LookupHelper).invoke(sourceId)
        val storedVersion = if (sourceId == null) null else (films as FlushTask2).invoke()
        // For example, a stored 0 and an imported 60 give true, which triggers both the write
        // below and the restore on failure.
        val versionChanged = sourceId != null && storedVersion != bundle.epgOffsetMinutes
        val now = (clock as Defaults4).get()
        // Track picks and the transaction always get a key, but VOD track picks and VOD moves
        // below still need the real fingerprint.
        val importDigest = digest ?: ChannelRepository.EMPTY_BYTES
        val adultChannels: Set<String> = if (sourceId != null) loadAdultChannelKeys(sourceId) else emptySet()

        val pins = (bundle.pins as List<String>).filter { it !in adultChannels }
        val blocks = (bundle.blocks as List<String>).filter { it !in adultChannels }
        val hidden = (bundle.hidden as List<DeleteItem>).filter {
            !isAdultByType(sourceId, it.kind, it.value, adultChannels) && !AppEnvironment.isAdultCategoryKey(it.kind, it.value)
        }
        // An entry is dropped if the database flags it or if its tab key has an adult name.
        val vodHidden = (bundle.vodHidden as List<ConfigBackupVodHidden>).filter {
            !hasAdultFlag(sourceId, it.kind, it.label) && !AppEnvironment.isAdultTabKey(it.kind, it.label)
        }
        // The move's country is passed as the category and its category as the name. The trimmed
        // category is also tested by name alone.
        val moves = (bundle.moves as List<ConfigBackupMove>).filter { move ->
            move.name !in adultChannels &&
                !isAdultContent(sourceId, move.country, move.category) &&
                !ContentLabeler.isAdult(move.category.trim())
        }

        // The index runs over these filtered picks, so with now = 1000 the picks get 1000, 1001
        // and so on in bundle order. A pick skipped below still uses up its number.
        val allowedPicks = (bundle.trackPicks as List<BackupTrackPick>).filter { it.name !in adultChannels }
        val trackPicks = ArrayList<AudioTrackRow>(allowedPicks.size)
        allowedPicks.forEachIndexed { index, pick ->
            val language = pick.audio
            // A negative audio index is clamped to 0.
            val audio = if (language != null) AudioChoice(language, pick.index.coerceAtLeast(0)) else null
            val subtitleKey = pick.subs
            // These values are matched case-sensitively here, unlike the VOD branch below, which
            // ignores case for "off" and has no "cc608".
            val subtitle: SubtitleTag? = when {
                subtitleKey == null -> null
                subtitleKey == "off" -> SubtitleOff
                subtitleKey == "cc608" -> SubtitleCc608
                else -> SubtitleLanguage(subtitleKey)
            }
            // A pick with neither audio nor subtitle is dropped, and so is one for which the
            // mapper returns null.
            if (audio != null || subtitle != null) {
                val entity = TrackPickMapper.toEntity(
                    importDigest,
                    pick.name,
                    TrackPreference(audio, subtitle, now + index),
                )
                if (entity != null) trackPicks.add(entity)
            }
        }

        // vodTrackPicks is null, not empty, when there is no real fingerprint or the bundle has no
        // VOD picks. Blank keys are dropped before the Filter test, and distinctBy keeps the first
        // pick for each kind and key before the limit applies.
        val vodPickSource = bundle.vodTrackPicks as List<ConfigBackupVodTrackPick>?
        val vodTrackPicks: ArrayList<VodTrackPickEntity>? = if (digest != null && vodPickSource != null) {
            // Не больше 400 выборов дорожек, без взрослых версий и повторов.
            val picks = vodPickSource.asSequence()
                .filter { it.key.isNotBlank() }
                .filterNot(Filter(this@applyImport, sourceId, 6.toByte()) as (ConfigBackupVodTrackPick) -> Boolean)
                .distinctBy { it.kind to it.key }
                .take(400)
                .toList()
            val entities = ArrayList<VodTrackPickEntity>(picks.size)
            picks.forEachIndexed { index, pick ->
                val subtitleKey = pick.subsTrack?.trim()?.takeIf { it.isNotEmpty() }
                val subtitle = if (subtitleKey == null) {
                    null
                } else if (subtitleKey.equals("off", ignoreCase = true)) {
                    SubtitleOff
                } else {
                    SubtitleLanguage(subtitleKey)
                }
                // Timestamps are now + index over the kept picks, so they rise in bundle order.
                val entity = AppUtils.createConfig(
                    digest,
                    pick.kind.key,
                    pick.key,
                    pick.audioTrack,
                    subtitle,
                    now + index,
                )
                if (entity != null) entities.add(entity)
            }
            entities
        } else {
            null
        }

        // The version is written before the try block, which is why the failure path must write
        // the old value back.
        if (versionChanged) (series as CoroutineStepper).write(bundle.epgOffsetMinutes)

        // The prefs sync, the first refresh and the transaction sit inside the try, so a failure
        // in any of them, including cancellation, restores the version.
        val imported: ImportResult = try {
            (prefs as PrefsRepository?)?.sync()
            loadMatchingContentIds(sourceId, digest)
            (local as NorverioDatabase).withTransaction(
                ImportTransaction(
                    this, importDigest, pins, blocks, hidden, digest, vodHidden,
                    sourceId, moves, trackPicks, vodTrackPicks, now,
                ),
            )
        } catch (e: Throwable) {
            if (versionChanged) {
                try {
                    // NonCancellable lets the restore run even if the import was cancelled. A
                    // restore failure is attached to the original error, which is rethrown.
                    withContext(NonCancellable) { (series as CoroutineStepper).write(storedVersion) }
                } catch (restoreError: Throwable) {
                    e.addSuppressed(restoreError)
                }
            }
            throw e
        }

        val vodMoveSource = bundle.vodMoves as List<ConfigBackupVodMove>?
        var vodMoves = 0
        // VOD moves run only after the transaction has committed and outside the try block. They
        // need a source, a fingerprint, a handler and moves in the bundle; otherwise the count
        // stays 0.
        if (sourceId != null && digest != null) {
            val handler = usage as VodMoveHandler?
            if (handler != null && vodMoveSource != null) {
                vodMoves = applyVodMoves(handler, PinnedSnapshot(sourceId, digest), vodMoveSource)
            }
        }
        val result = imported.withVodMoves(vodMoves)
        // This second refresh comes after all writes, and refreshAll follows it.
        loadMatchingContentIds(sourceId, digest)
        (remote as ApiClient).refreshAll()
        // An unsupported or missing language is skipped.
        val language = bundle.appLanguage?.takeIf { getSupportedLanguages().contains(it) }
        if (language != null) (metadata as LanguageResolver).applyLanguage(language)

        (log as (String) -> Unit).invoke(
            "import pins=${imported.pins} blocks=${imported.blocks} hidden=${imported.hidden}" +
                " vodHidden=${imported.vodHidden} moves=${imported.moves}" +
                " trackPicks=${imported.trackPicks} vodMoves=$vodMoves" +
                " vodTrackPicks=${imported.vodTrackPicks}",
        )
        // The returned result carries the VOD move count; the log above takes its other counts
        // from `imported`.
        return result
    }

    /**
     * Переносит VOD-записи по импортированным перемещениям и снимает
     * перемещения, которых нет в импорте. Возвращает число применённых.
     */
    suspend fun AppEnvironment.applyVodMoves(handler: VodMoveHandler, scope: PinnedSnapshot, moves: List<ConfigBackupVodMove>): Int {
        // The ledger is read again later to decide whether a refused move's stored record may be
        // cleared.
        val currentSource = settings as Ledger
        // A move is kept only if its target does not start with "provider:", parses to a tab that
        // is not an AdultKey, and, for a genre tab, the genre supports the move's kind.
        val accepted = moves.filter { move ->
            val key = move.target
            // The tabs this build's VOD catalogue has (CategoryLookup): the first commit's library tabs (custom,
            // all, recent, favorites) have no file, so a move is kept for every tab a move may name (the adult
            // one never), as VodMoveHandler.processMove checks it.
            val tab: KeyProvider? = if (!key.startsWith("provider:")) {
                ContentAction.Move.parse(key)?.takeIf { found -> found !is AdultKey }
            } else {
                null
            }
            // A genre tab must also accept the move's content type.
            tab != null && (tab !is GenreKey || tab.genre.supports(move.kind))
        }

        val dao = (local as NorverioDatabase).vodMoveDao()
        // wanted is built from accepted moves only, so a stored move whose import entry was
        // filtered out gets cleared too.
        val wanted = HashSet<VodRef>()
        for (move in accepted) wanted.add(VodRef(move.kind, move.label))
        val existing = HashSet<VodRef>()
        // Stored moves are reconciled per media kind. For example, stored FILM:a and FILM:b with
        // only FILM:a wanted clears b and marks a as existing.
        for (kind in MediaKind.entries) {
            for (key in dao.queryMoveRecords(kind.key, scope.fileContent) as List<String>) {
                val ref = VodRef(kind, key)
                if (ref !in wanted) {
                    handler.clearMove(kind, key, scope)
                } else {
                    existing.add(ref)
                }
            }
        }

        var applied = 0
        for (move in accepted) {
            val ref = VodRef(move.kind, move.label)
            // Each move runs on the handler's dispatcher under NonCancellable, so a move that has
            // started finishes even if the caller is cancelled.
            val result = withContext(handler.ioDispatcher + NonCancellable) {
                handler.processMove(move.kind, move.label, move.target, scope)
            }
            // Any result other than REFUSED counts as applied.
            if (result != MoveResult.REFUSED) {
                applied++
                existing.remove(ref)
            } else if (existing.contains(ref)) {
                // Отказ по уже существующей записи: снимаем её, если источник не сменился.
                val active = currentSource.invoke()
                // The clear happens only when the ledger returns a non-null value equal to
                // scope.snapshotTimestamp; otherwise the stored move stays.
                if (active != null && active == scope.snapshotTimestamp) {
                    existing.remove(ref)
                    handler.clearMove(move.kind, move.label, scope)
                }
            }
        }
        // Refused moves are not counted, whether or not their stored record was cleared.
        return applied
    }
}
