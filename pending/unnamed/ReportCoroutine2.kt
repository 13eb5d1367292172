package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Runs [task] once the upstream flow completes. */
suspend fun runOnCompletion(task: CompletionTask) {
    task.run()
}

/** Falls back to emitting `false` when the upstream flow fails. */
suspend fun FlowCollector<Boolean>.emitFalseOnError() {
    emit(false)
}

/** Combines an id/value pair with an existence flag. */
fun createRankKey(pair: Pair<Long?, TaggedValue>, resultExists: Boolean) =
    Triple2(pair.first, pair.second, resultExists)

/**
 * Whether adult-content UI is gated: either [gated] is already set, or the
 * profile gates adult content behind a PIN and a PIN is set.
 */
fun isPinActive(gated: Boolean, status: PinTabStatus): Boolean =
    gated || (status.adultMode == SettingKey.PIN && status.isPinSet)

/** Runs [block] in the file's context; fails once the scope has been closed. */
suspend inline fun <R> ClosableFile.runIfOpen(crossinline block: suspend () -> R): R {
    if (closed.get()) error("This scope has already been closed.")
    return AtomicHelper.runIn(file) { block() }
}
