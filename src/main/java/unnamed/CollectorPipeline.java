/*
 * One Invokable that runs one of two behaviours, chosen by the branch byte each constructor sets;
 * the Object fields hold different types per branch and are cast back in invoke. Branch 1
 * registers the WelcomeRoute and ImportingRoute destinations on a route graph builder, handing
 * each a content lambda over the shared navigation, input, state and lifecycle values. Branch 0
 * handles a chosen HomeChannel: it reports the channel and, when enabled, stores it as the
 * selection and may launch a ContinuationTask in the coroutine scope.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CollectorPipeline implements Invokable {
  public final byte branch;
  public final Object primary;
  public final Object secondary;
  public final MutableState state;
  public final Object context;
  public final Supplier2 supplier;
  public final boolean enabled;
  public final Object extra;
  public final Invokable callback;
  public final Object auxiliary;

  public CollectorPipeline(final NavController primary, final RepositoryInput secondary, final MutableState state, final LifecycleOwner context, final Supplier2 supplier, final boolean enabled, final ApiService extra, final Invokable callback, final Supplier2 auxiliary) {
    this.branch = 1;
    this.primary = primary;
    this.secondary = secondary;
    this.state = state;
    this.context = context;
    this.supplier = supplier;
    this.enabled = enabled;
    this.extra = extra;
    this.callback = callback;
    this.auxiliary = auxiliary;
  }

  public CollectorPipeline(final Invokable callback, final boolean enabled, final Supplier2 supplier, final SuspendFunction2 primary, final ChannelSource secondary, final CoroutineScope context, final MutableState state, final MutableState extra, final MutableState auxiliary) {
    this.branch = 0;
    this.callback = callback;
    this.enabled = enabled;
    this.supplier = supplier;
    this.primary = primary;
    this.secondary = secondary;
    this.context = context;
    this.state = state;
    this.extra = extra;
    this.auxiliary = auxiliary;
  }

  @Override
  public final Object invoke(final Object o) {
    // Any branch value other than 1 runs the HomeChannel path below; the constructors only ever
    // set 0 or 1.
    switch (this.branch) {
      case 1: {
        final RouteGraphBuilder flowScope = (RouteGraphBuilder)o;
        final Unit unit = Unit.INSTANCE;
        final NavController navController = (NavController) this.primary;
        final RepositoryInput input = (RepositoryInput) this.secondary;
        final LifecycleOwner holder = (LifecycleOwner) this.context;
        final ApiService apiService = (ApiService) this.extra;
        final Supplier2 trailing = (Supplier2) this.auxiliary;
        flowScope.getClass();
        final MutableState mutableState = this.state;
        final Supplier2 valueSupplier = this.supplier;
        final WelcomeRouteContent welcomeContent = new WelcomeRouteContent(navController, input, mutableState, holder, valueSupplier, this.enabled);
        final DisplayCallback welcomeLambda = new DisplayCallback(546805741, true, welcomeContent);
        final ReflectionHolder factory = ReflectionHolder.factory;
        NavBuilders.addDestination(flowScope, factory.classOf(WelcomeRoute.class), welcomeLambda);
        final ScreenContentLambda importingContent = new ScreenContentLambda(navController, input, mutableState, holder, apiService, this.callback, trailing, valueSupplier);
        final DisplayCallback importingLambda = new DisplayCallback(-1593600426, true, importingContent);
        NavBuilders.addDestination(flowScope, factory.classOf(ImportingRoute.class), importingLambda);
        return unit;
      }
      case 0:
        break;
    }
    // Here o must be a HomeChannel; getClass throws NullPointerException on null before callback
    // runs.
    final HomeChannel homeChannel = (HomeChannel)o;
    final Unit unit = Unit.INSTANCE;
    final SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.primary;
    final ChannelSource channelSource = (ChannelSource) this.secondary;
    final CoroutineScope coroutineScope = (CoroutineScope) this.context;
    final MutableState mutableState = (MutableState) this.extra;
    final MutableState mutableState2 = (MutableState) this.auxiliary;
    homeChannel.getClass();
    // callback sees every channel, even when enabled is false and nothing else happens.
    this.callback.invoke(homeChannel);
    if (this.enabled) {
      this.supplier.invoke();
      final Arguments argument = new Arguments(homeChannel);
      // Order: run supplier, select the channel in state, clear extra to null, set auxiliary to
      // true, then launch; the task receives the function, the channel, the selected state and the
      // cleared state.
      final MutableState selectedState = this.state;
      selectedState.setValue(argument);
      mutableState.setValue(null);
      mutableState2.setValue(Boolean.TRUE);
      // Both primary and secondary must be non-null to launch; otherwise the selection change
      // stands alone.
      if (suspendFunction2 != null && channelSource != null) {
        CoroutineUtils.launch(coroutineScope, null, null, new ContinuationTask(suspendFunction2, homeChannel, selectedState, mutableState, null, (byte)11), 3);
      }
    }
    return unit;
  }
}
