package unnamed

import java.time.Clock
import java.util.Collections
import java.util.LinkedHashMap

class PlaylistViewModel(
    val repository: BatchSource,
    val settings: PlaylistSettings,
    val clock: Clock,
    val reporter: EventReporter,
) : sw9() {
    var progressCount = 0
    var progressTotal = 0

    val timeSource = DefaultValueProvider(24.toByte())

    val state = u94.g(
        ListUiState(
            isBusy = false,
            validation = ValidationState(
                mode = SourceKind.PLAYLIST,
                fieldValues = emptyMap(),
                fieldErrors = emptyMap(),
                isSubmitting = false,
                tab = TabState(SourceTab.PLAYLIST, 0),
                showAdvanced = false,
            ),
            position = Title(""),
        ),
    )
    val uiState = fc.q(state)

    var playlistJob: mh4? = null
    var firstRunJob: hw8? = null

    var pendingPosition: ConnectionState? = null
    var positionJob: mh4? = null
    /**
     * Starts at half of Long.MIN_VALUE, so the first count-only change always finds its 250 ms
     * window elapsed, and adding 250 cannot overflow.
     */
    var lastEmitMs: Long = -4611686018427387904L

    init {
        // A session is restored on creation only while the repository still reports an import in
        // progress.
        repository.activeSession?.let { session ->
            session.takeIf { repository.isImporting() }?.let { applyPlaylist(it) }
        }
    }

    fun applyPosition(position: ConnectionState) {
        // Only a Position resets the throttle window. Titles and other states leave it as it is.
        if (position is Position) lastEmitMs = (timeSource.invoke() as Number).toLong()
        var value: ListUiState
        // Compare-and-set loop: if another writer changed state between the read and the write, it
        // retries with the fresh value. Only the position field is replaced.
        do {
            value = state.value
        } while (!state.k(value, value.copy(position = position)))
    }

    fun applyPlaylist(session: ImportSession) {
        // The old collection and any throttled update are cancelled first, so neither can
        // overwrite the new session's position.
        playlistJob?.p(null)
        positionJob?.p(null)
        // immediate = true bypasses the throttle, so the session label shows at once.
        updatePosition(Title(session.label), true)
        playlistJob = cpa.G(vw9.a(this), null, null,
            SessionCollectBlock(4, null, this, session), 3)
    }

    fun cancelAndRestart(onDone: () -> Unit) {
        // Does nothing while firstRunJob's c() returns true, so one cancel is not started on top
        // of another.
        if (firstRunJob?.c() == true) return
        val source = repository
        // The restart, import and cancel fields are read and replaced under one lock. The previous
        // cancelJob is handed to the new block, and the new job is stored before the lock is
        // released.
        val cancelJob = synchronized(source.lock) {
            val previous = source.cancelJob
            source.pendingRestart = null
            source.tracker.reset()
            source.importJob?.p(null)
            val changeMode = source.changeMode
            val scope = source.scope
            val job = if (changeMode) {
                Launchers.launchTagged(scope, "FirstImport", "cancel-change",
                    ImportJobBlock(21, null, previous, source))
            } else {
                Launchers.launchTagged(scope, "FirstImport", "cancel-first-run",
                    FirstRunCancelBlock(previous, source, null, 1))
            }
            source.cancelJob = job
            job
        }
        // Cancelled after the lock is released, so no job is cancelled while the repository lock
        // is held.
        playlistJob?.p(null)
        firstRunJob =
            cpa.G(
                vw9.a(this),
                null,
                null,
                CancelAwaitBlock(cancelJob, this, onDone, null, 9),
                3,
            )
    }

    fun updatePosition(newPosition: ConnectionState, immediate: Boolean) {
        val current = state.value.position
        var shouldThrottle = false
        // A change is throttled only when both values are Position, progress matches (both null or
        // equal), and only count differs.
        if (newPosition is Position && current is Position) {
            val a = newPosition.progress
            val b = current.progress
            val similarPosition = (a == null && b == null) ||
                    (b != null && a != null && a == b)
            if (similarPosition && newPosition.count != current.count) {
                shouldThrottle = true
            }
        }

        // Checked after the throttle test, so an identical value never cancels a pending job.
        if (newPosition == current) return

        if (immediate || !shouldThrottle) {
            // A non-throttled update cancels the pending one, so a stale count cannot land after
            // it.
            positionJob?.p(null)
            positionJob = null
            applyPosition(newPosition)
        } else {
            // Count-only progress changes are emitted at most once every 250 ms
            val delay = (lastEmitMs + 250L - (timeSource.invoke() as Number).toLong())
            // An elapsed window still queues the value if a job is pending. The job then delivers
            // the newest value.
            if (delay <= 0L &&
                positionJob == null
            ) {
                applyPosition(newPosition)
            } else {
                // Overwritten on each call, so only the latest throttled position survives.
                pendingPosition = newPosition
                if (positionJob == null)
                    positionJob = cpa.G(vw9.a(this),
                        null,
                        null,
                        ThrottleBlock(delay, this, null, 3),
                        3)
            }
        }
    }

    fun emit() {
        if (firstRunJob?.c() == true) return
        val source = repository
        val restart = synchronized(source.lock) { source.pendingRestart }
        // A pending restart takes precedence. A pending source is used only when changeMode is
        // off.
        val session = if (restart != null) {
            restart.invoke() as ImportSession
        } else {
            val pending = synchronized(source.lock) {
                if (source.changeMode) null else source.pendingSource
            }
            if (pending == null) null
            else BatchSource.startImport(source, pending, ImportJobBlock(22, null, source, pending))
        }
        if (session != null) applyPlaylist(session)
    }

    fun clearWarnings() {
        var value: ListUiState
        do {
            value = state.value
        } while (!state.k(
                value,
                value.copy(
                    isBusy = false,
                    validation = value.validation.copy(isSubmitting = false),
                ),
            ))
    }

    companion object {

        /**
         * Empty values get an error only when reportEmpty is true. Otherwise an empty field just
         * clears its error.
         */
        fun validate(current: ValidationState, field: FieldKind, reportEmpty: Boolean):
                ValidationState {
            val type = when (field) {
                FieldKind.PLAYLIST -> SourceType.LINK
                FieldKind.SERVER -> SourceType.SERVER
                FieldKind.USERNAME,
                FieldKind.PASSWORD,
                    -> SourceType.TEXT
            }

            val str = SourceParser.normalize(current.valueFor(field), type)

            // The map is copied, never mutated, because the current state may still share the old
            // one.
            var fieldValues: Map<FieldKind, String> = current.fieldValues.takeIf { it.isNotEmpty() }?.let { existingValues ->
                LinkedHashMap(existingValues).also {
                    it[field] = str
                }
            } ?: Collections.singletonMap(field, str)

            var error: ErrorKind? = null
            when (field) {
                FieldKind.PLAYLIST -> {
                    val qs = SourceParser.parseLink(str, true)
                    when (qs) {
                        NoneResult ->
                            if (reportEmpty) error = ErrorKind.PLAYLIST_EMPTY
                        is ParsedUrl ->
                            error = if (qs.reason != SchemeKind.SCHEME) ErrorKind.LINK
                            else ErrorKind.SCHEME
                        is Address,
                        is XtreamLogin,
                            -> {}
                    }
                }

                FieldKind.SERVER -> {
                    val qs = SourceParser.parseServer(str)
                    when (qs) {
                        NoneResult ->
                            if (reportEmpty) error = ErrorKind.SERVER_EMPTY
                        is ParsedUrl ->
                            error = if (qs.reason != SchemeKind.SCHEME) ErrorKind.SERVER
                            else ErrorKind.SCHEME
                        is Address -> {}
                        is XtreamLogin -> {
                            // An Xtream link also fills in username and password when they are blank
                            fieldValues = if (fieldValues.isEmpty())
                                Collections.singletonMap(FieldKind.SERVER, qs.server)
                            else LinkedHashMap(fieldValues).also { it[FieldKind.SERVER] = qs.server }
                            if (fieldValues[FieldKind.USERNAME].isNullOrEmpty())
                                fieldValues = if (fieldValues.isEmpty())
                                    Collections.singletonMap(FieldKind.USERNAME, qs.username)
                                else LinkedHashMap(fieldValues).also { it[FieldKind.USERNAME] = qs.username }
                            if (fieldValues[FieldKind.PASSWORD].isNullOrEmpty())
                                fieldValues = if (fieldValues.isEmpty())
                                    Collections.singletonMap(FieldKind.PASSWORD, qs.password)
                                else LinkedHashMap(fieldValues).also { it[FieldKind.PASSWORD] = qs.password }
                        }
                    }
                }

                FieldKind.USERNAME -> {
                    if (str.isEmpty() && reportEmpty)
                        error = ErrorKind.USERNAME_EMPTY
                }

                FieldKind.PASSWORD -> {
                    if (str.isEmpty() && reportEmpty)
                        error = ErrorKind.PASSWORD_EMPTY
                }
            }

            val existingErrors = current.fieldErrors
            var errorValues: Map<FieldKind, ErrorKind> = if (error != null) {
                if (existingErrors.isEmpty()) {
                    Collections.singletonMap(field, error)
                } else {
                    LinkedHashMap(existingErrors).also {
                        it[field] = error
                    }
                }
            } else {
                // A valid value removes the error previously stored for this field.
                MapUtils.without(field, existingErrors)
            }

            // Username and password errors are also cleared whenever those fields hold text,
            // including text filled from an Xtream link.
            for (it in listOf(FieldKind.USERNAME, FieldKind.PASSWORD)) {
                if (it != field && !fieldValues[it].isNullOrEmpty())
                    errorValues = MapUtils.without(it, errorValues)
            }

            return current.copy(
                fieldValues = fieldValues,
                fieldErrors = errorValues,
            )
        }
    }
}
