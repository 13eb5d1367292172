/*
 * Provides a TaskLauncher through a composition local and starts text input sessions through it.
 * ProvideTextInputSession remembers one launcher per parent launcher, feeds it the latest handler
 * on each recomposition and exposes it to content. establishTextInputSession reads that local from
 * an attached node and passes it to startSession. startSession then routes the session either
 * straight to the handler or through the launcher.
 */
package unnamed

val LocalTextInputSession: ProvidableLocal = ProvidableLocal(DefaultValueProvider(29.toByte()), 1.toByte())

fun ProvideTextInputSession(
    handler: SessionHandler?,
    content: DisplayCallback,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1892278287)
    // Adds 4 when the handler changed since the last composition and 2 when it did not.
    val i: Int = changed or if (composer.changed(handler)) 4 else 2
    if (composer.shouldExecute(i and 1, (i and 19) != 18)) {
        val local = LocalTextInputSession
        val parent = composer.consume(local) as TaskLauncher?
        val f = composer.changed(parent)
        var o: Any? = composer.rememberedValue()
        // A new launcher is built on first composition or when the enclosing launcher changes;
        // otherwise the remembered one is kept and only its handler is refreshed.
        if (f || o === ComposerConstants.EMPTY) {
            o = TaskLauncher(handler, parent)
            composer.updateRememberedValue(o)
        }
        val launcher = o as TaskLauncher
        launcher.currentHandler.setValue(handler)
        CollectionUtils.provideValues(local.provides(launcher), content, composer, 56)
    } else {
        composer.skipToGroupEnd()
    }
    val nf = composer.endRestartGroup()
    // The restart scope gets a block built from the same handler, content and changed value.
    if (nf != null) nf.updateBlock = TaggedLambda2(handler, content, changed, 13.toByte())
}
fun establishTextInputSession(node: SessionNode, task: ContinuationTask, continuation: CallerContinuation) {
    val du: EstablishSessionContinuation
    if (continuation is EstablishSessionContinuation) {
        // A continuation of this type with its top label bit set is reused after that bit is
        // cleared; any other continuation gets a new frame wrapping the caller's.
        if (continuation.label.inv().inv() and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            du = continuation
        } else {
            du = EstablishSessionContinuation(continuation)
        }
    } else {
        du = EstablishSessionContinuation(continuation)
    }
    val u = du
    val sq = u.label
    val res = u.result
    if (sq != 0) {
        // Resuming at label 1, after startSession, throws the error built from the result.
        if (sq == 1) throw StringHelpers.resumeError(res)
        Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
        return
    }
    ResultChecks.throwOnFailure(res)
    // Reading the launcher needs an attached node; an unattached one raises a precondition
    // failure.
    if (node.delegate.isAttached) {
        val handler = ObjectsUtil.handlerOf(node)
        val map = ObjectsUtil.ownerNodeOf(node).localMap as LocalValueMap
        val vv = LoadingState0.getStoredLifetime(map, LocalTextInputSession) as TaskLauncher?
        u.label = 1
        startSession(handler, vv, task, u)
        return
    }
    Preconditions3.throwPrecondition("establishTextInputSession called from an unattached node")
}
fun startSession(qb1: Handler3, vv: TaskLauncher?, y: SuspendFunction2, continuation: CallerContinuation) {
    val eu: StartSessionContinuation
    if (continuation is StartSessionContinuation) {
        if (continuation.label.inv().inv() and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            eu = continuation
        } else {
            eu = StartSessionContinuation(continuation)
        }
    } else {
        eu = StartSessionContinuation(continuation)
    }
    val u = eu
    val sq = u.label
    val res = u.result
    if (sq != 0) {
        if (sq == 1) {
            throw StringHelpers.resumeError(res)
        }
        if (sq == 2) {
            throw StringHelpers.resumeError(res)
        }
        Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
        return
    }
    ResultChecks.throwOnFailure(res)
    // With no launcher provided, the handler starts the session itself; otherwise the launcher
    // intercepts it.
    if (vv == null) {
        u.label = 1
        qb1.startInputSession(y, u)
        return
    }
    u.label = 2
    vv.interceptSession(qb1, y, u)
}
