package unnamed

/** [SuspendRunner.runExclusive]'s answer when its block ran: the block's result. */
class CompletedRun(val value: Any?)
