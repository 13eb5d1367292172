/*
 * One continuation class runs eight suspend bodies: label picks the body and state records where a
 * suspended body resumes, so o is re-entered with each awaited result. L copies the instance
 * through m, which keeps label and the payload fields and takes the new completion, then starts
 * the copy with o(Unit). Each step sets state before a suspending call and returns
 * COROUTINE_SUSPENDED when that call does. A resumed step first rethrows a failed result through
 * throwOnFailure. The mutable fields holder and function carry values across suspensions, because
 * locals are lost once o returns.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.CancellationException

// Several suspend bodies share this class; `label` picks the body and `state` is its resume point.
class ImportCoroutine private constructor(
    completion: Continuation?,
    @JvmField val label: Byte,
    @JvmField var function: Long,
    @JvmField var holder: Any?,
    @JvmField val receiver: Any?,
    @JvmField val slate: Any?,
) : SuspendLambda2(2, completion), SuspendFunction2 {
    /**
     * Starts at 0 for every new instance, including copies made by m; a body that meets a value it
     * does not handle calls qi2.u and returns null.
     */
    @JvmField
    var state: Byte = 0

    /**
     * Takes label first, unlike the primary constructor; m uses it for labels 4 and 6, where
     * holder carries the session manager or the film detail.
     */
    constructor(label: Byte, function: Long, completion: Continuation?, holder: Any?, receiver: Any?, slate: Any?) :
        this(completion, label, function, holder, receiver, slate)

    /**
     * Fixes label 3: the loader goes into holder, the job into receiver and the batch source into
     * slate.
     */
    constructor(job: hw8?, loader: SuspendFunction2?, function: Long, session: BatchSource?, completion: Continuation?) :
        this(completion, 3, function, loader, job, session)

    /**
     * Leaves holder null; labels 0 and 1 fill it themselves while they are suspended.
     */
    constructor(receiver: Any?, function: Long, slate: Any?, completion: Continuation?, label: Byte) :
        this(completion, label, function, null, receiver, slate)

    /**
     * Starts function at 0L and puts the key in slate; labels 2 and 5 write the loaded profile id
     * into function before they suspend.
     */
    constructor(receiver: Any?, key: String?, completion: Continuation?, label: Byte) :
        this(completion, label, 0L, null, receiver, key)

    /**
     * Fixes label 7, which o runs through its else branch; there function is passed to t94.x
     * before the start call.
     */
    constructor(
        function: Long,
        controller: PlaybackController?,
        stream: MediaStream?,
        options: StartOptions?,
        completion: Continuation?,
    ) : this(completion, 7, function, controller, stream, options)

    /**
     * Casts the untyped arguments, builds a fresh copy through m and runs that copy from state 0
     * by calling o(Unit), so the receiving instance itself is never advanced.
     */
    override fun L(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope?
        val continuation = completion as Continuation?
        return (m(continuation, coroutineScope) as ImportCoroutine).o(Unit)
    }

    /**
     * Recasts each payload field to the type the chosen body expects, so a payload of the wrong
     * type fails here with ClassCastException rather than later inside o. Labels 2 and 5 pass no
     * function, so their copies start with 0L, and the copies for labels 0, 1, 2 and 5 start with
     * holder null.
     */
    override fun m(completion: Continuation?, value: Any?): Continuation {
        val slate = this.slate
        val receiver = this.receiver
        return when (label.toInt()) {
            0 -> ImportCoroutine(receiver as hw8?, function, slate as nz5?, completion, 0.toByte())
            1 -> ImportCoroutine(receiver as PlaybackResolver?, function, slate as String?, completion, 1.toByte())
            2 -> ImportCoroutine(receiver as FilmQuerySource?, slate as String?, completion, 2.toByte())
            3 -> ImportCoroutine(receiver as hw8?, holder as SuspendFunction2?, function, slate as BatchSource?, completion)
            4 -> {
                val manager = holder as PlaybackSessionManager?
                ImportCoroutine(4.toByte(), function, completion, manager, receiver as Long?, slate as GenreQuery?)
            }
            5 -> ImportCoroutine(receiver as ZapRequestHolder?, slate as String?, completion, 5.toByte())
            6 -> {
                val detail = holder as FilmDetail?
                ImportCoroutine(6.toByte(), function, completion, detail, receiver as DetailRenderer?, slate as DetailState?)
            }
            else -> ImportCoroutine(
                function,
                holder as PlaybackController?,
                receiver as MediaStream?,
                slate as StartOptions?,
                completion,
            )
        }
    }

    /**
     * Runs the body for label from the step recorded in state. result is the value delivered by
     * the last resumed call, or Unit on the first run from L. Each branch returns either the
     * body's final value or COROUTINE_SUSPENDED.
     */
    override fun o(result: Any?): Any? {
        when (label.toInt()) {
            // Waits on receiver through i0, then calls channel.a twice: first with a CancelReason,
            // then with an ImportJob built from that same reason, always in that order.
            0 -> {
                val channel = slate as nz5
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                val job: ImportJob
                // State 2 means the first channel.a call was already made; the job was parked in
                // holder so the second call can still use it after resuming.
                if (state.toInt() == 2) {
                    job = holder as ImportJob
                    ResultChecks.throwOnFailure(result)
                } else {
                    when (state.toInt()) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            // Returning eh here leaves state 1, so the resumed run skips this wait
                            // and goes straight to creating the reason.
                            val pending: bi4 = receiver as hw8
                            state = 1
                            if (pending.i0(this) === eh) return eh
                        }
                        1 -> ResultChecks.throwOnFailure(result)
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        else -> {
                            qi2.u("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Reached either from state 0 when i0 did not suspend or from state 1 after
                    // resuming.
                    val reason = CancelReason()
                    job = ImportJob(reason)
                    // Stored in holder because the local job would be lost if channel.a suspends.
                    holder = job
                    state = 2
                    if (channel.a(reason, this) === eh) return eh
                }
                // holder is cleared before the final call so the coroutine no longer references
                // the job; state 3 only rethrows a failure and returns Unit.
                holder = null
                state = 3
                if (channel.a(job, this) !== eh) return Unit
                return eh
            }
            // Looks up the item by id and key, then its playback state inside performSuspending on
            // the dao's database, and hands both to resolver.resolve, whose result becomes the
            // body's result.
            1 -> {
                val key = slate as String
                val id = function
                val resolver = receiver as PlaybackResolver
                val database = resolver.database
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                val item: PlaybackItem
                val found: Any?
                if (state.toInt() == 2) {
                    item = holder as PlaybackItem
                    ResultChecks.throwOnFailure(result)
                    found = result
                } else {
                    val loaded: Any?
                    when (state.toInt()) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val dao = database.itemDao()
                            state = 1
                            loaded = dao.find(id, this, key)
                            if (loaded === eh) return eh
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        else -> {
                            qi2.u("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // A null lookup returns null at once, so resolve is never reached for an item
                    // that does not exist.
                    item = loaded as PlaybackItem? ?: return null
                    val dao = database.itemDao()
                    // The item is parked in holder because it must survive the next suspension to
                    // reach resolve.
                    holder = item
                    state = 2
                    found = Coroutines.performSuspending(this, dao.db, true, false, QueryBlock(id, key, dao, 24.toByte()))
                    if (found === eh) return eh
                }
                // missing is true only when the item has a reference and no playback state was
                // found; an item with a reference and a null query result gives true, an item
                // without a reference always gives false.
                val playbackState = found as PlaybackState?
                val missing = item.reference != null && playbackState == null
                // State 3 hands back whatever resolve produced, after rethrowing a failure.
                holder = null
                state = 3
                val out = resolver.resolve(item, playbackState, missing, this)
                if (out !== eh) return out
                return eh
            }
            // Loads the profile, checks its blob through performSuspending, then commits id, blob,
            // key and that check result through source.commit; a null profile or a null profile id
            // ends the body with false before any database work.
            2 -> {
                val source = receiver as FilmQuerySource
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                val blob: ByteArray
                val id: Long
                val matched: Any?
                if (state.toInt() == 2) {
                    id = function
                    blob = holder as ByteArray
                    ResultChecks.throwOnFailure(result)
                    matched = result
                } else {
                    val loaded: Any?
                    when (state.toInt()) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            state = 1
                            loaded = source.profileStore.load(this)
                            if (loaded === eh) return eh
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        else -> {
                            qi2.u("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val profile = loaded as Profile? ?: return false
                    val profileId = profile.id ?: return false
                    id = profileId
                    // A profile without a blob falls back to FilmQuerySource.DEFAULT_BLOB, so the
                    // check and the commit always receive a non-null array.
                    blob = profile.blob ?: FilmQuerySource.DEFAULT_BLOB
                    val dao = source.database.itemDao()
                    // blob and id are kept in holder and function because the state 2 branch reads
                    // them back after the suspension.
                    holder = blob
                    function = id
                    state = 2
                    matched = Coroutines.performSuspending(this, dao.db, true, false, BytesBlock(blob, 2.toByte()))
                    if (matched === eh) return eh
                }
                // The check result is cast to a non-null Boolean, so a null result fails here.
                val exists = matched as Boolean
                val target = receiver as FilmQuerySource
                val key = slate as String
                // Clearing holder drops the blob reference before commit; function still holds id
                // for the call below.
                holder = null
                function = id
                state = 3
                val out = target.commit(id, blob, key, exists, this)
                if (out !== eh) return out
                return eh
            }
            // Optionally waits on the job in receiver, runs the loader from holder with function,
            // then either saves the returned record or, when the loader gives null, clears
            // session.importing and starts tracker.runImport. The tracker is released on normal
            // completion, on the final resume states and when any exception leaves the try block.
            3 -> {
                val unit = Unit
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                val session = slate as BatchSource
                when (state.toInt()) {
                    0 -> ResultChecks.throwOnFailure(result)
                    // These resume points are handled inside the try block below, so a failure
                    // they rethrow still reaches the release in the outer catch.
                    1, 2, 4, 5 -> {}
                    3 -> {
                        ResultChecks.throwOnFailure(result)
                        session.tracker.release()
                        return null
                    }
                    6 -> {
                        ResultChecks.throwOnFailure(result)
                        session.tracker.release()
                        return unit
                    }
                    7 -> {
                        ResultChecks.throwOnFailure(result)
                        session.tracker.release()
                        throw NullPointerException()
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    when (state.toInt()) {
                        4 -> ResultChecks.throwOnFailure(result)
                        // A non-cancellation failure from runImport is logged and swallowed, so
                        // the body still completes with Unit and releases the tracker.
                        5 -> try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            be5.e(Log.w("FirstImport", "import failed: " + e.javaClass.simpleName))
                        }
                        else -> {
                            var saveFailed = false
                            val record = try {
                                val loaded: Any?
                                if (state.toInt() == 2) {
                                    ResultChecks.throwOnFailure(result)
                                    loaded = result
                                } else {
                                    if (state.toInt() == 1) {
                                        ResultChecks.throwOnFailure(result)
                                    } else {
                                        // When receiver is null the wait is skipped and the loader
                                        // runs directly after state 0.
                                        val job: bi4? = receiver as hw8?
                                        if (job != null) {
                                            state = 1
                                            if (job.i0(this) === eh) return eh
                                        }
                                    }
                                    val loader = holder as SuspendFunction2
                                    state = 2
                                    // The loader receives function as its first argument and this
                                    // coroutine as its continuation.
                                    loaded = loader.L(function, this)
                                    if (loaded === eh) return eh
                                }
                                loaded as ImportRecord?
                            } catch (e: CancellationException) {
                                // A cancellation marks the item CANCELLED and is rethrown, so it
                                // still passes through the outer release.
                                session.tracker.markFailed(function, FailureReason.CANCELLED)
                                throw e
                            } catch (e: Exception) {
                                // Other loader failures mark the item STORAGE, log only the
                                // exception class name and set saveFailed, so neither save nor
                                // runImport runs afterwards.
                                Log.w("FirstImport", "save failed: " + e.javaClass.simpleName)
                                session.tracker.markFailed(function, FailureReason.STORAGE)
                                saveFailed = true
                                null
                            }
                            if (!saveFailed) {
                                if (record != null) {
                                    // A failure delivered on resume into state 4 is not caught
                                    // locally; it propagates through the outer catch after the
                                    // release.
                                    state = 4
                                    if (session.save(function, record, null, this) === eh) return eh
                                } else {
                                    // With no record the importing flag is cleared before
                                    // runImport starts.
                                    session.importing = false
                                    try {
                                        val tracker = session.tracker
                                        state = 5
                                        if (tracker.runImport(function, true, false, true, this) === eh) return eh
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: Exception) {
                                        be5.e(Log.w("FirstImport", "import failed: " + e.javaClass.simpleName))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Release runs before any exception propagates, CancellationException
                    // included, then the exception is rethrown unchanged.
                    session.tracker.release()
                    throw e
                }
                session.tracker.release()
                return unit
            }
            // Inserts a PageRecord for function, then fills the page through GenreFill.fillPage
            // with the total from receiver, a request built from the GenreQuery and the manager's
            // settings, and the current day number. Any non-cancellation exception is logged and
            // the body ends with Unit.
            4 -> {
                val unit = Unit
                val manager = holder as PlaybackSessionManager
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                when (state.toInt()) {
                    0 -> ResultChecks.throwOnFailure(result)
                    // Resume points skip throwOnFailure here because the try block below rethrows
                    // it, so a failed insert or fill is logged instead of escaping.
                    1, 2 -> {}
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    when (state.toInt()) {
                        0 -> {
                            val dao = manager.database.pageDao()
                            val record = PageRecord(function)
                            state = 1
                            // The insert result is not read; the body moves on to the fill whether
                            // the insert returns directly or after a resume.
                            val inserted = Coroutines.performSuspending(this, dao.db, false, true, InsertBlock(dao, record, 4.toByte()))
                            if (inserted === eh) return eh
                        }
                        1 -> ResultChecks.throwOnFailure(result)
                        2 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                    }
                    val target = holder as PlaybackSessionManager
                    val id = function
                    val total = receiver as Long
                    val request = Requests.of(slate as GenreQuery, manager.settings())
                    // Whole days since the epoch.
                    val day = Math.floorDiv(manager.clock.millis(), 86400000L).toInt()
                    state = 2
                    // A fill that completes without suspending ends the body with Unit at once;
                    // otherwise state 2 returns Unit on resume.
                    if (GenreFill.fillPage(target, id, total, request, day, null, this) !== eh) return unit
                    return eh
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    manager.logger.error("genre-fill page-record failed " + e.javaClass.simpleName)
                    return unit
                }
            }
            // Follows the same steps as label 2, but loads through the ProfileStore in
            // zapHolder.store, checks the blob against the profileDao of zapHolder.database, falls
            // back to BlobDefaults.FALLBACK and builds BytesBlock with 1 rather than 2.
            5 -> {
                val zapHolder = receiver as ZapRequestHolder
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                val blob: ByteArray
                val id: Long
                val matched: Any?
                if (state.toInt() == 2) {
                    id = function
                    blob = holder as ByteArray
                    ResultChecks.throwOnFailure(result)
                    matched = result
                } else {
                    val loaded: Any?
                    when (state.toInt()) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            state = 1
                            // store and later database are cast where they are used, so a holder
                            // carrying other types fails there with ClassCastException.
                            loaded = (zapHolder.store as ProfileStore).load(this)
                            if (loaded === eh) return eh
                        }
                        1 -> {
                            ResultChecks.throwOnFailure(result)
                            loaded = result
                        }
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return result
                        }
                        else -> {
                            qi2.u("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // As in label 2, a missing profile or profile id ends the body with false.
                    val profile = loaded as Profile? ?: return false
                    val profileId = profile.id ?: return false
                    id = profileId
                    blob = profile.blob ?: BlobDefaults.FALLBACK
                    val dao = (zapHolder.database as NorverioDatabase).profileDao()
                    holder = blob
                    function = id
                    state = 2
                    matched = Coroutines.performSuspending(this, dao.db, true, false, BytesBlock(blob, 1.toByte()))
                    if (matched === eh) return eh
                }
                val exists = matched as Boolean
                val target = receiver as ZapRequestHolder
                val key = slate as String
                // holder is cleared and id kept in function before commit, whose result state 3
                // returns unchanged.
                holder = null
                function = id
                state = 3
                val out = target.commit(id, blob, key, exists, this)
                if (out !== eh) return out
                return eh
            }
            // If the detail in holder has a pendingLoad, runs a FilmLoadCoroutine for its owner
            // first; then renders the DetailState in slate through the DetailRenderer in receiver
            // and ends with Unit.
            6 -> {
                val unit = Unit
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val pending = (holder as FilmDetail).pendingLoad
                        // A null pendingLoad skips straight to rendering from state 0 without
                        // suspending.
                        if (pending != null) {
                            state = 1
                            if (FilmLoadCoroutine(pending.owner, this, 0.toByte()).o(unit) === eh) return eh
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val renderer = receiver as DetailRenderer
                val detailState = slate as DetailState
                // State 2 is set before render so a suspended render resumes into the branch that
                // just returns Unit.
                state = 2
                if (renderer.render(detailState, this) === eh) return eh
                return unit
            }
            else -> {
                // Runs for label 7 and for any label above it: passes function to t94.x, then
                // calls controller.start with the stream and options.
                val eh = CoroutineSingletons.COROUTINE_SUSPENDED
                when (state.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val delayMillis = function
                        state = 1
                        // Returning eh here keeps state 1, so the start call only happens on the
                        // resumed run.
                        if (t94.x(delayMillis, this) === eh) return eh
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        qi2.u("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The payload is cast only after the t94.x step, so a wrong type is found after
                // that step rather than before it.
                val controller = holder as PlaybackController
                val stream = receiver as MediaStream
                val options = slate as StartOptions
                state = 2
                // Any result from start other than eh is replaced by Unit.
                if (controller.start(stream, options, this) !== eh) return Unit
                return eh
            }
        }
    }
}
