/*
 * Packs five unrelated UI actions into one Supplier2. The constructor chosen sets caseId from 0 to
 * 4, and invoke switches on it. The seven Object and MutableState fields are generic slots whose
 * types depend on the case, and invoke casts them back to those types. A maintainer changing a
 * constructor's parameters must therefore change the matching casts in invoke. Cases 1 and 0, and
 * case 3 after its state updates, launch a coroutine job in the stored scope. Case 2 only updates
 * state and counters. Case 4 resets and launches through MiscUtilKt and then runs a stored
 * supplier.
 */
package unnamed;

import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class FlowStateMachine implements Supplier2 {
   /**
    * Selects the branch in invoke. Any value other than 1 to 4 takes the default branch, which is
    * written for the case 0 constructor's field types.
    */
   public final byte caseId;
   public final Object scope;
   public final Object source;
   public final MutableState statusState;
   public final MutableState resultState;
   public final Object input;
   public final Object extra;
   public final Object handle;

   /**
    * Case 0: statusState must hold an ActionState, and the FilmPageContent and three Deferred2
    * values are passed on to a FlowStatesRepository job.
    */
   public FlowStateMachine(MutableState statusState, MutableState resultState, CoroutineScope scope, FilmPageContent source, Deferred2 input, Deferred2 extra, Deferred2 handle) {
      super();
      this.caseId = (byte)0;
      this.statusState = statusState;
      this.resultState = resultState;
      this.scope = scope;
      this.source = source;
      this.input = input;
      this.extra = extra;
      this.handle = handle;
   }

   /**
    * Case 1: every argument is forwarded unchanged to a VodTabsJob.
    */
   public FlowStateMachine(CoroutineScope scope, ApiService source, Invokable input, NavHostController extra, MutableState statusState, MutableState resultState, PlayerState handle) {
      super();
      this.caseId = (byte)1;
      this.scope = scope;
      this.source = source;
      this.input = input;
      this.extra = extra;
      this.statusState = statusState;
      this.resultState = resultState;
      this.handle = handle;
   }

   /**
    * Case 2: scope holds an optional callback rather than a coroutine scope, and extra holds the
    * source id.
    */
   public FlowStateMachine(SuspendFunction2 scope, LayoutHelper source, Object input, String extra, Counter handle, MutableState statusState, MutableState resultState) {
      super();
      this.caseId = 2;
      this.scope = scope;
      this.source = source;
      this.input = input;
      this.extra = extra;
      this.handle = handle;
      this.statusState = statusState;
      this.resultState = resultState;
   }

   /**
    * Case 3: input is the page counter and extra is the loader run by the launched job.
    */
   public FlowStateMachine(SourceInfo source, CoroutineScope scope, MutableState statusState, Counter input, MutableState resultState, SuspendFunction3 extra, ResultItem handle) {
      super();
      this.caseId = (byte)3;
      this.source = source;
      this.scope = scope;
      this.statusState = statusState;
      this.input = input;
      this.resultState = resultState;
      this.extra = extra;
      this.handle = handle;
   }

   /**
    * Case 4: handle is a MutableState whose value is run as a Supplier2 at the end of invoke.
    */
   public FlowStateMachine(MutableState statusState, CoroutineScope scope, MutableState resultState, ActionTarget source, Deferred2 input, Deferred2 extra, MutableState handle) {
      super();
      this.caseId = (byte)4;
      this.statusState = statusState;
      this.scope = scope;
      this.resultState = resultState;
      this.source = source;
      this.input = input;
      this.extra = extra;
      this.handle = handle;
   }

   @Override
   public final Object invoke() {
      Unit done;
      switch (this.caseId) {
         case 2:
            SuspendFunction2 listener = (SuspendFunction2)this.scope;
            done = UnitValue.INSTANCE;
            LayoutHelper layout = (LayoutHelper)this.source;
            Object key = this.input;
            String sourceId = (String)this.extra;
            Counter counter = (Counter)this.handle;
            // A null callback only skips the notification; the counter and both states are still
            // updated.
            if (listener != null) {
               listener.invoke(((Invokable)layout.primary).invoke(key), ((Invokable)layout.secondary).invoke(key));
            }

            // The counter is incremented before the status is built, so the FlowStatus carries the
            // new count: a counter at 4 yields a status with count 5.
            counter.set(counter.get() + 1);
            MutableState statusHolder = this.statusState;
            int count = counter.get();
            ContinueStatus removed = ContinueStatus.CONTINUE_REMOVED;
            MutableState resultHolder = this.resultState;
            statusHolder.setValue(new FlowStatus(removed, sourceId, count, ""));
            resultHolder.setValue(false);
            return done;
         case 3:
            done = UnitValue.INSTANCE;
            SourceInfo sourceInfo = (SourceInfo)this.source;
            CoroutineScope loadScope = (CoroutineScope)this.scope;
            Counter pageCounter = (Counter)this.input;
            SuspendFunction3 loader = (SuspendFunction3)this.extra;
            ResultItem item = (ResultItem)this.handle;
            // Both states are set synchronously, before the launch, so observers see the new pair
            // (sourceId, incremented count) before the loader starts.
            this.statusState.setValue(false);
            String infoId = sourceInfo.sourceId;
            pageCounter.set(pageCounter.get() + 1);
            this.resultState.setValue(new Pair3(infoId, (Integer)pageCounter.get()));
            // The launched lambda receives the loader, the item and the same sourceInfo.
            CoroutineUtils.launch(loadScope, null, null, new SuspendBlockLambda(loader, item, sourceInfo, null, (byte) 2), 3);
            return done;
         case 1:
            done = UnitValue.INSTANCE;
            CoroutineScope jobScope = (CoroutineScope)this.scope;
            ApiService api = (ApiService)this.source;
            Invokable action = (Invokable)this.input;
            NavHostController navigator = (NavHostController)this.extra;
            PlayerState player = (PlayerState)this.handle;
            // This branch changes no state itself; the VodTabsJob receives both MutableStates and
            // does any updates.
            CoroutineUtils.launch(jobScope, null, null, new VodTabsJob(api, action, navigator, this.statusState, this.resultState, player, null, (byte) 4), 3);
            return done;
         case 4:
            done = UnitValue.INSTANCE;
            // The status is set before resetAndLaunch, and the Supplier2 held in handle runs last.
            // handle must therefore hold a MutableState whose value is a Supplier2.
            this.statusState.setValue(ContinueStatus.CONTINUE_REMOVED);
            MiscUtilKt.resetAndLaunch((CoroutineScope)this.scope, this.resultState, (ActionTarget)this.source, (Deferred2)this.input, (Deferred2)this.extra);
            ((Supplier2)((MutableState)this.handle).getValue()).invokeSuspend();
            return done;
         default:
            CoroutineScope contentScope = (CoroutineScope)this.scope;
            done = UnitValue.INSTANCE;
            // The current status is read as an ActionState before resultState is cleared; any
            // other value type fails this cast. The job then receives that snapshot rather than
            // the live state.
            ActionState value = (ActionState)this.statusState.getValue();
            this.resultState.setValue(false);
            CoroutineUtils.launch(contentScope, null, null, new FlowStatesRepository(value, (FilmPageContent)this.source, (Deferred2)this.input, (Deferred2)this.extra, (Deferred2)this.handle, null, (byte) 7), 3);
            return done;
      }
   }
}
