/*
 * Collects a timeout, a label and three optional flags into a ConfigResult, acting as a
 * four-argument suspend lambda. The timeout and label are fixed at construction, and each call to
 * copyWith makes a new instance carrying the three flags before running it at once.
 */
package unnamed;

import kotlin.ResultKt;

public final class ConfigBuilder extends SuspendLambda2 implements ChannelSource {
   public Boolean enabled;
   public Boolean visible;
   public Boolean premium;
   public final Long timeoutMs;
   public final String label;

   public ConfigBuilder(ResultSink completion, Long timeoutMs, String label) {
      // The arity of 4 counts the three Boolean flags plus the trailing completion sink that
      // copyWith receives.
      super(4, completion);
      this.timeoutMs = timeoutMs;
      this.label = label;
   }

   @Override
   public final Object copyWith(Object first, Object second, Object third, Object fourth) {
      Boolean enabled = (Boolean) first;
      Boolean visible = (Boolean) second;
      Boolean premium = (Boolean) third;
      ResultSink completion = (ResultSink) fourth;
      // A fresh instance is built for each call, so the flag fields of this one are never
      // overwritten and one lambda object can serve overlapping calls.
      ConfigBuilder builder = new ConfigBuilder(completion, this.timeoutMs, this.label);
      builder.enabled = enabled;
      builder.visible = visible;
      builder.premium = premium;
      return builder.invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Boolean enabled = this.enabled;
      Boolean visible = this.visible;
      Boolean premium = this.premium;
      // ResultKt.throwOnFailure rethrows the exception held in a failed Kotlin Result before any
      // ConfigResult is built; the flags may each be null.
      ResultKt.throwOnFailure(result);
      return new ConfigResult(this.timeoutMs, this.label, enabled, visible, premium);
   }
}
