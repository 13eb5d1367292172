/*
 * Resumption frame for QueryRunner.execute: invokeSuspend saves the resumed value in result and
 * re-enters execute, passing a null sink and itself.
 */
package unnamed;

public final class ResumeContinuation11 extends Continuation3 {
   public final QueryRunner this$0;
   public int label;
   public Object result;

   public ResumeContinuation11(final QueryRunner runner, final ResultSink completion) {
      super(completion);
      this.this$0 = runner;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      // Setting the top bit of label flags this frame as resumed for execute to read, and it is
      // set before the call re-enters.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.execute((ResultSink)null, this);
   }
}
