/*
 * Runs a background update check as a resumable state machine and turns its outcome into a
 * WorkManager result. Each invoke builds a fresh instance, and invokeSuspend moves through four
 * states: 0 starts the check on the checker's dispatcher, 1 receives the check result, 2 follows
 * the follow-up refresh, and 3 follows the request for the next due delay. Before each suspension
 * it saves the outcome in owner and the force flag in remaining, so a resume can restore them. A
 * throttled check leads to a delayed one-time run, enqueued as unique work. The outcome is then
 * logged as a label and mapped to success, retry or failure.
 */
package unnamed

import android.util.Log
import androidx.work.WorkerParameters
import app.norverio.update.UpdateCheckWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/**
 * Suspend lambda with jobs chosen by [kind]: 0 and 1 move a [PageLoader4] to index 0 and then, when the entry
 * at [remaining] lies in the movies or series section, to its index within that section; any other kind runs
 * one update check for an [UpdateCheckWorker] (its doWork). Kinds 0 and 1 name members with no file yet and are
 * split off into UpdateCheckSuspendCases (pending/).
 */
class UpdateCheckSuspend private constructor(
    val kind: Byte,
    val subject: Any?,
    completion: ResultSink?,
) : SuspendLambda2(2, completion), Invokable2<Any?, Any?, Any?> {
    var state: Byte = 0
    var owner: Any? = null
    var remaining: Int = 0

    /**
     * Kind 2 routes every instance built from a worker into the update-check branch of
     * invokeSuspend.
     */
    constructor(worker: UpdateCheckWorker, completion: ResultSink?) : this(2, worker, completion)

    /**
     * invoke never reuses this instance: create returns a new one bound to the same worker, which
     * then starts from state 0 with a Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ResultSink?
        return (create(completion, p1) as UpdateCheckSuspend).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(result: ResultSink?, receiver: Any?): ResultSink = when (kind.toInt()) {
        0, 1 -> throw IllegalStateException("UpdateCheckSuspend kind $kind is in UpdateCheckSuspendCases")
        else -> UpdateCheckSuspend(subject as UpdateCheckWorker, result)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind.toInt() != 0 && kind.toInt() != 1) {
            val worker = subject as UpdateCheckWorker
            val checker = worker.checker
            val params: WorkerParameters = worker.background
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // Not eligible (updates off), throttled (checked within the interval) and up to date are
            // UpdateResult's Disabled, UpToDate and NoUpdate.
            val notEligible = UpdateResult.Disabled
            val throttled = UpdateResult.UpToDate
            // These locals do not survive a suspension; each branch below rebuilds them from
            // owner, remaining and the incoming result.
            var outcome: UpdateCheckResult? = null
            var forceCheck = 0
            var nextDue: Long? = null
            val current = state.toInt()
            if (current == 0 || current == 1) {
                if (current == 0) {
                    ResultKt.throwOnFailure(result)
                    // The input flag defaults to true when absent, so forceCheck is 1 only when
                    // the caller explicitly passed only_if_stale = false.
                    forceCheck = if (!params.inputData.getBoolean("only_if_stale", true)) 1 else 0
                    outcome = try {
                        remaining = forceCheck
                        // state is set to 1 before the check starts, so a later resume of this
                        // continuation lands in the branch that reads the result instead of
                        // starting another check.
                        state = 1
                        val check = ManifestUpdateCheck(checker, forceCheck != 0)
                        val checked = (suspend { withContext(checker.dispatcher, check) }).startCoroutineUninterceptedOrReturn(this)
                        if (checked === suspended) {
                            return suspended
                        }
                        checked as UpdateCheckResult?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    forceCheck = remaining
                    outcome = try {
                        ResultKt.throwOnFailure(result)
                        result as UpdateCheckResult?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
                // The follow-up step runs unless the check was throttled or not eligible; its failures are ignored.
                if (outcome != throttled && outcome != notEligible) {
                    // A null outcome from a check that threw is neither throttled nor not
                    // eligible, so the follow-up refresh runs for it too.
                    try {
                        val followUp = worker.followUp
                        // owner and remaining carry the outcome and force flag across the
                        // suspension, so the resume in state 2 does not check again.
                        owner = outcome
                        remaining = forceCheck
                        state = 2
                        if ((suspend { withContext(followUp.dispatcher) { followUp.refresh(this) } }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                    }
                }
            }
            else if (current == 2) {
                forceCheck = remaining
                // Resuming from the follow-up restores the saved outcome; the refresh result
                // itself is discarded and its failure is swallowed.
                outcome = owner as UpdateCheckResult?
                try {
                    ResultKt.throwOnFailure(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            else if (current == 3) {
                // In state 3 the resume value is the next due delay in milliseconds, or null, and
                // a failure there only skips scheduling.
                outcome = owner as UpdateCheckResult?
                nextDue = try {
                    ResultKt.throwOnFailure(result)
                    result as Long?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }
            else {
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            // A throttled check asks for the time of the next due check so a run can be scheduled for it.
            if (current != 3 && outcome == throttled) {
                nextDue = try {
                    owner = outcome
                    remaining = forceCheck
                    state = 3
                    val due = (suspend { withContext(checker.dispatcher) { checker.nextDueDelay() } }).startCoroutineUninterceptedOrReturn(this)
                    if (due === suspended) {
                        return suspended
                    }
                    due as Long?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }

            if (nextDue != null) {
                val scheduler = worker.scheduler
                val delay: Long = nextDue
                // When this run was itself the delayed due run, APPEND_OR_REPLACE lets the new
                // request take its place; otherwise KEEP leaves any pending due run untouched, so
                // repeated throttled checks do not keep pushing it later.
                val replace = params.tags.contains("sideload-update-due-run")
                val workScheduler = WorkScheduler.getInstance((scheduler as UpdateScheduler).context)
                val policy = if (replace) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.KEEP
                val requestBuilder = OneTimeRequestBuilder(UpdateCheckWorker::class.java)
                // The scheduled run always sets only_if_stale to true, so it performs a check that
                // is not forced.
                val pairs = arrayOf(Pair3("only_if_stale", true))
                val dataBuilder = DataBuilder(0)
                val pair = pairs[0]
                val key = pair.first as String
                dataBuilder.put(pair.second, key)
                requestBuilder.spec.input = dataBuilder.build()
                // Negative delays are clamped: a next due delay of -500 ms schedules the run at
                // once, while 60000 waits one minute.
                val delayedBuilder = requestBuilder.setInitialDelay(if (delay < 0L) 0L else delay)
                delayedBuilder.spec.constraints = UpdateScheduler.constraints()
                delayedBuilder.tags.add("sideload-update-due-run")
                workScheduler.enqueueUniqueWork("sideload-update-due", policy, delayedBuilder.build())
            }

            val upToDate = UpdateResult.NoUpdate
            // The label only feeds the log line; the branch order matters because a null outcome
            // must be caught before any comparison.
            val label: String = if (outcome == null) {
                "error"
            } else if (outcome == notEligible) {
                "not_eligible"
            } else if (outcome == throttled) {
                "throttled"
            } else if (outcome == upToDate) {
                "up_to_date"
            } else if (outcome is UpdateAvailable) {
                "update_available"
            } else if (outcome is UpdateResult.FailedResult) {
                "failed_" + outcome.reason
            } else {
                throw NoWhenBranchMatchedException()
            }
            Log.i("NorveRio/Update", "check outcome=" + label)
            // Only a check that threw, leaving a null outcome, fails outright; not eligible,
            // throttled, up to date and update available all count as success.
            if (outcome == null) {
                return ListenableWorker.Result.failure()
            }
            if (outcome == notEligible || outcome == throttled || outcome == upToDate || outcome is UpdateAvailable) {
                return ListenableWorker.Result.success()
            }
            if (outcome is UpdateResult.FailedResult) {
                // Retryable failures are retried only for the first two attempts.
                if (outcome.retryable && params.runAttemptCount < 2) {
                    return ListenableWorker.Result.retry()
                }
                return ListenableWorker.Result.failure()
            }
            throw NoWhenBranchMatchedException()
        }
        throw IllegalStateException("UpdateCheckSuspend kind $kind is in UpdateCheckSuspendCases")
    }
}
