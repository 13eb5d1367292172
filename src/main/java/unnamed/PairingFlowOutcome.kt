package unnamed

/** How a guarded pairing step ended: verified, to be tried again, or refused with the count the store reports. */
sealed class PairingFlowOutcome {
    object Success : PairingFlowOutcome()

    object Retry : PairingFlowOutcome()

    class Failure(val count: Int) : PairingFlowOutcome()
}
