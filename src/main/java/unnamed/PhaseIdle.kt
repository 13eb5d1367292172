package unnamed

/** No catch-up going on: the channel plays live. */
data object PhaseIdle : CatchupPhase
