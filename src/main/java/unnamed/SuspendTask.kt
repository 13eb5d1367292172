package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * One suspend lambda of arity two hosting several coroutine bodies. middle, trailing and leading hold
 * the captured values. Kind 18 is UpdateManager's "downloadApk" launch; the other kinds name classes
 * with no file yet and wait in pending/ (SuspendTaskCases).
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


    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CompletionContinuation?, p1) as SuspendTask).invokeSuspend(Unit)

    /** Copies this instance's captures into a new one of the same kind. */
    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation =
        SuspendTask(leading, middle, trailing, completion, kind)

    override fun invokeSuspend(result: Any?): Any? = when (kind.toInt()) {
        18 -> saveDownload(result)
        else -> throw IllegalStateException("SuspendTask kind $kind is in SuspendTaskCases")
    }
}
