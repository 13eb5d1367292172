/*
 * A ViewContent wrapper that forwards owner and getView to upstream. bindContent instead runs the
 * binding as a scoped PendingTask, built from a supplier, pendingRef and a ContentLambda over
 * launcher, host and upstream.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewFlowWrapper(
    val upstream: ViewContent,
    val pendingRef: AtomicReference<Any?>,
    val launcher: TaskLauncher,
) : ViewContent {
    /**
     * delegate is the same object as upstream.
     */
    val delegate: ViewContent = upstream

    override fun owner(): ViewOwner = delegate.owner()

    override fun bindContent(host: ImeHost, continuation: Continuation3) {
        var reentered: BindFrame? = null
        // Старший бит метки помечает повторный вход в тот же кадр
        if (continuation is BindFrame) {
            val label = continuation.label
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                reentered = continuation
            }
        }
        val frame = reentered ?: BindFrame(this, continuation)
        val result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val supplier = SupplierLambda(21)
            val upstream = this.upstream
            val launcher = this.launcher
            val content = ContentLambda(launcher, host, upstream, null, 5)
            // Label 1 is set before the call, so a resumed frame takes the label-1 branch.
            frame.label = 1
            val pendingRef = this.pendingRef
            if (Scopes.runScoped(PendingTask(supplier, pendingRef, content, null), frame) === COROUTINE_SUSPENDED) {
                return
            }
        }
        // Both a direct return from runScoped and a resumption end here, so bindContent leaves
        // normally only by suspending.
        Failures.unreachable()
    }

    override fun getView(): View = delegate.getView()
}
