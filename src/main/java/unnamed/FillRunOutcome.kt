package unnamed

/**
 * How one bounded genre-fill run ended. The worker picks the delay of the next run from it:
 * [FailedFill] and [Deferred] carry the time the next attempt is due.
 */
sealed class FillRunOutcome {
    object Progressed : FillRunOutcome()

    object RateLimited : FillRunOutcome()

    object Busy : FillRunOutcome()

    object OutOfTime : FillRunOutcome()

    object Done : FillRunOutcome()

    object NothingToDo : FillRunOutcome()

    object NoCredentials : FillRunOutcome()

    object Disabled : FillRunOutcome()

    data class FailedFill(val nextAttemptAt: Long, val kind: String) : FillRunOutcome()

    data class Deferred(val dueAt: Long?) : FillRunOutcome()
}

/** The outcome as the genre-fill log line shows it: the case's name, with its times where it has them. */
fun describe(outcome: FillRunOutcome): String = when (outcome) {
    is FillRunOutcome.FailedFill -> "FailedFill kind=${outcome.kind} nextAttemptAt=${outcome.nextAttemptAt}"
    is FillRunOutcome.Deferred -> "Deferred dueAt=${outcome.dueAt}"
    else -> outcome.javaClass.simpleName
}
