/*
 * Suspend lambda that turns each set of a Unit, an enabled flag, a PinTabStatus and a Plan into a
 * LoadRequest2. invoke copies the last three into Z$0, L$0 and L$1 of a fresh instance and runs
 * invokeSuspend at once. The result joins them with the request fields and details captured at
 * construction.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function5;
import kotlin.ResultKt;
import kotlin.Unit;
import java.util.List;
import java.util.Map;

public final class StateFactory extends SuspendLambda2 implements Function5 {
   public boolean Z$0;
   public PinTabStatus L$0;
   public Plan L$1;
   public final CatalogRequest $params;
   public final ResultItem $details;

   public StateFactory(CatalogRequest params, ResultItem details, Continuation sink) {
      super(5, sink);
      this.$params = params;
      this.$details = details;
   }

   @Override
   public final Object invoke(Object a, Object state, Object rawPlan, Object plan, Object progress) {
      Unit unit = (Unit)a;
      boolean enabled = (Boolean)state;
      PinTabStatus status = (PinTabStatus)rawPlan;
      Plan selectedPlan = (Plan)plan;
      // The flow's own frame (combine's), a Continuation and no ResultSink.
      Continuation sink = (Continuation)progress;
      // A new instance per call leaves this one's fields untouched, so each request is built from
      // its own arguments.
      StateFactory factory = new StateFactory(this.$params, this.$details, sink);
      factory.Z$0 = enabled;
      factory.L$0 = status;
      factory.L$1 = selectedPlan;
      return factory.invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object params) {
      boolean state = this.Z$0;
      PinTabStatus rawPlan = this.L$0;
      Plan plan = this.L$1;
      // Throws if the resumed value is a failed Result; invoke always passes UnitValue.INSTANCE.
      ResultKt.throwOnFailure(params);
      CatalogRequest requestParams = this.$params;
      Long id = requestParams.id;
      String name = requestParams.name;
      List items = requestParams.items;
      Map extras = requestParams.extras;
      ResultItem details = this.$details;
      return new LoadRequest2(id, details, name, items, extras, state, rawPlan, plan);
   }
}
