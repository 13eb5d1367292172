/*
 * Runs many unrelated suspend bodies through one state-machine class. A constructor stores
 * captured values in the generic slots key, source, owner, receiver and payload, along with a kind
 * byte. create copies those slots into a fresh UiSuspendTask for that kind, and invokeSuspend then
 * dispatches on kind. Most bodies run in two passes keyed on started: the first pass does the
 * setup, saves what resumption needs into the slots, sets started and calls a suspending function,
 * returning COROUTINE_SUSPENDED if that call suspends. The continuation then re-enters with
 * started true and finishes from the saved slots, while kinds 14 and 16 through 19 delegate to
 * private helpers built the same way.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.content.res.Resources
import app.norverio.R
import app.norverio.vod.importer.VodImportWorker
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Several suspend lambdas sharing one class; [kind] selects the body that runs.
 * [started] marks a resumption after the single suspension point of each body.
 * UiSuspendTask's kinds other than 2 and 3, split off from it with their lines kept: they name classes that have no file or
 * don't compile yet. Kind 2 (the catalogue gateway's channel list, "/api/{t}/catalogue/channels") and kind 3 (the tidy
 * gateway's run, SyncPair.run) are built in src/main/java/unnamed/UiSuspendTask.kt.
 */
class UiSuspendTaskCases : SuspendLambda2, SuspendFunction2 {

    /**
     * Chosen by the constructor and read by invoke, create and invokeSuspend. Any value other than
     * 0, 1 and 4 through 19 falls to the else branches, which build and run the stream-switch
     * body.
     */
    val kind: Byte
    /**
     * Generic slot whose meaning depends on kind; bodies may overwrite it on the first pass to
     * keep resumption state.
     */
    var receiver: Any? = null
    /**
     * Set once by every constructor and never reassigned, so each body reads its last captured
     * argument from here on both passes.
     */
    val payload: Any?
    var owner: Any? = null
    /**
     * For kinds whose create branch sets it, this holds the lambda argument, usually a
     * CoroutineScope or the target value, until the first pass clears or replaces it.
     */
    var source: Any? = null
    /**
     * Often rewritten right before suspending. For example, kind 0 moves its TextState here from
     * source, and kind 10 stores the update channel here.
     */
    var key: Any? = null
    /**
     * Phase flag: false on the first pass, set to true before each suspending call so that a
     * resume takes the other branch. Kind 13 uses it instead to carry its announce argument.
     */
    var started: Boolean = false

    /**
     * Kind 19 keeps the worker in receiver and the token in payload; create later adds the scope
     * in source.
     */
    constructor(worker: VodImportWorker, token: CancelToken, completion: TaskContinuation) : super(2, completion) {
        kind = 19
        receiver = worker
        payload = token
    }

    /**
     * Fills key, owner, receiver and payload in that order. create reads exactly these slots for
     * kinds 1 and 15.
     */
    constructor(
        first: Any?,
        callback: Callback?,
        second: Any?,
        third: Any?,
        completion: TaskContinuation,
        kind: Byte,
    ) : super(2, completion) {
        // The kind is taken from the caller rather than fixed, so one constructor serves several
        // bodies.
        this.kind = kind
        key = first
        owner = callback
        receiver = second
        payload = third
    }

    /**
     * Fills owner, receiver and payload only. create reads just these three slots for kinds 0, 8,
     * 14, 17 and the else branch, and it puts the lambda argument into source for kinds 0, 8, 14
     * and 17.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: TaskContinuation, kind: Byte) : super(2, completion) {
        this.kind = kind
        owner = first
        receiver = second
        payload = third
    }

    /**
     * Fills source, owner, receiver and payload. create reads exactly these four slots for kinds 6
     * and 12.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: TaskContinuation,
        kind: Byte,
    ) : super(2, completion) {
        this.kind = kind
        source = first
        owner = second
        receiver = third
        payload = fourth
    }

    /**
     * Fills all five slots. create reads five slots for kinds 4, 5, 7, 9, 11, 16 and 18.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: TaskContinuation,
        kind: Byte,
    ) : super(2, completion) {
        this.kind = kind
        key = first
        source = second
        owner = third
        receiver = fourth
        payload = fifth
    }

    /**
     * Kind 10 keeps only the sync object; the scope arrives later through create, and the other
     * slots are filled during the first pass.
     */
    constructor(sync: RevocationSync, completion: TaskContinuation) : super(2, completion) {
        kind = 10
        payload = sync
    }

    /**
     * Kind 13 stores announce in started because its body never suspends and so never needs the
     * phase flag.
     */
    constructor(
        announce: Boolean,
        series: SeriesState,
        season: SeasonUpdate?,
        resources: Resources,
        locale: Locale,
        spoken: MutableValue,
        completion: TaskContinuation,
    ) : super(2, completion) {
        kind = 13
        started = announce
        key = series
        source = season
        owner = resources
        receiver = locale
        payload = spoken
    }

    /**
     * Builds a task bound to completion and the lambda argument, then runs its first step at once.
     * Kind 1 reports COROUTINE_SUSPENDED whatever the step returned, kind 13 reports Unit, and
     * every other kind passes the step's own return value through.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitResult.instance
        val task = create(completion as TaskContinuation, value) as UiSuspendTask
        // The outcome of invokeSuspend is discarded for kinds 1 and 13, so only their side effects
        // and exceptions reach the caller.
        return when (kind.toInt()) {
            1 -> {
                task.invokeSuspend(unit)
                SuspendState.COROUTINE_SUSPENDED
            }
            13 -> {
                task.invokeSuspend(unit)
                unit
            }
            else -> task.invokeSuspend(unit)
        }
    }

    /**
     * Copies this instance's slots into a new task, casting each slot to the type that kind's body
     * reads. For kinds 0, 1, 8, 10, 14, 15, 17 and 19 the lambda argument value becomes the new
     * task's source; all other kinds drop it.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        // Payload is read once here and passed as the last captured value to every branch.
        val captured = payload
        return when (kind.toInt()) {
            0 -> {
                val task = UiSuspendTask(owner as ContentState?, receiver as Context?, captured as TaskDispatcher?, completion, 0)
                task.source = value
                task
            }
            1 -> {
                val task = UiSuspendTask(
                    key as ViewOwner?, owner as InputCallback?, receiver as SessionHolder?,
                    captured as InputRequest?, completion, 1,
                )
                task.source = value
                task
            }
            4 -> UiSuspendTask(
                key as TextLayoutHolder?, source as MutableValue?, owner as FieldInput?,
                receiver as FieldTransform?, captured as FieldFocus?, completion, 4,
            )
            5 -> UiSuspendTask(
                key as BringIntoViewRequest?, source as TextValue?, owner as TextLayoutHolder?,
                receiver as LayoutResultHolder?, captured as OffsetMapping?, completion, 5,
            )
            6 -> UiSuspendTask(
                source as MutableValue?, owner as MutableValue?, receiver as MutableValue?,
                captured as MutableValue?, completion, 6,
            )
            7 -> UiSuspendTask(
                key as FocusTarget?, source as FormState?, owner as FocusHandle?,
                receiver as FocusHandle?, captured as FocusHandle?, completion, 7,
            )
            8 -> {
                val task = UiSuspendTask(owner as PlayerViewModel?, receiver as PlayRequest?, captured as String?, completion, 8)
                task.source = value
                task
            }
            9 -> UiSuspendTask(
                key as PageLoader?, source as PageState?, owner as ScrollPosition?,
                receiver as PageOptions?, captured as FocusItem?, completion, 9,
            )
            10 -> {
                val task = UiSuspendTask(captured as RevocationSync, completion)
                task.source = value
                task
            }
            11 -> UiSuspendTask(
                key as ChannelMover?, source as String?, owner as MoveTarget?,
                receiver as ChangeListener?, captured as String?, completion, 11,
            )
            12 -> UiSuspendTask(
                source as EpisodeSource?, owner as String?, receiver as String?,
                captured as SuspendFunction2?, completion, 12,
            )
            // started is forwarded so that kind 13's announce flag survives into the new task.
            13 -> UiSuspendTask(
                started, key as SeriesState, source as SeasonUpdate?, owner as Resources,
                receiver as Locale, captured as MutableValue, completion,
            )
            14 -> {
                val task = UiSuspendTask(owner as LoginViewModel?, receiver as FocusHandle?, captured as Map<*, *>?, completion, 14)
                task.source = value
                task
            }
            15 -> {
                val task = UiSuspendTask(
                    key as PointerScope?, owner as PointerCallback?, receiver as PointerState?,
                    captured as PointerOptions?, completion, 15,
                )
                task.source = value
                task
            }
            16 -> UiSuspendTask(
                key as FieldEntry?, source as FieldStyle?, owner as FieldContext?,
                receiver as MutableValue?, captured as MutableValue?, completion, 16,
            )
            17 -> {
                val task = UiSuspendTask(owner as DragController?, receiver as DragAxis?, captured as ValueRef?, completion, 17)
                task.source = value
                task
            }
            18 -> UiSuspendTask(
                key as SuspendFunction2?, source as String?, owner as KeyHolder?,
                receiver as MutableValue?, captured as MutableValue?, completion, 18,
            )
            19 -> {
                val task = UiSuspendTask(receiver as VodImportWorker, captured as CancelToken, completion)
                task.source = value
                task
            }
            else -> UiSuspendTask(owner as PlayerScreenModel?, receiver as String?, captured as ProgramWindow?, completion, 20)
        }
    }

    /**
     * On resume, result carries either the suspended call's value or a failure, which
     * throwOnFailure rethrows before any saved slot is used. Each branch returns either
     * COROUTINE_SUSPENDED or its final value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitResult.instance
        val suspended = SuspendState.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            // Kind 0: clears the text, loads a value from the bundle's assets on the given
            // dispatcher, and writes the loaded value back.
            0 -> {
                val text: TextState
                val loaded: Any?
                if (started) {
                    text = key as TextState
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    // On the first pass, source holds the lambda argument placed there by create.
                    text = source as TextState
                    ResultChecks.throwOnFailure(result)
                    // The text is cleared before the early returns below, so a state that is not
                    // ContentLoaded, or a bundle with no entries, leaves empty text instead of
                    // stale text.
                    text.value = ""
                    val ready = (owner as ContentState?) as? ContentLoaded ?: return unit
                    val bundle = ready.bundle
                    if (bundle == null || bundle.entries.isEmpty()) {
                        return unit
                    }
                    val assets = (receiver as Context).assets
                    val block = BackgroundTask(0, null, bundle, assets)
                    // Moves the text into key and drops source before suspending, because the
                    // resumed pass reads it only from key.
                    source = null
                    key = text
                    started = true
                    loaded = Coroutines.withContext(payload as TaskDispatcher, block, this)
                    // withContext either returns the loaded value directly, in which case it is
                    // written at once, or returns COROUTINE_SUSPENDED, and the value then arrives
                    // later as result.
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                text.value = loaded
                unit
            }

            // Kind 1: opens an input session on the host view, publishes it, then waits in
            // awaitInput. Every way out of the wait ends in a throw, and the holder's session is
            // cleared first.
            1 -> {
                val holder = receiver as SessionHolder
                val host = key as ViewOwner
                val error: Throwable
                if (started) {
                    // A failed resume is caught here. A normal resume is turned into
                    // NothingValueException, so error is always set on this path.
                    error = try {
                        ResultChecks.throwOnFailure(result)
                        throw NothingValueException()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = source as CoroutineScope
                    // The watcher is shared by the session and the optional SessionWatchTask.
                    val watcher = CompositeHolder(host.view)
                    val session = InputSession(host.view, InputListener(payload as InputRequest), watcher)
                    // The watch task is launched in the lambda's scope only when
                    // InputFlags.enabled is true.
                    if (InputFlags.enabled) {
                        Coroutines.launch(scope, null, null, SessionWatchTask(0, null, holder, watcher), 3)
                    }
                    (owner as InputCallback?)?.onSession(session)
                    // Assigned before suspending so that the session is reachable through the
                    // holder for the whole wait.
                    holder.session = session
                    error = try {
                        started = true
                        // If awaitInput throws synchronously, the throwable is caught just as a
                        // failed resume would be.
                        host.awaitInput(session, this)
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // Runs on every exit from this body, so the holder never keeps a finished session.
                holder.session = null
                throw error
            }

            // Kind 4: collects a snapshot flow of the value into a FieldCollector, and releases
            // the layout holder however the collection ends.
            4 -> {
                val holder = key as TextLayoutHolder
                // On the first pass, a failed result is thrown before the try, so release is
                // skipped when no collection has started. On resume, the check sits inside the
                // try, so release still runs.
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val flow = Flows.snapshotFlow(ValueReader(source as MutableValue, 5))
                        val collector = FieldCollector(
                            holder, owner as FieldInput, receiver as FieldTransform, payload as FieldFocus, 0,
                        )
                        started = true
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Releases the holder on failure or cancellation, then rethrows.
                    TextFields.release(holder)
                    throw e
                }
                // Normal completion also releases the holder.
                TextFields.release(holder)
                unit
            }

            // Kind 5: maps the selection end to the transformed text and asks the requester to
            // bring that cursor rectangle into view.
            5 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val requester = key as BringIntoViewRequest
                    val value = source as TextValue
                    val layout = (owner as TextLayoutHolder).layout
                    val measured = (receiver as LayoutResultHolder).result
                    val mapping = payload as OffsetMapping
                    started = true
                    val offset = mapping.toTransformed(TextRanges.end(value.selection))
                    // For transformed text of length 5: offset 2 uses the cursor rect at 2; offset
                    // 5, past the end, uses the rect at 4; offset 0 with empty text builds a
                    // 1-pixel-wide rect from the measured line height.
                    val bounds = if (offset < measured.input.text.chars.length) {
                        measured.cursorRect(offset)
                    } else if (offset != 0) {
                        measured.cursorRect(offset - 1)
                    } else {
                        // height of an empty line in the field's style
                        val height = (TextSizing.measure(layout.style, layout.density, layout.fontResolver) and 0xffffffffL)
                            .toInt().toFloat()
                        Rect2(0.0f, 0.0f, 1.0f, height)
                    }
                    val done = requester.bringIntoView(bounds, this)
                    // Resumption does no further work, so either outcome of bringIntoView maps
                    // straight to suspended or Unit.
                    if (done === suspended) suspended else unit
                }
            }

            // Kind 6: if the flag in source is true, clears the target, runs the loader and stores
            // its LoadResult in the target.
            6 -> {
                val target: MutableValue
                val loaded: Any?
                if (started) {
                    target = key as MutableValue
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    target = owner as MutableValue
                    ResultChecks.throwOnFailure(result)
                    // A false flag returns before anything is touched, so the target keeps its old
                    // value.
                    if (!((source as MutableValue).value as Boolean)) {
                        return unit
                    }
                    // Cleared before the checks below, so a null loader or a null payload value
                    // leaves the target null rather than stale.
                    target.value = null
                    val loader = (receiver as MutableValue).value as Supplier2?
                    if (loader == null || (payload as MutableValue).value == null) {
                        return unit
                    }
                    // The target is saved in key because the resumed pass reads it from there.
                    key = target
                    started = true
                    loaded = loader.invoke(this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                target.value = loaded as LoadResult?
                unit
            }

            // Kind 7: waits for one frame, then requests focus on a handle chosen from the target
            // ordinal.
            7 -> {
                var focus = receiver as FocusHandle
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val callback = FrameCallback(27)
                    started = true
                    if (FrameClocks.of(context).withFrame(this, callback) === suspended) {
                        return suspended
                    }
                }
                // Ordinal 0 keeps receiver; ordinal 1 switches to owner only when the form is
                // visible and keeps receiver otherwise; ordinal 2 uses payload.
                when ((key as FocusTarget).ordinal) {
                    0 -> {
                    }
                    1 -> {
                        if ((source as FormState).isVisible) {
                            focus = owner as FocusHandle
                        }
                    }
                    2 -> {
                        focus = payload as FocusHandle
                    }
                    else -> {
                        // Any other ordinal goes through noBranch and returns null instead of
                        // requesting focus.
                        WhenErrors.noBranch()
                        return null
                    }
                }
                Focus.request(focus)
                unit
            }

            // Kind 8: resolves a stream into a ValueRef and, if the model allows it in this scope,
            // starts playback of that stream.
            8 -> {
                val request = receiver as PlayRequest
                val model = owner as PlayerViewModel
                val scope = source as CoroutineScope
                val ref: ValueRef
                if (started) {
                    ref = key as ValueRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    // The ref comes from the first-pass result and is saved in key, because the
                    // resumed pass reads the resolved entry from it.
                    ref = Refs.checkedRef(result)
                    val lookup = StreamResolveTask(ref, model, payload as String, null, 1)
                    source = scope
                    key = ref
                    started = true
                    if (ScopeRunner.run(this, lookup) === suspended) {
                        return suspended
                    }
                }
                val stream = ref.element as StreamEntry?
                if (stream != null) {
                    val playable = model.canPlay(scope, stream)
                    val playback = model.playback
                    if (playable) {
                        Playback.start(playback, request.playlist, request.section, stream)
                        if (request.origin == PlayOrigin.FROM_HOME) {
                            // The marker is read after Playback.start, so it reflects the playback
                            // just started; only FROM_HOME requests store it and refresh.
                            model.sessionMarker = ((playback.state.flow as StateValue).value as PlaybackState).sessionMarker
                            model.refresh()
                        }
                    }
                }
                unit
            }

            // Kind 9: builds a PageWalk over the current items and returns whatever run returns,
            // including COROUTINE_SUSPENDED. The resumed pass returns the result unchanged.
            9 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val loader = key as PageLoader
                    val items = (source as PageState).content.items
                    val walk = PageWalk(
                        loader, items, 0, loader, owner as ScrollPosition, receiver as PageOptions, payload != null,
                    )
                    started = true
                    walk.run(this)
                }
            }

            // Kind 10: downloads the revocation list, stores it through sync, and returns
            // RevocationLoaded with the entry count, or RevocationFailure with a reason that is
            // also reported for the channel.
            10 -> {
                val sync = payload as RevocationSync
                val scope = source as CoroutineScope
                val resumed = started
                // NetworkError ordinal 0 leaves this default unchanged, so that case reports
                // "bad_url".
                var reason = "bad_url"
                val channel: UpdateSource
                val handle: CompletionHandle?
                var restored: Set<*>? = null
                var url: String? = null
                var token: CancelToken? = null
                if (resumed) {
                    restored = receiver as LinkedHashSet<*>
                    handle = owner as CompletionHandle?
                    channel = key as UpdateSource
                } else {
                    ResultChecks.throwOnFailure(result)
                    channel = sync.channel.invoke() as UpdateSource
                    // The primary channel uses a fixed address. Other channels resolve a relative
                    // path against the manifest address; if parsing fails, base and url stay null
                    // and the body returns the "bad_url" failure.
                    url = if (channel == UpdateSource.primary) {
                        "https://updates.example/revoked.json"
                    } else {
                        // resolved against the update manifest's address
                        var base: WebUrl? = null
                        try {
                            val builder = UrlBuilder()
                            builder.parse(null, "https://updates.example/update.json")
                            base = builder.build()
                        } catch (e: IllegalArgumentException) {
                        }
                        base?.resolve("/revoked.json")?.text
                    }
                    if (url == null) {
                        RevocationSync.report(channel, "bad_url")
                        return RevocationFailure("bad_url")
                    }
                    // The token is wired to the enclosing job's completion through
                    // CancelOnCompletion. With no job in the scope, handle stays null and nothing
                    // is registered.
                    token = CancelToken()
                    val job = scope.scopeContext().get(JobKeys.job) as TaskJob?
                    handle = job?.onCompletion(CancelOnCompletion(token, 0))
                }
                val outcome: Any? = try {
                    try {
                        val entries: Set<*> = if (resumed) {
                            ResultChecks.throwOnFailure(result)
                            restored!!
                        } else {
                            // Only the first pass downloads; a resumed pass reuses the parsed set
                            // saved in receiver.
                            val bytes = HttpFetch.fetchDefault(
                                sync.client.get() as NetworkClient, url,
                                ResponseCheck(channel, 0), 3,
                                "TvApp/1.0 (Android TV)", token,
                                RetryReporter(sync, scope, 27), 80,
                            ) as ByteArray
                            val parsed = RevocationParser.parse(bytes)
                            // Saves the channel, handle and parsed set before store may suspend,
                            // since the resumed pass cannot rebuild them.
                            source = null
                            key = channel
                            owner = handle
                            receiver = parsed
                            started = true
                            if (sync.store.invoke(parsed, this) === suspended) {
                                return suspended
                            }
                            parsed
                        }
                        // For example, a parsed set of 3 entries yields RevocationLoaded(3),
                        // whether it came from this pass or was restored on resume.
                        RevocationLoaded(entries.size)
                    } catch (e: CancellationException) {
                        // Caught ahead of Exception so that cancellation propagates instead of
                        // becoming a failure result.
                        throw e
                    } catch (e: RevocationError) {
                        RevocationSync.report(channel, e.reason)
                        RevocationFailure(e.reason)
                    } catch (e: NetworkError) {
                        when (e.kind.ordinal) {
                            0 -> {
                            }
                            1 -> reason = "dns"
                            2 -> reason = "connect"
                            3 -> reason = "timeout"
                            4 -> reason = "tls"
                            // An httpStatus of 503 gives "http_503"; a null status gives "http_0".
                            5 -> reason = "http_" + (e.httpStatus ?: 0)
                            6 -> reason = "redirects"
                            7 -> reason = "canceled"
                            8 -> reason = "io"
                            else -> throw NoBranchException()
                        }
                        RevocationSync.report(channel, reason)
                        RevocationFailure(reason)
                    } catch (e: Exception) {
                        // The report carries the exception's simple class name, while the returned
                        // failure always says "unexpected".
                        RevocationSync.report(channel, e.javaClass.simpleName)
                        RevocationFailure("unexpected")
                    }
                } catch (e: Throwable) {
                    handle?.dispose()
                    throw e
                }
                handle?.dispose()
                outcome
            }

            // Kind 11: moves the channel into the target group and notifies a MOVED change only
            // for the MOVED or RESTORED_TO_ORIGINAL outcomes. Any other outcome, including null,
            // stays silent.
            11 -> {
                val target = owner as MoveTarget
                val outcome: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val mover = key as ChannelMover
                    val channelId = source as String
                    started = true
                    outcome = mover.move(channelId, target.groupId, null, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val moved = outcome as MoveOutcome?
                if (moved == MoveOutcome.MOVED || moved == MoveOutcome.RESTORED_TO_ORIGINAL) {
                    (receiver as ChangeListener).notifyChange(ChangeKind.MOVED, payload as String, target.groupName)
                }
                unit
            }

            // Kind 12: looks up an episode into a ValueRef and, when a match is found, passes its
            // episode and position to the callback in payload.
            12 -> {
                val ref: ValueRef
                if (started) {
                    ref = key as ValueRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    ref = Refs.checkedRef(result)
                    val lookup = EpisodeLookupTask(ref, source as EpisodeSource, owner as String, receiver as String, null)
                    // The ref is kept in key because the lookup task fills it while this body is
                    // suspended.
                    key = ref
                    started = true
                    if (ScopeRunner.run(this, lookup) === suspended) {
                        return suspended
                    }
                }
                val match = ref.element as EpisodeMatch?
                if (match != null) {
                    (payload as SuspendFunction2).invoke(match.episode, match.position)
                }
                unit
            }

            // Kind 13: never suspends; it builds a spoken announcement of newly arrived episodes
            // for a season.
            13 -> {
                val spoken = payload as MutableValue
                val season = source as SeasonUpdate?
                ResultChecks.throwOnFailure(result)
                // The announcement is set only when announce was true, the series is LOADED, a
                // season is present and spoken is still empty, so an existing announcement is
                // never overwritten.
                if (started && (key as SeriesState).loadStatus == LoadStatus.LOADED && season != null && spoken.value == null) {
                    val res = owner as Resources
                    val locale = receiver as Locale
                    val number = season.season
                    val size = season.episodes.size
                    // Season 0 uses the specials title. For season 2 with 1 episode, the title is
                    // formatted with 2, and the count is formatted for the locale and picked
                    // through the plural rules for 1.
                    val title = if (number == 0) {
                        res.getString(R.string.series_specials)
                    } else {
                        res.getString(R.string.series_season, Integer.valueOf(number))
                    }
                    val episodes = res.getQuantityString(
                        R.plurals.series_episodes, size,
                        NumberFormat.getIntegerInstance(locale).format(Integer.valueOf(size)),
                    )
                    spoken.value = res.getString(R.string.series_episodes_arrived_spoken, title, episodes)
                }
                unit
            }

            // Kinds 14 and 16 through 19 are handled by the private helpers below, which follow
            // the same two-pass pattern.
            14 -> focusField(result)

            // Kind 15: runs a PointerTask through awaitEach on the pointer scope and returns Unit
            // once that call completes.
            15 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = source as CoroutineScope
                    val target = key as PointerScope
                    val task = PointerTask(
                        scope, owner as PointerCallback, receiver as PointerState, payload as PointerOptions, null,
                    )
                    started = true
                    if (PointerGestures.awaitEach(target, task, this) === suspended) suspended else unit
                }
            }

            16 -> watchField(result)

            17 -> drag(result)

            18 -> refreshKeyed(result)

            19 -> importWithWatch(result)

            else -> {
                // Other kinds: make sure the entry for streamId is current, fetching it when
                // needed, then apply the parental lock, switch playback if the stream changed, and
                // record watch history.
                val streamId = receiver as String
                val window = payload as ProgramWindow
                val model = owner as PlayerScreenModel
                val playback = model.playback
                val previous: StreamEntry?
                var current: StreamEntry?
                if (started) {
                    val ref = source as ValueRef
                    previous = key as StreamEntry?
                    ResultChecks.throwOnFailure(result)
                    current = ref.element as StreamEntry?
                } else {
                    ResultChecks.throwOnFailure(result)
                    current = ((playback.state.flow as StateValue).value as PlaybackState).current
                    // When the playing stream already has this id, previous equals current, so no
                    // switch happens later.
                    if (current?.id == streamId) {
                        previous = current
                    } else {
                        val ref = ValueRef()
                        val fetch = StreamFetchTask(ref, model, streamId, null, 0)
                        // Saves the stream that was playing before the fetch; on resume it becomes
                        // previous for the change check.
                        key = current
                        source = ref
                        started = true
                        if (ScopeRunner.run(this, fetch) === suspended) {
                            return suspended
                        }
                        previous = current
                        current = ref.element as StreamEntry?
                    }
                }
                // Nothing happens when no stream was found, the model is released, or the UI is
                // locked.
                if (current != null && !model.released && !(model.uiState.value as PlayerUiState).locked) {
                    model.lockActive = current.locked
                    if (model.lockActive) {
                        val gate = model.pinGate
                        // A locked stream proceeds only when a pin gate exists and its unlock
                        // state is true; otherwise the PIN prompt is shown and the body ends.
                        if (gate == null || !((gate.unlockState.flow as StateValue).value as Boolean)) {
                            model.showPinPrompt()
                            return unit
                        }
                    }
                    var program = current.program
                    if (program != null) {
                        // An invalid program is treated like a missing one, so there is neither a
                        // switch nor a history entry.
                        if (!program.isValid()) {
                            program = null
                        }
                        if (program != null) {
                            if (previous?.id != current.id) {
                                // Falls back to the model's playlist; if both are null, the body
                                // returns without switching or recording history.
                                val target = ((playback.state.flow as StateValue).value as PlaybackState).playlist
                                    ?: model.fallbackPlaylist
                                    ?: return unit
                                playback.switchTo(target, model.section, current)
                                model.sessionMarker = ((playback.state.flow as StateValue).value as PlaybackState).sessionMarker
                            }
                            // History is recorded even when no switch happened, that is, when
                            // previous had the same id as current.
                            WatchHistory.record(
                                model.history, current.id, current.title, program,
                                window.start.toEpochMilli(), window.label,
                                window.start.toEpochMilli(), window.end.toEpochMilli(),
                            )
                        }
                    }
                }
                unit
            }
        }
    }

    /**
     * Waits one frame, then moves focus according to the login step read before the wait.
     */
    private fun focusField(result: Any?): Any? {
        val scope = source as CoroutineScope
        val step: LoginStep
        if (started) {
            step = key as LoginStep
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // The step is read before waiting and kept in key, so the focus move uses that step
            // even if the state changes during the frame.
            step = (owner as LoginViewModel).state.step
            val callback = FrameTask(29)
            source = scope
            key = step
            started = true
            if (FrameClocks.of(context).withFrame(this, callback) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        val focus = receiver as FocusHandle
        val entries = payload as Map<*, *>
        try {
            // Steps whose table entry is 1 focus the handle directly. Other steps map their
            // ordinal to a field, with ordinal 2 giving USERNAME, and focus that field's entry
            // from the map.
            when (FieldMappings.loginSteps[step.ordinal]) {
                1 -> FocusHandle.focus(focus)
                else -> {
                    val field = when (step.ordinal) {
                        0 -> LoginField.PLAYLIST
                        1 -> LoginField.SERVER
                        2 -> LoginField.USERNAME
                        3 -> LoginField.PASSWORD
                        // The throw is caught below, so this step simply moves no focus.
                        4 -> throw IllegalStateException("Add is not a field")
                        else -> throw NoBranchException()
                    }
                    val entry = Lookups.getValue(field, entries) as FieldEntry
                    entry.focus.requestFocus(7)
                }
            }
        } catch (e: Throwable) {
            // focus failures are ignored
        }
        return UnitResult.instance
    }

    /**
     * Collects a snapshot flow built from the field's entry, style, context and value with
     * collectLatest, using the collect task bound to payload.
     */
    private fun watchField(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val entry = key as FieldEntry
            val style = source as FieldStyle
            val fieldContext = owner as FieldContext
            val value = receiver as MutableValue
            val flow = Flows.snapshotFlow(FieldSnapshot(entry, style, fieldContext, value))
            val collect = FieldCollectTask(payload as MutableValue, null)
            started = true
            if (FlowOps.collectLatest(flow, collect, this) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }
        return UnitResult.instance
    }

    /**
     * Scrolls by the first drag event's delta, then keeps receiving events, folding in queued ones
     * and scrolling by each, until an up event ends the drag.
     */
    private fun drag(result: Any?): Any? {
        val axis = receiver as DragAxis
        val eventRef = payload as ValueRef
        val controller = owner as DragController
        val scope: DragScope
        var ref: ValueRef
        var next: Any?
        if (started) {
            ref = key as ValueRef
            scope = source as DragScope
            ResultChecks.throwOnFailure(result)
            next = result
        } else {
            ResultChecks.throwOnFailure(result)
            scope = source as DragScope
            // Converts the event position to the drag axis and reverses it before offering it to
            // the controller's scroll axis.
            val delta = axis.reverse(axis.toAxisValue((eventRef.element as DragEvent).position))
            val controllerAxis = controller.axis
            controllerAxis.consume(
                controllerAxis.toAxisValue(scope.scrollBy(1, controllerAxis.reverseOffset(controllerAxis.toOffset(delta)))),
            )
            // An up event finishes after its own scroll, without waiting for more events.
            if ((eventRef.element as DragEvent).up) {
                return UnitResult.instance
            }
            val events = controller.events
            source = scope
            key = eventRef
            started = true
            next = Events.awaitNext(ReceiveTask(events, null, 3), this)
            if (next === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
            // ref and eventRef are the same object, so storing next in ref replaces the event that
            // the loop reads.
            ref = eventRef
        }
        while (true) {
            ref.element = next
            val event = eventRef.element as DragEvent
            val tracker = controller.tracker
            val time = event.time
            // The position packs two Float bit patterns: the high 32 bits feed the first velocity
            // axis and the low 32 bits the second.
            val position = event.position
            (tracker.first as VelocityAxis).addPosition(Float.fromBits((position shr 32).toInt()), time)
            (tracker.second as VelocityAxis).addPosition(Float.fromBits((position and 0xffffffffL).toInt()), time)
            // events that queued up meanwhile are folded into the current one
            val pending = DragController.pollPending(controller.events)
            // A pending event also feeds the tracker and is merged, so one scroll covers both
            // events.
            if (pending != null) {
                val pendingTracker = controller.tracker
                val pendingTime = pending.time
                val pendingPosition = pending.position
                (pendingTracker.first as VelocityAxis).addPosition(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
                (pendingTracker.second as VelocityAxis).addPosition(Float.fromBits((pendingPosition and 0xffffffffL).toInt()), pendingTime)
                eventRef.element = (eventRef.element as DragEvent).merge(pending)
            }
            val delta = axis.reverse(axis.toAxisValue((eventRef.element as DragEvent).position))
            val controllerAxis = controller.axis
            controllerAxis.consume(
                controllerAxis.toAxisValue(scope.scrollBy(1, controllerAxis.reverseOffset(controllerAxis.toOffset(delta)))),
            )
            // The loop ends only on an up event; every other event suspends again at awaitNext.
            if ((eventRef.element as DragEvent).up) {
                return UnitResult.instance
            }
            val events = controller.events
            source = scope
            key = eventRef
            started = true
            next = Events.awaitNext(ReceiveTask(events, null, 3), this)
            if (next === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
            ref = eventRef
        }
    }

    /**
     * Loads a result for the requested key and publishes it only if the key currently held still
     * maps to the same string.
     */
    private fun refreshKeyed(result: Any?): Any? {
        val requested = source as String
        var resolved: String? = null
        val outcome: Any?
        if (started) {
            ResultChecks.throwOnFailure(result)
            outcome = result
        } else {
            ResultChecks.throwOnFailure(result)
            val loader = key as SuspendFunction2
            started = true
            // The loader gets the key and this continuation, and it may suspend.
            outcome = loader.invoke(requested, this)
            if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        val loaded = outcome as LoadResult?
        val current = (receiver as MutableValue).value as KeyedResult?
        if (current != null) {
            val currentKey = current.key
            if (currentKey != null) {
                resolved = (owner as KeyHolder).keyOf.invoke(currentKey) as String?
            }
        }
        // With requested "a": if the current key maps to "b", or receiver holds no KeyedResult,
        // resolved is not "a" and the loaded value is dropped.
        if (resolved == requested && loaded != null) {
            (payload as MutableValue).value = KeyedResult(requested, loaded)
        }
        return UnitResult.instance
    }

    /**
     * Launches a WatchTask that shares a flag and the cancel token, runs the import, and on every
     * exit sets the flag to true and cancels the watcher before returning or rethrowing.
     */
    private fun importWithWatch(result: Any?): Any? {
        val token = payload as CancelToken
        val worker = receiver as VodImportWorker
        val scope = source as CoroutineScope?
        val job: TaskJob
        val finished: AtomicBoolean
        val outcome: Any?
        if (started) {
            job = owner as LaunchedJob
            finished = key as AtomicBoolean
            try {
                ResultChecks.throwOnFailure(result)
            } catch (e: Throwable) {
                finished.set(true)
                job.cancel(null)
                throw e
            }
            outcome = result
        } else {
            ResultChecks.throwOnFailure(result)
            // Shared with WatchTask and set to true before each job.cancel call below.
            finished = AtomicBoolean(false)
            job = Coroutines.launchWith(scope, worker.io, StartMode.UNDISPATCHED, WatchTask(finished, token, null, 3))
            val imported = try {
                // Clears the scope and saves the flag and job, because a resumed pass finds both
                // only through key and owner.
                source = null
                key = finished
                owner = job
                started = true
                worker.runImport(token, this)
            } catch (e: Throwable) {
                finished.set(true)
                job.cancel(null)
                throw e
            }
            // If runImport suspends, the watcher keeps running until the resumed pass cleans it
            // up.
            if (imported === SuspendState.COROUTINE_SUSPENDED) {
                return imported
            }
            outcome = imported
        }
        val report = try {
            // A failed cast also sets the flag and cancels the watcher before the exception
            // escapes.
            outcome as ImportResult?
        } catch (e: Throwable) {
            finished.set(true)
            job.cancel(null)
            throw e
        }
        finished.set(true)
        job.cancel(null)
        return report
    }
}
