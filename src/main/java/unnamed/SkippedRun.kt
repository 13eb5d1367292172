package unnamed

/** [SuspendRunner.runExclusive]'s answer when a priority run was waiting, so its block did not run. */
object SkippedRun
