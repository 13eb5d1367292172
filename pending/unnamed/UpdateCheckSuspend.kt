package unnamed

import android.util.Log
import androidx.work.WorkerParameters
import app.norverio.update.UpdateCheckWorker
import java.util.concurrent.CancellationException

/**
 * Suspend lambda with jobs chosen by [kind]: 0 and 1 move a [PageLoader4] to index 0 and then, when the entry
 * at [remaining] lies in the movies or series section, to its index within that section; any other kind runs
 * one update check for an [UpdateCheckWorker].
 */
class UpdateCheckSuspend private constructor(
    val kind: Byte,
    val subject: Any?,
    completion: ResultSink?,
) : SuspendLambda2(2, completion), Invokable2 {
    /**
     * Resume point: 0 is the start, 1 waits on the check or the first move, 2 waits on the
     * follow-up or the second move, and 3 waits on the next-due query.
     */
    var state: Byte = 0
    var owner: Any? = null
    var remaining: Int = 0

    constructor(owner: PageLoader4, subject: PagingInfo, remaining: Int, completion: ResultSink?, kind: Byte) : this(kind, subject, completion) {
        this.owner = owner
        this.remaining = remaining
    }

    constructor(worker: UpdateCheckWorker, completion: ResultSink?) : this(2, worker, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val completion = p2 as ResultSink?
        return (create(completion, p1) as UpdateCheckSuspend).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Kinds 0 and 1 copy owner, subject and remaining. Any other kind rebuilds the instance from
     * the worker.
     */
    override fun create(result: ResultSink?, receiver: Any?): ResultSink = when (kind.toInt()) {
        1 -> UpdateCheckSuspend(owner as PageLoader4, subject as PagingInfo, remaining, result, kind)
        0 -> UpdateCheckSuspend(owner as PageLoader4, subject as PagingInfo, remaining, result, kind)
        else -> UpdateCheckSuspend(subject as UpdateCheckWorker, result)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind.toInt() != 0 && kind.toInt() != 1) {
            val worker = subject as UpdateCheckWorker
            val checker = worker.checker
            val params: WorkerParameters = worker.background
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val notEligible = NotEligible.INSTANCE
            val throttled = Throttled.INSTANCE
            var outcome: CheckOutcome? = null
            var forceCheck = 0
            var nextDue: Long? = null
            val current = state.toInt()
            if (current == 0 || current == 1) {
                if (current == 0) {
                    ResultKt.throwOnFailure(result)
                    // The "only_if_stale" input defaults to true, so the check is forced only when
                    // the input is explicitly false.
                    forceCheck = if (!params.inputData.getBoolean("only_if_stale", true)) 1 else 0
                    outcome = try {
                        // The force flag, the outcome and the state are kept in fields before each
                        // suspension so that a resume can restore them.
                        remaining = forceCheck
                        state = 1
                        val checked = Dispatch.runIn(checker.dispatcher, RunCheckTask(checker, forceCheck != 0, null), this)
                        if (checked === suspended) {
                            return suspended
                        }
                        checked as CheckOutcome?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    forceCheck = remaining
                    outcome = try {
                        ResultKt.throwOnFailure(result)
                        result as CheckOutcome?
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
                // The follow-up step runs unless the check was throttled or not eligible; its failures are ignored.
                if (outcome != throttled && outcome != notEligible) {
                    try {
                        val followUp = worker.followUp
                        owner = outcome
                        remaining = forceCheck
                        state = 2
                        if (Dispatch.runIn(followUp.dispatcher, FollowUpTask(followUp, null), this) === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                    }
                }
            }
            else if (current == 2) {
                // The follow-up has finished. Its failure is ignored, and the outcome is restored
                // from owner.
                forceCheck = remaining
                outcome = owner as CheckOutcome?
                try {
                    ResultKt.throwOnFailure(result)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
            else if (current == 3) {
                // On resume from the next-due query, a failure leaves nextDue null, so no run is
                // scheduled.
                outcome = owner as CheckOutcome?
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
                // Any other state means resume was called before invoke.
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            // A throttled check asks for the time of the next due check so a run can be scheduled for it.
            if (current != 3 && outcome == throttled) {
                nextDue = try {
                    owner = outcome
                    remaining = forceCheck
                    state = 3
                    val due = Dispatch.runIn(checker.dispatcher, CheckerTask(checker, null, 13), this)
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
                // A run that is itself the due run replaces the pending unique work. Any other run
                // uses KEEP, which leaves already-pending work in place.
                val replace = params.tags.contains("sideload-update-due-run")
                val workScheduler = WorkScheduler.getInstance((scheduler as UpdateScheduler).context)
                val policy = if (replace) ExistingPolicy.APPEND_OR_REPLACE else ExistingPolicy.KEEP
                val requestBuilder = OneTimeRequestBuilder(UpdateCheckWorker::class.java)
                // The scheduled run asks only for a stale check, so it never forces one.
                val pairs = arrayOf(ValuePair("only_if_stale", true))
                val dataBuilder = DataBuilder(0)
                val pair = pairs[0]
                val key = pair.first as String
                dataBuilder.put(pair.second, key)
                requestBuilder.spec.input = dataBuilder.build()
                // A due time already in the past runs at once; for example, -5000 becomes a delay
                // of 0.
                val delayedBuilder = requestBuilder.setInitialDelay(if (delay < 0L) 0L else delay)
                delayedBuilder.spec.constraints = UpdateScheduler.constraints()
                delayedBuilder.tags.add("sideload-update-due-run")
                workScheduler.enqueueUniqueWork("sideload-update-due", policy, delayedBuilder.build())
            }

            val upToDate = UpToDate.INSTANCE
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
            } else if (outcome is Failed) {
                "failed_" + outcome.reason
            } else {
                throw NoWhenBranchMatchedException()
            }
            Log.i("NorveRio/Update", "check outcome=" + label)
            if (outcome == null) {
                return WorkFailure()
            }
            if (outcome == notEligible || outcome == throttled || outcome == upToDate || outcome is UpdateAvailable) {
                return WorkResults.success()
            }
            if (outcome is Failed) {
                // Retryable failures are retried only for the first two attempts.
                if (outcome.retryable && params.runAttemptCount < 2) {
                    return WorkRetry(0)
                }
                return WorkFailure()
            }
            throw NoWhenBranchMatchedException()
        }
        val info = subject as PagingInfo
        val loader = owner as PageLoader4
        // Kind 0 targets movies and kind 1 targets series.
        val type = if (kind.toInt() == 0) ChannelKind.MOVIES else ChannelKind.SERIES
        if (state.toInt() == 0) {
            ResultKt.throwOnFailure(result)
            state = 1
            // The loader always moves to index 0 first, even when no second move follows.
            if (loader.moveTo(0, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
        else if (state.toInt() == 1) {
            ResultKt.throwOnFailure(result)
        }
        else if (state.toInt() == 2) {
            // The second move has finished, so the job is done.
            ResultKt.throwOnFailure(result)
            return UnitValue.INSTANCE
        }
        else {
            Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        val kindAt = info.kindAt(remaining)
        // No second move happens unless the entry at remaining belongs to the target section.
        if (kindAt != type) {
            return UnitValue.INSTANCE
        }
        // remaining is an index across all sections. For example, with remaining 12 and the
        // section starting at 10, the move is to index 2.
        val i = remaining - info.firstIndexOf(type)
        state = 2
        if (loader.moveTo(i, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) {
            return UnitValue.INSTANCE
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
