/*
 * Waits until the case deadline, then reopens the target with a grace trigger if it is still the
 * engine's active target, and reports the error if the reopen fails while it stays active.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ZapReopenJob(
    private val caseId: D156ReportContext,
    private val engine: ZapEngine,
    private val payload: ZapTarget,
    private val context: ZapSurface,
    private val error: ZapError,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val target = payload
        val waitMs = caseId.deadline - engine.clock.now()
        delay(waitMs)
        // The identity check means any newer target, even an equal one, cancels the reopen.
        if (target !== engine.activeTarget) {
            return
        }
        Log.i("Vistacast/Zap", "D-156 grace reopen (drop) at T + 8000 ms: ${target.describe(context)}")
        val ok = engine.reopen(target, context, PlaybackTrigger.GRACE, true)
        if (!ok && target === engine.activeTarget) {
            engine.reportFailure(target, error)
        }
    }
}
