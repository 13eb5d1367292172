package unnamed

import app.norverio.pairing.PersonalGateway
import app.norverio.pairing.SourceGateway
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respond
import io.ktor.util.reflect.TypeInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * One suspend lambda of arity two hosting several coroutine bodies. middle, trailing and leading hold
 * the captured values. Kind 9 is the add-source form's cancel, kind 18 UpdateManager's "downloadApk" launch, kinds 11 and 14 the phone server's
 * "/api/{t}/reset" and "/api/{t}/jobs/{id}" (the route table's JobRoutes); the other kinds name classes with no file yet and
 * wait in pending/ (SuspendTaskCases).
 */
class SuspendTask(
    third: Any?,
    first: Any?,
    second: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : SuspendLambda2(2, completion), SuspendFunction2 {
    /**
     * Resume point within the selected body; 0 means not started. Each body sets it before every
     * call that may suspend, and a value the body does not expect throws IllegalStateException.
     */
    @JvmField var label: Byte = 0

    @JvmField var middle: Any? = first
    @JvmField var trailing: Any? = second
    @JvmField var leading: Any? = third

    /** The route table's bodies (kinds 11 and 14), which capture nothing; create stores the route scope in trailing. */
    constructor(arity: Int, completion: Continuation<Any?>?, kind: Byte) : this(null, null, null, completion, kind)

    /**
     * Kind 18. Runs SuspendTask2's download (label 5) with installer.dispatcher, then moves the install
     * state by the result. Label 1 resumes with the download's outcome, label 2 after the yield that
     * precedes DOWNLOAD_FAILED.
     */
    private fun saveDownload(result: Any?): Any? {
        val manifest = middle as UpdateManifest
        val manager = leading as UpdateManager
        val installState = manager.mutableUpdateInfo
        val mutableInstallState = manager.mutableInstallState
        val failedEvent = UpdateEvent.DOWNLOAD_FAILED
        val suspended = COROUTINE_SUSPENDED
        val outcome: Any?
        when (label.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val installer = manager.apkInstaller
                val target = middle as UpdateManifest
                val metadata = trailing as UpdateMetadata
                val progress = TaskFunction(manager, target, 22.toByte())
                this.label = 1
                @Suppress("UNCHECKED_CAST")
                val download = SuspendTask2(target, metadata, installer, progress, null, 5.toByte()) as suspend CoroutineScope.() -> Any?
                outcome = (suspend { withContext(installer.dispatcher, download) }).startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                outcome = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                manager.postEvent(failedEvent)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val download = outcome as LoadOutcome
        if (download is CompletedResult) {
            val file = download.file
            mutableInstallState.value = EventState(manifest, file)
            // Install starts only when one is pending, none has been launched yet, and the manager
            // still reports downloading.
            if (manager.isInstallPending && !manager.isInstallLaunched && manager.isDownloading) {
                manager.launchInstall(manifest, file)
            }
        } else {
            if (download !is FailedResult2) {
                throw NoWhenBranchMatchedException()
            }
            val reason = download.failure.ordinal
            val idle: Any = IdleState
            // Ordinal 0 clears installState, goes idle and posts DOWNLOAD_FAILED only after
            // a yield. Ordinal 1 posts it at once and offers the pending manifest again as
            // UpdateAvailable, or goes idle when there is none. Any other ordinal throws.
            if (reason == 0) {
                installState.value = null
                mutableInstallState.value = idle
                this.label = 2
                if ((suspend { yield() }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                manager.postEvent(failedEvent)
            } else if (reason == 1) {
                val pending = installState.value as UpdateManifest?
                val next: Any = if (pending != null) UpdateAvailable(pending) else idle
                mutableInstallState.value = next
                manager.postEvent(failedEvent)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        return Unit
    }

    /**
     * Kind 11, the route table's "/api/{t}/reset": clears what the body's "scope" names through the
     * personal gateway ("personal", what the user set on the active source, or "all"), then answers
     * 204. Labels 1 and 2 resume after the gateway and the body are read, 4 after the reset, 3 and 5
     * after a reply.
     */
    private fun resetScope(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val context: RouteScope
        val scope: ScopeKind?
        when (label.toInt()) {
            // Labels 3 and 5 follow the final reply, so only a failure is left to surface.
            3, 5 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            4 -> {
                context = trailing as RouteScope
                scope = middle as ScopeKind?
                ResultChecks.throwOnFailure(result)
            }
            0, 1, 2 -> {
                context = trailing as RouteScope
                val service: PersonalGateway
                val body: Any?
                if (label.toInt() == 2) {
                    service = leading as PersonalGateway
                    ResultChecks.throwOnFailure(result)
                    body = result
                } else {
                    val resolved: Any?
                    if (label.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        val call = context.call
                        this.trailing = context
                        this.label = 1
                        resolved = (suspend { call.resolveGateway { personal } }).startCoroutineUninterceptedOrReturn(this)
                        if (resolved === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        resolved = result
                    }
                    // A missing service, and below a missing JSON body, end the call with the
                    // answer the helpers give (404, 400 for "body").
                    service = resolved as PersonalGateway? ?: return Unit
                    val call = context.call
                    this.trailing = context
                    this.leading = service
                    this.label = 2
                    body = (suspend { BadRequests.receiveJsonObject(call) }).startCoroutineUninterceptedOrReturn(this)
                    if (body === suspended) {
                        return suspended
                    }
                }
                val json = body as JsonObject? ?: return Unit
                val key = BadRequests.stringField(json, "scope")
                var match: ScopeKind? = null
                if (key != null) {
                    // The first entry whose key equals the scope string wins; a missing or
                    // unknown scope is answered with 400 naming "scope".
                    for (entry in ScopeKind.entries) {
                        if (entry.key == key) {
                            match = entry
                            break
                        }
                    }
                }
                if (match == null) {
                    val call = context.call
                    this.trailing = null
                    this.leading = null
                    this.middle = null
                    this.label = 3
                    if ((suspend { BadRequests.badRequest(call, "scope") }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                this.trailing = context
                this.leading = null
                // The matched scope is kept in middle so the ALL check below still has it
                // after reset resumes.
                this.middle = match
                this.label = 4
                if ((suspend { service.resetScope(match) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                scope = match
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only ALL also clears the session, and only after reset has completed.
        if (scope == ScopeKind.ALL) {
            PhoneJobs(context.call.pairingSession()).clear()
        }
        val call = context.call
        val reply = HttpStatusCode.NoContent
        val replyClass = HttpStatusCode::class
        var replyType: KType? = null
        try {
            replyType = typeOf<HttpStatusCode>()
        } catch (e: Throwable) {
            // The reply is sent without full type information.
        }
        val typeInfo = TypeInfo(replyClass, replyType)
        // All slots are cleared before the last send, so nothing is retained while the
        // reply is written.
        this.trailing = null
        this.leading = null
        this.middle = null
        this.label = 5
        if ((suspend { call.respond(reply, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
            return suspended
        }
        return Unit
    }


    /**
     * Kind 14, the route table's "/api/{t}/jobs/{id}": how the import that the phone's job id [id]
     * names stands, through the source gateway's status, as JSON; 404 for an id the session does not
     * follow. Labels 1 and 3 resume after the gateway and the status, 2, 4 and 5 after a reply.
     */
    private fun importStatus(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val context: RouteScope
        val importId: String?
        val state: PhoneImportState?
        when (label.toInt()) {
            // Labels 2 and 4 follow a NOT_FOUND reply and need no cleanup.
            2, 4 -> {
                ResultChecks.throwOnFailure(result)
                return Unit
            }
            5 -> {
                context = trailing as RouteScope
                state = middle as PhoneImportState?
                importId = leading as String?
                ResultChecks.throwOnFailure(result)
            }
            0, 1, 3 -> {
                context = trailing as RouteScope
                val fetched: Any?
                if (label.toInt() == 3) {
                    importId = leading as String?
                    ResultChecks.throwOnFailure(result)
                    fetched = result
                } else {
                    val resolved: Any?
                    if (label.toInt() == 0) {
                        ResultChecks.throwOnFailure(result)
                        val call = context.call
                        this.trailing = context
                        this.label = 1
                        resolved = (suspend { call.resolveGateway { source } }).startCoroutineUninterceptedOrReturn(this)
                        if (resolved === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        resolved = result
                    }
                    val service = resolved as SourceGateway? ?: return Unit
                    // The session import is read under store.lock, and only when the id
                    // passes isValid and the stored record's token equals the session
                    // token.
                    importId = context.call.parameters["id"]
                    var sessionImport: String? = null
                    if (importId != null) {
                        val session = context.call.pairingSession()
                        val store = session.store
                        val token = session.sessionId
                        synchronized(store.lock) {
                            if (PhoneJobs.isValid(importId)) {
                                val record = store.current()
                                if (record != null && record.title == token) {
                                    sessionImport = record.extras[importId]
                                }
                            }
                        }
                    }
                    val sessionKey = sessionImport
                    // A missing id, a rejected id, or no matching session entry all answer
                    // NOT_FOUND without calling status.
                    if (sessionKey == null) {
                        val call = context.call
                        val reply = HttpStatusCode.NotFound
                        val replyClass = HttpStatusCode::class
                        var replyType: KType? = null
                        try {
                            replyType = typeOf<HttpStatusCode>()
                        } catch (e: Throwable) {
                            // The reply is sent without full type information.
                        }
                        val typeInfo = TypeInfo(replyClass, replyType)
                        this.trailing = null
                        this.leading = null
                        this.middle = null
                        this.label = 2
                        if ((suspend { call.respond(reply, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    this.trailing = context
                    this.leading = importId
                    this.label = 3
                    fetched = (suspend { service.status(sessionKey) }).startCoroutineUninterceptedOrReturn(this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                // A null status finishes the session entry before NOT_FOUND is sent.
                state = fetched as PhoneImportState?
                if (state == null) {
                    PhoneJobs(context.call.pairingSession()).finishImport(importId ?: "")
                    val call = context.call
                    val reply = HttpStatusCode.NotFound
                    val replyClass = HttpStatusCode::class
                    var replyType: KType? = null
                    try {
                        replyType = typeOf<HttpStatusCode>()
                    } catch (e: Throwable) {
                        // The reply is sent without full type information.
                    }
                    val typeInfo = TypeInfo(replyClass, replyType)
                    this.trailing = null
                    this.leading = null
                    this.middle = null
                    this.label = 4
                    if ((suspend { call.respond(reply, typeInfo) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                val builder = LinkedHashMap<String, JsonElement>()
                // status is checking, importing, done or error; any other state
                // throws NoWhenBranchMatchedException.
                if (state == PhoneImportState.Checking) {
                    builder["status"] = JsonPrimitive("checking")
                } else if (state is PhoneImportState.Running) {
                    builder["status"] = JsonPrimitive("importing")
                    builder["found"] = JsonPrimitive(state.found)
                    val countries = state.countries
                    // countries is optional while importing but always written once done.
                    if (countries != null) {
                        builder["countries"] = JsonPrimitive(countries)
                    }
                } else if (state is PhoneImportState.Done) {
                    builder["status"] = JsonPrimitive("done")
                    builder["found"] = JsonPrimitive(state.found)
                    builder["countries"] = JsonPrimitive(state.countries)
                } else {
                    if (state !is PhoneImportState.Failed) {
                        throw NoWhenBranchMatchedException()
                    }
                    builder["status"] = JsonPrimitive("error")
                    val details = LinkedHashMap<String, JsonElement>()
                    details["code"] = JsonPrimitive(state.code)
                    details["action"] = JsonPrimitive(state.action)
                    // vpn, later and expired appear only when true; received and kept
                    // appear together or not at all.
                    if (state.vpn) {
                        details["vpn"] = JsonPrimitive(true)
                    }
                    if (state.later) {
                        details["later"] = JsonPrimitive(true)
                    }
                    val received = state.received
                    if (received != null && state.kept != null) {
                        details["received"] = JsonPrimitive(received)
                        details["kept"] = JsonPrimitive(state.kept)
                    }
                    if (state.expired) {
                        details["expired"] = JsonPrimitive(true)
                    }
                    builder["error"] = JsonObject(details)
                }
                val json = JsonObject(builder)
                val call = context.call
                val reply = HttpStatusCode.OK
                // context, importId and state are kept so the import can be finished after
                // the response completes.
                this.trailing = context
                this.leading = importId
                this.middle = state
                this.label = 5
                if ((suspend { BadRequests.respondWith(call, reply, json) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Only a done or failed import is removed from the session; checking and running
        // ones stay.
        if (state is PhoneImportState.Done || state is PhoneImportState.Failed) {
            PhoneJobs(context.call.pairingSession()).finishImport(importId ?: "")
        }
        return Unit
    }

    /**
     * Kind 9, the add-source form's cancel (PlaylistViewModel.cancelAndRestart): once the cancel's job in leading has
     * ended, reads what the import controller holds (its loadStatus). With no source stored the form, when it shows,
     * is ready again (not busy, the password hidden, focus asked for its first field) and the way is WELCOME; a source
     * to resume gives HOME; otherwise MANAGE while the run's end still settles, else EXIT. The callback in trailing
     * receives the destination after the state work is done.
     */
    private fun settleCancel(result: Any?): Any? {
        val viewModel = middle as PlaylistViewModel
        val state = viewModel.state
        val suspended = COROUTINE_SUSPENDED
        val checked: Any?
        if (label.toInt() == 2) {
            // Label 2 is the resume from the check, so the join is not repeated.
            ResultChecks.throwOnFailure(result)
            checked = result
        } else {
            when (label.toInt()) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    // The check never starts before the cancel's job has ended.
                    val job = leading as Job
                    this.label = 1
                    if ((suspend { job.join() }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val checker = viewModel.repository
            this.label = 2
            checked = (suspend { checker.loadStatus() }).startCoroutineUninterceptedOrReturn(this)
            if (checked === suspended) {
                return suspended
            }
        }
        val startup = checked as ImportStatus
        val destination: StartDestination
        if (!startup.hasImports) {
            if (state.value.isFormOpen) {
                // The update is rebuilt from the latest state and repeated while compareAndSet
                // fails; each attempt bumps the focus counter.
                do {
                    val current = state.value
                    val form = current.form
                    val target = java.util.Collections.singletonList(form.fields().first())
                    val counter = ++viewModel.requestCounter
                } while (!state.compareAndSet(current,
                        PlaylistScreenState.copy(current, false, FormState.copy(form, null, null, null, false, FocusRequest(target, counter), false, 7),
                        null, 5)))
            }
            // On this path the form is reset only through the copy above, and only when it shows; leaveForm is not
            // called.
            destination = StartDestination.WELCOME
        } else if (startup.canResume) {
            viewModel.leaveForm()
            destination = StartDestination.HOME
        } else {
            val status = state.value.position
            val manage = if (status is PendingConnection) status else null
            if (manage != null && manage.isActive) {
                viewModel.leaveForm()
                destination = StartDestination.MANAGE
            } else {
                viewModel.leaveForm()
                destination = StartDestination.EXIT
            }
        }
        (trailing as Invokable).invoke(destination)
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CompletionContinuation?, p1) as SuspendTask).invokeSuspend(Unit)

    /** Copies this instance's captures into a new one of the same kind. */
    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation = when (kind.toInt()) {
        // The route bodies capture nothing: the invoke argument (the route scope) lands in trailing.
        11 -> SuspendTask(2, completion, 11).also { it.trailing = value }
        14 -> SuspendTask(2, completion, 14).also { it.trailing = value }
        else -> SuspendTask(leading, middle, trailing, completion, kind)
    }

    override fun invokeSuspend(result: Any?): Any? = when (kind.toInt()) {
        9 -> settleCancel(result)
        11 -> resetScope(result)
        14 -> importStatus(result)
        18 -> saveDownload(result)
        else -> throw IllegalStateException("SuspendTask kind $kind is in SuspendTaskCases")
    }
}
