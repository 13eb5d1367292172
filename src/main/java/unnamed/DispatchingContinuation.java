/*
 * One suspend-lambda class serves ten small preference and state tasks, chosen by kind. invoke
 * creates a fresh continuation of the same kind that holds the argument, then runs its body at
 * once through invokeSuspend, passing Unit as the result. Kinds 0 and 7 are tests that return a
 * Boolean. Every other kind changes the MutablePreferences it was given and returns Unit. No
 * branch suspends: each body calls ResultChecks.throwOnFailure on the result and then finishes in
 * one step.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;

import androidx.lifecycle.Lifecycle;
import kotlin.Unit;

public final class DispatchingContinuation extends SuspendLambda2 implements SuspendFunction2 {
   /**
    * Holds the value passed to invoke, stored on the fresh continuation. invokeSuspend casts it to
    * whatever type its kind expects.
    */
   public Object captured;
   /**
    * Kinds 0 and 7 are tests, and 1 to 6, 8 and 9 are preference edits. createContinuation turns
    * any value outside 0 to 8 into 9.
    */
   public final byte kind;

   /**
    * Used by createContinuation, which always passes an arity of 2 for the value and the
    * completion.
    */
   public DispatchingContinuation(int arity, ResultSink completion, byte kind) {
      super(arity, completion);
      this.kind = kind;
   }

   /**
    * Builds a template with no completion. Calling invoke on it creates the instance that actually
    * runs.
    */
   public DispatchingContinuation(byte kind) {
      super(2, null);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch(kind) {
      case 0: {
         NetworkEvent provider = (NetworkEvent)value;
         return ((DispatchingContinuation)this.createContinuation((ResultSink)completion, provider)).invokeSuspend(unit);
      }
      case 1: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 2: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 3: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 4: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 5: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 6: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      case 7: {
         Lifecycle.State state = (Lifecycle.State)value;
         return ((DispatchingContinuation)this.createContinuation((ResultSink)completion, state)).invokeSuspend(unit);
      }
      case 8: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      default: {
         MutablePreferences element = (MutablePreferences)value;
         ((DispatchingContinuation)this.createContinuation((ResultSink)completion, element)).invokeSuspend(unit);
         return unit;
      }
      }
   }

   @Override
   public final ResultSink createContinuation(ResultSink completion, Object captured) {
      switch(this.kind) {
      case 0: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)0);
         continuation.captured = captured;
         return continuation;
      }
      case 1: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)1);
         continuation.captured = captured;
         return continuation;
      }
      case 2: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)2);
         continuation.captured = captured;
         return continuation;
      }
      case 3: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)3);
         continuation.captured = captured;
         return continuation;
      }
      case 4: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)4);
         continuation.captured = captured;
         return continuation;
      }
      case 5: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)5);
         continuation.captured = captured;
         return continuation;
      }
      case 6: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)6);
         continuation.captured = captured;
         return continuation;
      }
      case 7: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)7);
         continuation.captured = captured;
         return continuation;
      }
      case 8: {
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)8);
         continuation.captured = captured;
         return continuation;
      }
      default: {
         // Any kind outside 0 to 8 becomes 9 here. Both values reach the same default body in
         // invokeSuspend, so the behaviour is the same.
         DispatchingContinuation continuation = new DispatchingContinuation(2, completion, (byte)9);
         continuation.captured = captured;
         return continuation;
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object captured = this.captured;
      switch(kind) {
      case 0: {
         NetworkEvent provider = (NetworkEvent)captured;
         ResultChecks.throwOnFailure(result);
         // True only for a RunFinished event; any other NetworkEvent, or null, gives false.
         return provider instanceof RunFinished;
      }
      case 1: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // Removes only the selected source and leaves every other key as it is.
         preferences.remove(PreferenceKeys.SELECTED_SOURCE);
         return unit;
      }
      case 2: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // Removes only the selected profile.
         preferences.remove(PreferenceKeys.SELECTED_PROFILE);
         return unit;
      }
      case 3: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // The three last-item keys are removed in the same call, so no position or duration is
         // left behind without its item id.
         preferences.remove(PreferenceKeys.LAST_ITEM_ID);
         preferences.remove(PreferenceKeys.LAST_ITEM_POSITION);
         preferences.remove(PreferenceKeys.LAST_ITEM_DURATION);
         return unit;
      }
      case 4: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         PreferenceKeys group = PreferenceKeys.INSTANCE;
         // Marks setup as complete. Running it again leaves the value true.
         preferences.set(PreferenceKeys.SETUP_COMPLETE, Boolean.TRUE);
         return unit;
      }
      case 5: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // Removes the stored lock code, salt and failure count, then sets LOCK_MODE to the text
         // hidden.
         preferences.remove(PreferenceKeys.LOCK_CODE);
         preferences.remove(PreferenceKeys.LOCK_SALT);
         preferences.remove(PreferenceKeys.LOCK_FAILURES);
         preferences.set(PreferenceKeys.LOCK_MODE, "hidden");
         return unit;
      }
      case 6: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         PreferenceKeys group = PreferenceKeys.INSTANCE;
         // Records that the terms were accepted by setting the value to true.
         preferences.set(PreferenceKeys.TERMS_ACCEPTED, Boolean.TRUE);
         return unit;
      }
      case 7: {
         Lifecycle.State state = (Lifecycle.State)captured;
         ResultChecks.throwOnFailure(result);
         // True only when the captured lifecycle state is DESTROYED.
         return state == Lifecycle.State.DESTROYED;
      }
      case 8: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // Every entry is cleared at once instead of removing keys one by one.
         preferences.clear();
         return unit;
      }
      default: {
         MutablePreferences preferences = (MutablePreferences)captured;
         ResultChecks.throwOnFailure(result);
         // Removes all four sync keys: time, cursor, version and tag.
         preferences.remove(PreferenceKeys.LAST_SYNC_TIME);
         preferences.remove(PreferenceKeys.SYNC_CURSOR);
         preferences.remove(PreferenceKeys.SYNC_VERSION);
         preferences.remove(PreferenceKeys.SYNC_TAG);
         return unit;
      }
      }
   }
}
