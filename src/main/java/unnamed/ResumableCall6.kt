/*
 * Registers a trial. Mode 0 returns the result, and other modes schedule a retry after
 * RegistrationFailed when trials are enabled and unregistered, then return Unit.
 */
package unnamed

public class ResumableCall6(private val target: SubscriptionManager, private val argument: TrialVerifier, private val mode: Byte) {
  public suspend operator fun invoke(): Any? {
    return if (this.mode == 0.toByte()) {
      this.target.registerTrial(this.argument)
    } else {
      val result = this.target.registerTrial(this.argument)
      if (result is RegistrationFailed) {
        if (this.target.trialEnabled && this.target.stateFlow.value is TrialUnregistered) {
          this.target.scheduleTrialRetry(this.argument)
        }
      }
      Unit
    }
  }
}
