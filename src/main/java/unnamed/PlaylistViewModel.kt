/*
 * Runs the add-source form and follows the import it starts. All screen state lives in one
 * MutableStateFlow, and every write goes through a compareAndSet retry loop. An import session's
 * tracker events become a position on the screen. Count-only progress updates are throttled
 * through a delayed job and a pending slot, while other updates cancel that job and apply at once.
 * While firstRunJob is active, cancelAndRestart and retry do nothing, and validate is a pure
 * function that turns one field's cleaned value into new form values and errors.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.util.Collections
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The add-source form's view model: the form's state, the import it starts (through [repository], the
 * BatchSource) and follows. [settings] and [reporter] are handed in by the graph and not read here.
 */
class PlaylistViewModel(
    val repository: BatchSource,
    val settings: Any?,
    val clock: Clock,
    val reporter: Any?,
) : ViewModel() {
    var progressCount = 0
    var progressTotal = 0

    /**
     * Read as a Long millisecond time; the 250 ms throttle window in updatePosition is measured
     * against it.
     */
    val timeSource = DefaultValueProvider(24.toByte())

    /**
     * Every write below reads the value and retries compareAndSet until it wins, so updates from
     * concurrent coroutines are not lost.
     */
    val state = MutableStateFlow(
        PlaylistScreenState(
            isFormOpen = false,
            form = FormState(
                mode = FormMode.PLAYLIST,
                values = emptyMap(),
                errors = emptyMap(),
                passwordVisible = false,
                focus = FocusRequest(FormMode.PLAYLIST, 0),
                busy = false,
            ),
            position = Title(""),
        ),
    )
    val uiState = state.asStateFlow()

    /** Counts the focus requests, so each is new to the screen. */
    @JvmField
    var requestCounter = 0

    var playlistJob: Job? = null
    /**
     * While this job is active, cancelAndRestart and retry return at once, so only one cancel or
     * restart runs at a time.
     */
    var firstRunJob: Job? = null

    /**
     * Holds the newest throttled position; a later throttled update overwrites it, so the delayed
     * job applies only the latest one.
     */
    var pendingPosition: ImportUi? = null
    /**
     * Non-null while a delayed emit is scheduled; any immediate or unthrottled update cancels it
     * and clears it.
     */
    var positionJob: Job? = null
    /**
     * Time of the last Position applied, the start of the throttle window.
     */
    var lastEmitMs: Long = -4611686018427387904L

    init {
        // Resumes following an import already under way when the view model is created; a
        // currentImport that is not busy is ignored.
        repository.currentImport?.let { session ->
            session.takeIf { repository.isBusy() }?.let { applyPlaylist(it) }
        }
    }

    fun applyPosition(position: ImportUi) {
        // Only a Position stamps the time, so a Title or PendingConnection never delays the next
        // count update.
        if (position is Position) lastEmitMs = (timeSource.invoke() as Number).toLong()
        var value: PlaylistScreenState
        do {
            value = state.value
        } while (!state.compareAndSet(value, value.copy(position = position)))
    }

    fun applyPlaylist(session: FirstImportRun) {
        // Both jobs are cancelled before the Title is shown, so a delayed position from an earlier
        // session cannot overwrite the new one.
        playlistJob?.cancel(null)
        positionJob?.cancel(null)
        updatePosition(Title(session.host), true)
        // Follows the session's run until it ends: a started run shows its position (under the label), an ended one how
        // it ended, active until the import's job (its settle) is over.
        playlistJob = viewModelScope.launch {
            val run = repository.tracker.stateOf(session.id)
            // first stops at the first RunFinished, so the cast below holds; each ImportStarted
            // met on the way is a throttled position update.
            val end = run.first { event ->
                if (event is ImportStarted) updatePosition(Position(event.count, null, session.host), false)
                event is RunFinished
            } as RunFinished
            // The outcome shows with true while the repository's current job runs, then with false
            // once it is joined; if there is no current job, the second update follows at once.
            updatePosition(PendingConnection(end.outcome, true), true)
            synchronized(repository.lock) { repository.currentJob }?.join()
            updatePosition(PendingConnection(end.outcome, false), true)
        }
    }

    /**
     * The manage route's screen, entered with no import under way (an earlier one ended before it): waits for the next
     * run that starts (the import the phone starts while the route shows) and follows it.
     */
    fun followNextImport() {
        playlistJob = viewModelScope.launch {
            // Suspends until the next run starts; if currentImport is null by then, nothing is
            // followed.
            repository.tracker.events.first { it is ImportStarted }
            repository.currentImport?.let { applyPlaylist(it) }
        }
    }

    fun cancelAndRestart(onDone: Invokable) {
        if (firstRunJob?.isActive == true) return
        val source = repository
        // Under the repository lock this clears the pending callback, resets the tracker and
        // cancels the running job, then queues a cleanup job that first joins the previous
        // lastJob.
        val cancelJob = synchronized(source.lock) {
            val previous = source.lastJob
            source.pendingCallback = null
            source.tracker.reset()
            source.currentJob?.cancel(null)
            val changeMode = source.sourceChanged
            val scope = source.scope
            val job = if (changeMode) {
                // The cancelled change settles back to the source before it; no recovery is left.
                scope.launch(CoroutineName("FirstImport/cancel-change")) {
                    previous?.join()
                    source.recovering = false
                }
            } else {
                // A cancelled first import leaves no half-stored source behind.
                scope.launch(CoroutineName("FirstImport/cancel-first-run")) {
                    previous?.join()
                    source.tracker.inTransaction { source.repository.dropUnimported() }
                }
            }
            // Storing the job makes the next cancel wait for this one, so cleanups run one after
            // another.
            source.lastJob = job
            job
        }
        playlistJob?.cancel(null)
        // Once the cancel is over, the store tells where to go (SuspendTask kind 9), and onDone gets that way.
        firstRunJob = CoroutineUtils.launch(viewModelScope, null, null, SuspendTask(cancelJob, this, onDone, null, 9), 3)
    }

    /**
     * For example, current Position(count 10, progress null) and new Position(count 11, progress
     * null) are throttled; a change in progress applies at once.
     */
    fun updatePosition(newPosition: ImportUi, immediate: Boolean) {
        val current = state.value.position
        var shouldThrottle = false
        if (newPosition is Position && current is Position) {
            val a = newPosition.progress
            val b = current.progress
            val similarPosition = (a == null && b == null) ||
                    (b != null && a != null && a == b)
            if (similarPosition && newPosition.count != current.count) {
                shouldThrottle = true
            }
        }

        // An equal position changes nothing and leaves any scheduled delayed emit in place.
        if (newPosition == current) return

        if (immediate || !shouldThrottle) {
            positionJob?.cancel(null)
            positionJob = null
            applyPosition(newPosition)
        } else {
            // Count-only progress changes are emitted at most once every 250 ms
            val delay = (lastEmitMs + 250L - (timeSource.invoke() as Number).toLong())
            if (delay <= 0L &&
                positionJob == null
            ) {
                applyPosition(newPosition)
            } else {
                pendingPosition = newPosition
                // Only one delayed job runs; further throttled updates just replace
                // pendingPosition.
                if (positionJob == null)
                    positionJob = viewModelScope.launch {
                        delay(delay)
                        // Cleared before applying, so an update arriving after the wait starts a
                        // fresh throttle window.
                        positionJob = null
                        pendingPosition?.let { applyPosition(it) }
                    }
            }
        }
    }

    fun retry() {
        if (firstRunJob?.isActive == true) return
        val source = repository
        val restart = synchronized(source.lock) { source.pendingCallback }
        // A pending callback takes precedence; otherwise a pending source is restarted only when
        // the source did not change, and with neither, retry does nothing.
        val session = if (restart != null) {
            restart.invoke() as FirstImportRun
        } else {
            val pending = synchronized(source.lock) {
                if (source.sourceChanged) null else source.pendingSource
            }
            if (pending == null) null
            else BatchSource.startImport(source, pending, ConnectTask(source, pending, null))
        }
        if (session != null) applyPlaylist(session)
    }

    /** [field] now holds [text], as typed (the form's text change; its first-commit reference was lost). */
    fun edit(field: FormField, text: String) {
        var value: PlaylistScreenState
        do {
            value = state.value
        } while (!state.compareAndSet(value, value.copy(form = value.form.copy(values = value.form.values + (field to text)))))
    }

    /**
     * Values and errors are kept, so reopening the form shows what was typed, with the password
     * hidden again.
     */
    fun leaveForm() {
        var value: PlaylistScreenState
        do {
            value = state.value
        } while (!state.compareAndSet(
                value,
                value.copy(
                    isFormOpen = false,
                    form = value.form.copy(passwordVisible = false),
                ),
            ))
    }

    companion object {

        /**
         * Returns a new FormState with only values and errors changed; reportEmpty decides whether
         * an empty field counts as an error.
         */
        @JvmStatic
        fun validate(current: FormState, field: FormField, reportEmpty: Boolean):
                FormState {
            val type = when (field) {
                FormField.PLAYLIST -> CleanMode.LINK
                FormField.SERVER -> CleanMode.SERVER
                FormField.USERNAME,
                FormField.PASSWORD,
                    -> CleanMode.TEXT
            }

            val str = UrlUtils3.cleanUrl(current.valueFor(field), type)

            // Values are copied into a new LinkedHashMap, so current.values is never mutated; an
            // empty map becomes a singleton map.
            var fieldValues: Map<FormField, String> = current.values.takeIf { it.isNotEmpty() }?.let { existingValues ->
                LinkedHashMap(existingValues).also {
                    it[field] = str
                }
            } ?: Collections.singletonMap(field, str)

            var error: PlaylistValidationError? = null
            when (field) {
                FormField.PLAYLIST -> {
                    val qs = UrlUtils3.classifyUrl(str, true)
                    when (qs) {
                        EmptyUrl.INSTANCE ->
                            if (reportEmpty) error = PlaylistValidationError.PLAYLIST_EMPTY
                        is InvalidUrl ->
                            error = if (qs.issue != UrlIssue.SCHEME) PlaylistValidationError.LINK
                            else PlaylistValidationError.SCHEME
                        else -> {}
                    }
                }

                FormField.SERVER -> {
                    // The server field uses the strict classifier, which can also recognise an
                    // Xtream login.
                    val qs = UrlUtils3.classifyUrlStrict(str)
                    when (qs) {
                        EmptyUrl.INSTANCE ->
                            if (reportEmpty) error = PlaylistValidationError.SERVER_EMPTY
                        is InvalidUrl ->
                            error = if (qs.issue != UrlIssue.SCHEME) PlaylistValidationError.SERVER
                            else PlaylistValidationError.SCHEME
                        is XtreamLogin -> {
                            // An Xtream link also fills in username and password when they are blank
                            // (the login's scheme field holds its server address)
                            fieldValues = if (fieldValues.isEmpty())
                                Collections.singletonMap(FormField.SERVER, qs.scheme)
                            else LinkedHashMap(fieldValues).also { it[FormField.SERVER] = qs.scheme }
                            // Only a blank username or password is filled, so values the user
                            // typed are kept.
                            if (fieldValues[FormField.USERNAME].isNullOrEmpty())
                                fieldValues = if (fieldValues.isEmpty())
                                    Collections.singletonMap(FormField.USERNAME, qs.username)
                                else LinkedHashMap(fieldValues).also { it[FormField.USERNAME] = qs.username }
                            if (fieldValues[FormField.PASSWORD].isNullOrEmpty())
                                fieldValues = if (fieldValues.isEmpty())
                                    Collections.singletonMap(FormField.PASSWORD, qs.password)
                                else LinkedHashMap(fieldValues).also { it[FormField.PASSWORD] = qs.password }
                        }
                        else -> {}
                    }
                }

                FormField.USERNAME -> {
                    if (str.isEmpty() && reportEmpty)
                        error = PlaylistValidationError.USERNAME_EMPTY
                }

                FormField.PASSWORD -> {
                    if (str.isEmpty() && reportEmpty)
                        error = PlaylistValidationError.PASSWORD_EMPTY
                }
            }

            val existingErrors = current.errors
            // A new error replaces this field's entry, and with no error the field's earlier error
            // is removed.
            var errorValues: Map<FormField, PlaylistValidationError> = if (error != null) {
                if (existingErrors.isEmpty()) {
                    Collections.singletonMap(field, error)
                } else {
                    LinkedHashMap(existingErrors).also {
                        it[field] = error
                    }
                }
            } else {
                existingErrors - field
            }

            // Clears username and password errors that other fields now satisfy; for example,
            // validating SERVER with an Xtream link that fills USERNAME drops its USERNAME_EMPTY
            // error.
            for (it in listOf(FormField.USERNAME, FormField.PASSWORD)) {
                if (it != field && !fieldValues[it].isNullOrEmpty())
                    errorValues = errorValues - it
            }

            return current.copy(
                values = fieldValues,
                errors = errorValues,
            )
        }
    }
}
