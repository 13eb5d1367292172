/*
 * Four suspend helpers: one loads modules in parallel and rethrows any collected errors, one runs
 * a block under a mutex with default priority, one computes a state off the main thread and
 * applies it there, and one waits for a job before stopping the server and exiting.
 */
package unnamed

import android.content.res.Resources

import app.norverio.R

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun CoroutineScope.startModules(
    modules: ArrayList<ModuleEntry>,
    app: ServerApp,
    errors: ArrayList<Throwable>,
    loader: ClassLoader
) {
    val jobs = modules.map { module -> launch { module.load(app, loader) } }
    // Yielding gives the launched loads a turn to start, but Started is raised before they finish.
    yield()
    app.monitor.raise(ServerEvents.Started, app)
    jobs.joinAll()
    // The errors list is checked only after every load has been joined.
    if (errors.isNotEmpty()) {
        // Rethrow the first failure with the others attached as suppressed.
        val error = errors.first()
        for (other in errors.drop(1)) {
            error.addSuppressed(other)
        }
        throw error
    }
}

internal suspend fun <R> MutatorMutex.mutateWithDefaultPriority(block: suspend () -> R): R = coroutineScope {
    val mutator = Mutator(MutatePriority.Default, coroutineContext[Job]!!)
    tryMutateOrCancel(mutator)
    mutex.withLock {
        try {
            block()
        } finally {
            // The slot is cleared only if it still holds this mutator, so a newer mutator is left
            // in place.
            currentMutator.compareAndSet(mutator, null)
        }
    }
}

internal suspend fun refreshState(
    source: StateSource?,
    fallback: suspend () -> Boolean,
    target: StateTarget,
    first: StateSlot,
    second: StateSlot,
    callback: StateCallback
) {
    val state = if (source == null) {
        stateFromFlag(fallback())
    } else {
        stateFromResult(source.fetch())
    }
    // Main.immediate skips the redispatch when the caller is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        applyState(target, state, first, second, callback)
    }
}

internal suspend fun shutdownServer(
    job: Job,
    app: ServerApp,
    payload: Quadruple<*, *, *, *>,
    runner: ShutdownRunner,
    hook: ShutdownHook,
    log: Logger
) {
    val exit = runner.exit
    try {
        job.join()
        app.monitor.raise(ServerEvents.Stopping, payload)
        app.stop()
        runner.hooks.remove(hook)
        exit(0)
    } catch (e: Exception) {
        log.error("Exception occurred during shutdown!", e)
        // Any exception during join, Stopping, stop or hook removal exits with status 1 instead of
        // 0.
        exit(1)
    }
}
