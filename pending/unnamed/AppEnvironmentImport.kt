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
        // Nothing is refreshed without both a source and a digest. The set holds sourceId once
        // even when its own hash matches. Sources with no id or no hash are skipped.
        if (sourceId == null || digest == null) return
        val ids = buildSet {
            add(sourceId)
            for (source in (local as NorverioDatabase).sourceDao().getAll()) {
                val id = source.id
                if (id != null) {
                    val hash = source.contentHash
                    if (hash != null && hash.contentEquals(digest)) add(id)
                }
            }
        }
        for (id in ids) {
            (remote as ApiClient).refresh(id)
        }
    }

    /**
     * Применяет импортированные настройки, отбрасывая взрослые записи.
     * При ошибке возвращает прежнюю версию, если она была изменена.
     */
    suspend fun AppEnvironment.applyImport(bundle: ImportBundle): ImportResult {
        // With no current source there is no digest, version check or adult lookup. Adult
        // filtering then relies only on names.
        val sourceId = (settings as Invokable).invoke() as Long?
        val digest = if (sourceId == null) null else (playlists as StreamLoader).loadDigest(sourceId)
        val storedVersion = if (sourceId == null) null else (films as FilmRepository).read() as Int?
        val versionChanged = sourceId != null && storedVersion != bundle.version
        val now = (clock.get() as Number).toLong()
        val importDigest = digest ?: Bytes.EMPTY
        val adultChannels: Set<String> = if (sourceId != null) loadAdultChannelKeys(sourceId) else emptySet()

        // Adult channel keys are dropped from pins, blocks, hidden entries, moves and track picks
        // before anything is written.
        val pins = bundle.pins.filter { it !in adultChannels }
        val blocks = bundle.blocks.filter { it !in adultChannels }
        val hidden = bundle.hidden.filter {
            !isAdultByType(sourceId, it.kind, it.key, adultChannels) && !isAdultCategoryKey(it.kind, it.key)
        }
        val vodHidden = bundle.vodHidden.filter {
            !hasAdultFlag(sourceId, it.kind, it.key) && !isAdultTabKey(it.kind, it.key)
        }
        val moves = bundle.moves.filter { move ->
            move.channelKey !in adultChannels &&
                !isAdultContent(sourceId, move.section, move.category) &&
                !AdultKeywords.matches(move.category.trim())
        }

        val allowedPicks = bundle.trackPicks.filter { it.channelKey !in adultChannels }
        val trackPicks = ArrayList<ChannelTrackPick>(allowedPicks.size)
        allowedPicks.forEachIndexed { index, pick ->
            val language = pick.audioLanguage
            // A negative audio index is stored as 0. A pick with neither audio nor subtitle is
            // dropped.
            val audio = if (language != null) AudioChoice(language, pick.audioIndex.coerceAtLeast(0)) else null
            val subtitleKey = pick.subtitle
            val subtitle: SubtitleChoice? = when {
                subtitleKey == null -> null
                subtitleKey == "off" -> SubtitleOff
                subtitleKey == "cc608" -> SubtitleCc608
                else -> SubtitleLanguage(subtitleKey)
            }
            if (audio != null || subtitle != null) {
                // Each pick gets time now + index, which keeps bundle order: with now = 5000,
                // three picks get 5000, 5001 and 5002. The index counts every allowed pick,
                // including ones dropped for having no choice, so the times can have gaps.
                val entity = TrackPickMapper.toEntity(
                    importDigest,
                    pick.channelKey,
                    TrackPreference(audio, subtitle, now + index),
                )
                if (entity != null) trackPicks.add(entity)
            }
        }

        val vodPickSource = bundle.vodTrackPicks
        // This is null, not empty, when there is no digest or the bundle carries no vod picks.
        val vodTrackPicks: ArrayList<VodTrackPickEntity>? = if (digest != null && vodPickSource != null) {
            // Не больше 400 выборов дорожек, без взрослых версий и повторов.
            val picks = vodPickSource.asSequence()
                .filter { it.key.isNotBlank() }
                .filterNot { isAdultVersion(sourceId, it.kind, it.key) }
                .distinctBy { it.kind to it.key }
                .take(400)
                .toList()
            val entities = ArrayList<VodTrackPickEntity>(picks.size)
            picks.forEachIndexed { index, pick ->
                val subtitleKey = pick.subtitle?.trim()?.takeIf { it.isNotEmpty() }
                // The subtitle key is trimmed, and blank means no subtitle. "off" matches in any
                // case here, while channel picks treat only the exact "off" and "cc608" specially.
                val subtitle = if (subtitleKey == null) {
                    null
                } else if (subtitleKey.equals("off", ignoreCase = true)) {
                    VodSubtitleOff
                } else {
                    VodSubtitleTrack(subtitleKey)
                }
                val entity = VodTrackPickMapper.toEntity(
                    digest,
                    pick.kind.key,
                    pick.key,
                    pick.audio,
                    subtitle,
                    now + index,
                )
                if (entity != null) entities.add(entity)
            }
            entities
        } else {
            null
        }

        // The new version is written before the transaction. The catch below undoes this write
        // when anything in the try fails.
        if (versionChanged) (series as SeriesRepository).write(bundle.version)

        val imported: ImportResult = try {
            (prefs as PageSync?)?.sync()
            // Matching sources are refreshed before the transaction and again after the import.
            loadMatchingContentIds(sourceId, digest)
            (local as NorverioDatabase).withTransaction(
                ImportTransaction(
                    this, importDigest, pins, blocks, hidden, digest, vodHidden,
                    sourceId, moves, trackPicks, vodTrackPicks, now,
                ),
            )
        } catch (e: Throwable) {
            // The version was already written before this try; on any failure it is put back under
            // NonCancellable, so a cancelled import still restores it. A failed restore is
            // attached as suppressed, so the original error is the one rethrown.
            if (versionChanged) {
                try {
                    withContext(NonCancellable) { (series as SeriesRepository).write(storedVersion) }
                } catch (restoreError: Throwable) {
                    e.addSuppressed(restoreError)
                }
            }
            throw e
        }

        val vodMoveSource = bundle.vodMoves
        var vodMoves = 0
        // Vod moves run only after the transaction succeeded, and only with a source, a digest, a
        // handler and bundle moves. Otherwise 0 is reported.
        if (sourceId != null && digest != null) {
            val handler = usage as VodMoveHandler?
            if (handler != null && vodMoveSource != null) {
                vodMoves = applyVodMoves(handler, SourceScope(sourceId, digest), vodMoveSource)
            }
        }
        val result = imported.withVodMoves(vodMoves)
        loadMatchingContentIds(sourceId, digest)
        (remote as ApiClient).refreshAll()
        // A language the app does not support is ignored.
        val language = bundle.language?.takeIf { LanguageOptions.supported().contains(it) }
        if (language != null) (metadata as MetadataRepository).setLanguage(language)

        (log as Invokable).invoke(
            "import pins=${imported.pins} blocks=${imported.blocks} hidden=${imported.hidden}" +
                " vodHidden=${imported.vodHidden} moves=${imported.moves}" +
                " trackPicks=${imported.trackPicks} vodMoves=$vodMoves" +
                " vodTrackPicks=${imported.vodTrackPicks}",
        )
        return result
    }

    /**
     * Переносит VOD-записи по импортированным перемещениям и снимает
     * перемещения, которых нет в импорте. Возвращает число применённых.
     */
    suspend fun AppEnvironment.applyVodMoves(handler: VodMoveHandler, scope: SourceScope, moves: List<VodMove>): Int {
        val store = cache as MediaStore
        val currentSource = settings as Invokable
        val accepted = moves.filter { move ->
            val key = move.targetTab
            val tab: LibraryTab? = if (!key.startsWith("provider:")) {
                LibraryTab.fromKey(key)?.takeIf { found ->
                    found.key == key &&
                        (found is CustomTab || found == AllTab || found == RecentTab || found == FavoritesTab)
                }
            } else {
                null
            }
            // A move is kept only for a non-provider tab whose key maps back to the same key and
            // that is custom, all, recent or favorites. A custom tab must also accept the move's
            // content type.
            tab != null && (tab !is CustomTab || tab.filter.accepts(contentTypeOf(move.kind)))
        }
        // Preparation runs on the handler's dispatcher and cannot be cancelled midway.
        withContext(handler.dispatcher + NonCancellable) { handler.prepare(scope) }

        val dao = (local as NorverioDatabase).vodMoveDao()
        val wanted = HashSet<VodRef>()
        for (move in accepted) wanted.add(VodRef(move.kind, move.key))
        val existing = HashSet<VodRef>()
        // Stored moves for this digest that the import lacks are cleared. The rest are remembered
        // so that a refused move can clear them below.
        for (kind in VodKind.entries) {
            for (key in dao.keysFor(kind.storageKey, scope.digest)) {
                val ref = VodRef(kind, key)
                if (ref !in wanted) {
                    handler.clearMove(contentTypeOf(kind), key, scope)
                } else {
                    existing.add(ref)
                }
            }
        }

        val sourceNow = currentSource.invoke() as Long?
        if (sourceNow != null && sourceNow == scope.sourceId && scope.digest.size != 0) {
            val storeDatabase = store.database
            (storeDatabase.execute { store.invalidate(scope.digest, "film", scope.sourceId) } as Number).toInt()
            (storeDatabase.execute { store.invalidate(scope.digest, "series", scope.sourceId) } as Number).toInt()
        }

        var applied = 0
        for (move in accepted) {
            val ref = VodRef(move.kind, move.key)
            val type = contentTypeOf(move.kind)
            val result = withContext(handler.dispatcher + NonCancellable) {
                handler.move(scope, type, move.key, move.targetTab)
            }
            // Any result but REFUSED counts as applied. A refused move over an existing entry
            // clears it only while the scope's source is still active.
            if (result != MoveResult.REFUSED) {
                applied++
                existing.remove(ref)
            } else if (existing.contains(ref)) {
                // Отказ по уже существующей записи: снимаем её, если источник не сменился.
                val active = currentSource.invoke() as Long?
                if (active != null && active == scope.sourceId) {
                    existing.remove(ref)
                    handler.clearMove(contentTypeOf(move.kind), move.key, scope)
                }
            }
        }
        return applied
    }
}
