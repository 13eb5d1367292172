/*
 * Manages the phone's list of playlist sources and the import runs they start, turning each
 * gateway call into store, database and import actions. Refreshing, removing one source, selecting
 * and submitting all take [mutex] and return early when [connectivity] reports busy; removing all
 * sources through removeHost runs without the mutex. A change that starts an import records the
 * returned run with hostStore.markLoaded, publishes it on [selectedSource] and launches a named
 * watchChecking task in [scope]. [status] maps a run's resolved state to a PhoneImportState, and
 * clears the selection once that run resolves as removed or cleared.
 */
package unnamed

import app.norverio.pairing.SourceGateway
import app.norverio.core.data.db.NorverioDatabase
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * The phone's source gateway: lists the stored sources, adds one (the first, another up to ten, or one in place of
 * another), switches to one, removes one or all of them and refreshes the active one, each change serialized by
 * [mutex]; an add is stored and imported through [sources] (BatchSource).
 */
class PhoneSourceManager(
    val api: SyncRepository,
    val database: NorverioDatabase,
    val connectivity: Evictor,
    val sources: BatchSource,
    val hostStore: ImportStatusResolver,
    zapController: ZapController,
    val localSource: SourceSwitcher,
    val listener: TimestampedLogStore,
    context: CoroutineContext
) : SourceGateway {
    /**
     * SupervisorJob keeps one failed task, such as a watchChecking watcher, from cancelling the
     * scope and its sibling tasks; the given context's elements are added to it.
     */
    val scope = CoroutineScope(SupervisorJob() + context)
    /**
     * Passed to parseEpgUrls in submitSource, which uses it to resolve hosts while checking EPG
     * links.
     */
    val hostResolver = LinkSplitter::pieces
    /**
     * Every gateway action writes one short key=value line here, for example "remove id=5 host=...
     * remaining=2".
     */
    val log: (String) -> Unit = ClockAdapter()
    /**
     * Invoked once no source remains: at the end of removeHost, and in removeSource when the
     * remaining count drops to zero.
     */
    val refresher = ResetTask(zapController, 0)
    /**
     * Serializes refreshHost, removeSource, selectSource and submitSource so that two source
     * changes never interleave; Mutex is not reentrant, so nothing that runs under it may lock it
     * again.
     */
    val mutex = Mutex()
    /**
     * The run most recently started by this manager; set to null when all sources go, when the
     * last source is removed, or when resolveUrl finds that run removed or cleared.
     */
    val _selectedSource = MutableStateFlow<FirstImportRun?>(null)
    val selectedSource: StateFlow<FirstImportRun?> = _selectedSource.asStateFlow()
    @Volatile var activeJob: Job? = null

    /**
     * Any status other than removed or cleared is returned unchanged. For a removed or cleared run
     * whose id parses as a number, this first joins the pending job stored under that key, then
     * drops the selection if it is that run. For example, "42" removed while selected means
     * joining pendingByKey[42] and then setting the selection to null. A non-numeric id skips both
     * steps.
     */
    suspend fun resolveUrl(url: String): Any {
        val v = hostStore.resolveStatus(url)
        if (v !is RemovedStatus && v !is ClearedStatus) return v
        val w = url.toLongOrNull()
        if (w != null) sources.pendingByKey[w]?.join()
        if (w != null && _selectedSource.value?.id == w) _selectedSource.value = null
        return v
    }

    /**
     * Switches to [id] with the switcher's second flag set and logs the outcome; when an import
     * starts, the run is recorded, selected and watched just as selectSource does. Returns false
     * only for SwitchUnavailable, which removeSource answers with a background retry; every other
     * outcome, including a missing source, counts as handled.
     */
    suspend fun removePromote(rz: SourceSwitcher, id: Long): Boolean {
        val nz = rz.switchTo(id, true) as SwitchResult
        log("remove_promote id=$id result=${when (nz) {
            is SwitchUnavailable -> "busy"
            is SwitchImportStarted -> "started"
            is SwitchedToLocal -> "local"
            SwitchAlreadyActive -> "already_active"
            SwitchSourceMissing -> "not_found"
        }}")
        when (nz) {
            is SwitchImportStarted -> {
                val gv = nz.handle
                hostStore.markLoaded(gv.id)
                _selectedSource.value = nz.handle
                CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "watchChecking",
                    BackgroundTask(this, gv, false, 0) as Function2<*, *, *>)
            }
            else -> Unit
        }
        return nz !is SwitchUnavailable
    }

    /**
     * Run [id]'s state as the phone's job route tells it: before it starts checking, then running, then done (the
     * channels it stored and the countries of the active source) or failed; null for a run no longer followed
     * ([resolveUrl]'s removed or cleared).
     */
    override suspend fun status(id: String): PhoneImportState? {
        // This call can suspend on a pending job and can clear the selection, so status has those
        // side effects.
        val state = resolveUrl(id)
        if (state is ImportStarted) return PhoneImportState.Running(0, null)
        // A state that is not finished maps to Checking only for a NetworkEvent; removed, cleared
        // and any other state give null.
        if (state !is RunFinished) return if (state is NetworkEvent) PhoneImportState.Checking else null
        val outcome = state.outcome
        if (outcome is RefreshSuccess) {
            // An IOException here is not fatal: the country count falls back to 0.
            val source = try { api.getActiveSourceId() } catch (e: IOException) { null }
            // Counts the countries of the currently active source rather than of run [id]; the
            // statement is closed in finally even when binding or stepping throws.
            val countries = if (source == null) 0 else DatabaseCalls.execute(database, true, false, { connection: Database2 ->
                val statement = connection.prepare("SELECT COUNT(*) FROM country WHERE source_id = ?")
                try {
                    statement.bindLong(1, source)
                    if (statement.moveToNext()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }) as Int
            return PhoneImportState.Done(outcome.channelCount, countries)
        }
        // Any outcome other than RefreshSuccess is cast to ImportFailure, and the cast throws if
        // the outcome is some other type.
        val failure = outcome as ImportFailure
        val sync = failure as? SyncFailure
        val http = failure.httpStatus
        // Reason name in lowercase, forced to login_rejected when the login was refused; "login"
        // for a refused login or any login problem, otherwise "retry"; the fourth value is true
        // only for HTTP 429 or 5xx, so 503 gives true and 404 false; both channel counts come only
        // from a SyncFailure; the last value is true only for an expired login.
        return PhoneImportState.Failed(
            (if (failure.loginRefused) RefreshFailureReason.LOGIN_REJECTED else failure.reason).name.lowercase(),
            if (failure.loginRefused || sync?.loginProblem != null) "login" else "retry",
            false,
            http != null && (http == 429 || http in 500..599),
            sync?.receivedChannels,
            sync?.storedChannels,
            sync?.loginProblem == LoginProblem.EXPIRED,
        )
    }

    override suspend fun refreshHost(): RefreshAllResult {
        mutex.withLock {
            if (connectivity.isBusy()) return RefreshSkipped
            // A recovery or IO failure, or no current record, ends in RefreshSkipped instead of an
            // exception.
            val record = try {
                api.currentRecord()
            } catch (e: RecoveryException) {
                null
            } catch (e: IOException) {
                null
            } ?: return RefreshSkipped
            // Refresh more than the one source unless it is the only one and has never been synced
            var multiple = true
            // For example, one source that has never synced gives false; two sources, or any
            // earlier sync, keep it true.
            if (record.lastSyncAt == null && api.client.count() <= 1) multiple = false
            // A null id means nothing was started, so nothing is marked, logged or returned as
            // done.
            val id = connectivity.refresh(scope, multiple) ?: return RefreshSkipped
            hostStore.markLoaded(id)
            val host = BatchSource.sourceKey(record.source)
            listener.log(id, SourceChange.REFRESH, host)
            log("refresh host=$host")
            // The run id is returned as text, which is the key status later resolves.
            return RefreshDone(id.toString())
        }
    }

    override suspend fun removeHost() {
        // The host is read before removal so the log line can still name it; a RecoveryException
        // only turns it into "none".
        val host = try {
            api.getItemById()?.let { BatchSource.sourceKey(it.source) }
        } catch (e: RecoveryException) { null }
        _selectedSource.value = null
        // sources.remove() is started while holding sources.lock, but its job is joined after the
        // lock is released, so the lock is never held across the suspension.
        synchronized(sources.lock) { sources.remove() }.join()
        listener.clear()
        refresher()
        log(if (host != null) "remove host=$host" else "remove host=none")
    }

    override suspend fun removeSource(id: Long): RemoveSourceResult {
        mutex.withLock {
            if (connectivity.isBusy()) return RemoveBusy
            if (!api.client.exists(id)) return RemoveNotFound
            // An IOException while reading the active id returns RemoveBusy before anything is
            // deleted.
            val wasActive = try {
                api.getActiveSourceId() == id
            } catch (e: IOException) {
                return RemoveBusy
            }
            // Read before the delete, because afterwards the connection no longer exists to name
            // in the log.
            val host = try {
                api.getConnection(id)?.let { BatchSource.sourceKey(it.endpoint) }
            } catch (e: RecoveryException) { null }
            val switcher: SourceSwitcher? = localSource
            // When the active source is the one being removed, the switcher's active state is
            // reset before the deletion.
            if (wasActive && switcher != null) switcher.resetActiveState()
            sources.removeById(id).join()
            listener.clear()
            // Counted after the delete has been joined, so the removed source is not included.
            val remaining = api.client.count()
            // No source is left, so the selection is cleared and the reset runs, as in removeHost.
            if (remaining == 0) {
                _selectedSource.value = null
                refresher.invoke()
            } else if (wasActive) {
                // The removed source was the active one: move the selection to the new active source
                val nextId = try { api.getActiveSourceId() } catch (e: IOException) { null }
                if (nextId != null) {
                    if (switcher != null) {
                        // A busy switcher leaves the promotion to a PromoteRetryTask launched in
                        // scope, rather than waiting here while the mutex is held.
                        if (!removePromote(switcher, nextId)) {
                            CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "removePromote",
                                PromoteRetryTask(this, nextId, switcher, null) as Function2<*, *, *>)
                        }
                    } else if (!api.activate(nextId) || !connectivity.isLoaded(nextId)) {
                        val record = try { api.getConnection(nextId) } catch (e: RecoveryException) { null }
                        val nextHost = if (record != null) {
                            BatchSource.sourceKey(record.endpoint)
                        } else {
                            api.fetchItems().firstOrNull { it.id == nextId }?.server ?: "none"
                        }
                        // The flag is true only for a FailureValue endpoint, the form submitSource
                        // builds for Xtream logins; a null record gives false.
                        val gv = sources.changeSourceById(nextId, nextHost, record?.endpoint is FailureValue)
                        hostStore.markLoaded(gv.id)
                        _selectedSource.value = gv
                        CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "watchChecking",
                            BackgroundTask(this, gv, false, 0) as Function2<*, *, *>)
                    }
                }
            }
            log("remove id=$id host=${host ?: "none"} remaining=$remaining")
            // Reports how many sources are left: three sources minus the removed one gives
            // RemoveDone(2).
            return RemoveDone(remaining)
        }
    }

    override suspend fun selectSource(id: Long): SelectResult {
        mutex.withLock {
            if (connectivity.isBusy()) return SelectBusy
            val switcher: SourceSwitcher? = localSource
            if (switcher != null) {
                // When a switcher is present, its outcome alone decides the result, and the id
                // checks below are not reached.
                return when (val nz = switcher.switchTo(id, false) as SwitchResult) {
                    is SwitchImportStarted -> {
                        hostStore.markLoaded(nz.handle.id)
                        listener.log(nz.handle.id, SourceChange.SWITCH, nz.handle.host)
                        _selectedSource.value = nz.handle
                        val gv = nz.handle
                        CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "watchChecking",
                            BackgroundTask(this, gv, false, 0) as Function2<*, *, *>)
                        log("select id=$id host=${nz.handle.host}")
                        SelectDone(nz.handle.id.toString())
                    }
                    is SwitchedToLocal -> {
                        log("select_local id=$id host=${nz.label}")
                        SelectAlreadyActive
                    }
                    SwitchAlreadyActive -> SelectAlreadyActive
                    SwitchSourceMissing -> SelectNotFound
                    SwitchUnavailable -> SelectBusy
                }
            }
            // Without a switcher, existence and the active id are checked directly, and an import
            // is started through sources.
            if (!api.client.exists(id)) return SelectNotFound
            val activeId = try { api.getActiveSourceId() } catch (e: IOException) { return SelectBusy }
            // A source that is active and loaded needs nothing more; one that is active but not
            // loaded gets a new import.
            if (activeId != null && activeId == id && connectivity.isLoaded(id)) return SelectAlreadyActive
            val record = try { api.getConnection(id) } catch (e: RecoveryException) { null }
            val host = if (record != null) {
                BatchSource.sourceKey(record.endpoint)
            } else {
                api.fetchItems().firstOrNull { it.id == id }?.server ?: "none"
            }
            val gv = sources.changeSourceById(id, host, record?.endpoint is FailureValue)
            hostStore.markLoaded(gv.id)
            listener.log(gv.id, SourceChange.SWITCH, host)
            _selectedSource.value = gv
            CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "watchChecking",
                BackgroundTask(this, gv, false, 0) as Function2<*, *, *>)
            log("select id=$id host=$host")
            return SelectDone(gv.id.toString())
        }
    }

    override suspend fun loadSourceList(): List<PhoneSourceRow> {
        // Waits for any running job before the stored sources are read.
        activeJob?.join()
        val list3 = api.fetchItems()
        if (list3.isEmpty()) return emptyList()
        // Each source as the source list shows it (its shown address, active when it is the stored active source).
        val activeId = try { api.getActiveSourceId() } catch (e: IOException) { null }
        val keys = api.catalogueKeys.get() as CatalogueKeyProvider
        val summaries = list3.map { keys.toSummary(it, it.id == activeId) }
        // Labels are worked out across all summaries together and are matched back to each row by
        // index.
        val labels = SourceLabels.forSources(summaries)
        // summaries keeps list3's order, so list3[index] is the row's own item when reading its
        // manual EPG offset.
        return summaries.mapIndexed { index, entry ->
            val type = when (entry.type) {
                "xtream" -> SourceKind.XTREAM
                else -> SourceKind.M3U
            }
            // Each row makes two database reads, so N sources mean 2N calls.
            val channelCount = DatabaseCalls.execute(database, true, false, SourceQueryTask2(entry.id, 1.toByte())) as Int
            val groupCount = DatabaseCalls.execute(database, true, false, SourceQueryTask(entry.id, 17.toByte())) as Int
            // Only XTREAM rows carry an expiry; M3U rows get null.
            PhoneSourceRow(
                type, entry.address, channelCount, groupCount, entry.lastRefreshAt, entry.id,
                entry.active, entry.hasUserAgent, list3[index].manualEpgOffsetMinutes, labels[index],
                if (type == SourceKind.XTREAM) entry.expiresAt else null
            )
        }
    }

    override suspend fun submitSource(u: SourceSubmission): SubmitResult {
        // User agent: printable ASCII only, trimmed, at most 200 characters; blank means none
        val userAgent = u.userAgent
        val checked = if (userAgent != null) {
            // ' '..'~' is printable ASCII, 0x20 to 0x7E, checked before trimming, so a tab or a
            // non-ASCII letter rejects the field; "  MyAgent/1.0  " becomes "MyAgent/1.0", and "
            // " becomes no user agent.
            if (userAgent.all { it in ' '..'~' }) {
                val trimmed = userAgent.trim()
                when {
                    trimmed.isEmpty() -> ValidField(null)
                    trimmed.length <= 200 -> ValidField(trimmed)
                    else -> InvalidField()
                }
            } else {
                InvalidField()
            }
        } else {
            ValidField(null)
        }
        // Checks run in order (user agent, then URL or server, then username, then password, then
        // EPG links), and the first failure names the field.
        val result = when (checked) {
            is InvalidField -> InvalidCandidate("userAgent")
            is ValidField -> {
                val ua = checked.value
                when (u) {
                    is SourceSubmissionM3u -> {
                        // The link is cleaned and classified: a plain address gives a playlist
                        // source, and a link that carries an Xtream login gives an Xtream source.
                        when (val parsed = UrlUtils3.classifyUrl(UrlUtils3.cleanUrl(u.url, CleanMode.LINK), true)) {
                            is Address -> when (val epg = parseEpgUrls(u.epgUrl, hostResolver)) {
                                EpgInvalid -> InvalidCandidate("epgUrl")
                                is EpgValid -> ValidCandidate(PlaylistSource(parsed.label, epg.urls, ua), epg.warnings)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            is XtreamLogin -> when (val epg = parseEpgUrls(u.epgUrl, hostResolver)) {
                                EpgInvalid -> InvalidCandidate("epgUrl")
                                is EpgValid -> ValidCandidate(
                                    FailureValue(parsed.scheme, parsed.username, parsed.password, epg.urls, ua),
                                    epg.warnings
                                )
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // An empty or unparseable link is reported against the "url" field.
                            EmptyUrl.INSTANCE, is InvalidUrl -> InvalidCandidate("url")
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    is SourceSubmissionXtream -> {
                        val server = UrlUtils3.cleanUrl(u.server, CleanMode.SERVER)
                        var username = UrlUtils3.cleanUrl(u.username, CleanMode.TEXT)
                        var password = UrlUtils3.cleanUrl(u.password, CleanMode.TEXT)
                        // The server is classified with the strict variant, and username and
                        // password are cleaned as text before they are checked.
                        when (val parsed = UrlUtils3.classifyUrlStrict(server)) {
                            is Address -> when {
                                // Username is checked before password, so when both are empty the
                                // error names "username".
                                username.isEmpty() -> InvalidCandidate("username")
                                password.isEmpty() -> InvalidCandidate("password")
                                else -> when (val epg = parseEpgUrls(u.epgUrl, hostResolver)) {
                                    EpgInvalid -> InvalidCandidate("epgUrl")
                                    is EpgValid -> ValidCandidate(
                                        FailureValue(parsed.label, username, password, epg.urls, ua),
                                        epg.warnings
                                    )
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            is XtreamLogin -> {
                                // Credentials embedded in the server link fill in missing fields
                                if (username.isEmpty()) username = parsed.username
                                if (password.isEmpty()) password = parsed.password
                                when {
                                    username.isEmpty() -> InvalidCandidate("username")
                                    password.isEmpty() -> InvalidCandidate("password")
                                    else -> when (val epg = parseEpgUrls(u.epgUrl, hostResolver)) {
                                        EpgInvalid -> InvalidCandidate("epgUrl")
                                        is EpgValid -> ValidCandidate(
                                            FailureValue(parsed.scheme, username, password, epg.urls, ua),
                                            epg.warnings
                                        )
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                            }
                            // An empty or unparseable server is reported against "server", not
                            // "url".
                            EmptyUrl.INSTANCE, is InvalidUrl -> InvalidCandidate("server")
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Invalid submissions return before the mutex is taken, so they never wait on a running
        // change.
        if (result is InvalidCandidate) return SubmitInvalid(result.field)
        val v = result as ValidCandidate
        mutex.withLock {
            if (connectivity.isBusy()) return SubmitBusy
            // Waits for any running job while the mutex is held, before counting or changing
            // sources.
            activeJob?.join()
            // True only when the mode is not ADD, there is no replace id and no source exists yet;
            // with one source already stored it is false and the submission is rejected below as
            // "mode".
            val isFirst = if (u.mode == SourceMode.ADD || u.replaceId != null) false else api.client.count() == 0
            val gv = if (u.mode == SourceMode.ADD) {
                // ADD is capped at ten stored sources: with 10 already present it returns
                // SubmitLimitReached before any import starts.
                if (api.client.count() >= 10) return SubmitLimitReached
                sources.startFirstImport(v.source)
            } else if (u.replaceId == null) {
                if (!isFirst) return SubmitInvalid("mode")
                val pa = v.source
                BatchSource.startImport(sources, pa, ConnectTask(sources, pa, null))
            } else {
                val replaceId = u.replaceId!!
                // A replace that points at an unknown id returns SubmitNotFound before any import
                // starts.
                if (!api.client.exists(replaceId)) return SubmitNotFound
                val pa = v.source
                // The replacement's flag is true for a FailureValue source, and the settle step
                // runs CacheSettleJob for the replaced id.
                sources.changeSource(
                    BatchSource.sourceKey(pa), pa is FailureValue,
                    ReplaceCheck(sources, replaceId, pa),
                    { id -> CacheSettleJob(sources, pa, replaceId, 0).invoke() }
                )
            }
            hostStore.markLoaded(gv.id)
            // ADD takes priority over a replace id when naming the kind of change that is logged.
            val change = if (u.mode == SourceMode.ADD) {
                SourceChange.ADD
            } else if (u.replaceId != null) {
                SourceChange.REPLACE
            } else {
                SourceChange.FIRST
            }
            listener.log(gv.id, change, BatchSource.sourceKey(v.source))
            _selectedSource.value = gv
            CoroutineUtils.launchNamed(scope, "NorveRio/PhoneSource", "watchChecking",
                BackgroundTask(this, gv, isFirst, 0) as Function2<*, *, *>)
            val pa = v.source
            // The submitted source type for the log line, taken from the source's class.
            val s = when (pa) {
                is PlaylistSource -> SourceKind.M3U.value
                is FailureValue -> SourceKind.XTREAM.value
                else -> throw NoWhenBranchMatchedException()
            }
            log("submit type=$s host=${BatchSource.sourceKey(v.source)}")
            return SubmitDone(gv.id.toString(), v.warnings)
        }
    }
}
