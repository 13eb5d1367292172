package unnamed

import app.norverio.NorveRioApplication
import app.norverio.core.data.db.NorverioDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * NorveRioApplication's "warm" startup step: opens the app's database on the start's IO scope
 * (creating or migrating it), so the first screen's queries don't pay for the open.
 */
class WarmUpStep(private val app: NorveRioApplication, completion: ResultSink?) : Invokable {

    /** Runs the step with [continuation] as its caller (a suspend function's calling convention). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun run() {
        val database = startupDependency(app.fifthStartupDependency, "database") as NorverioDatabase
        database.openHelper.writableDatabase
    }
}
