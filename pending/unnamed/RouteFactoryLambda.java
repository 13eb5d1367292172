/*
 * Five-argument suspend lambda that packs a route string, a RouteSpec and two pairs into a
 * RouteResult. invoke stores the first four arguments on a fresh instance, with the fifth as its
 * ResultSink, and runs invokeSuspend. invokeSuspend unpacks routeArgs into a LoadState3 and a
 * Boolean and optionalArgs into a Boolean and a List. A wrong element type fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import kotlin.ResultKt;
import java.util.List;

public final class RouteFactoryLambda extends SuspendLambda2 implements Function5 {
    public String route;
    public RouteSpec navigatorHolder;
    public Pair3 routeArgs;
    public Pair3 optionalArgs;

    public RouteFactoryLambda(int arity, ResultSink resultSink) {
        super(arity, resultSink);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        final String str = (String) obj;
        final RouteSpec routeSpec = (RouteSpec) obj2;
        final Pair3 pair3 = (Pair3) obj3;
        Pair3 obj42 = (Pair3) obj4;
        RouteFactoryLambda RouteFactoryLambda = new RouteFactoryLambda(5, (ResultSink) obj5);
        RouteFactoryLambda.route = str;
        RouteFactoryLambda.navigatorHolder = routeSpec;
        RouteFactoryLambda.routeArgs = pair3;
        RouteFactoryLambda.optionalArgs = obj42;
        return RouteFactoryLambda.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final String str = this.route;
        final RouteSpec routeSpec = this.navigatorHolder;
        final Pair3 pair3 = this.routeArgs;
        Pair3 obj2 = this.optionalArgs;
        // Rethrows if obj is a failed result; invoke always passes UnitValue.INSTANCE.
        ResultKt.throwOnFailure(obj);
        return new RouteResult(str, routeSpec, (LoadState3) pair3.first, (Boolean) pair3.second, (Boolean) obj2.first, (List) obj2.second);
    }
}
