package unnamed;

import kotlin.Unit;
import java.util.Iterator;

/**
 * ChannelStepTask's kinds 1 to 4 and 6, split off from it with their first-commit lines: kinds 1 to 4 navigate to
 * routes that have no file yet (PlainRoute, FlagRoute, StaticRoute, FixedRoute, with EventKind2's and NavOptionsAction's
 * options); the default kind is Navigation's own back-press update (NavController's internals: its callback, flag and
 * back queue), which the served Navigation does itself. Kinds 0 (the manage route) and 5 (the unlock screen opened from
 * inside the app: its FlagRoute is UnlockRoute, its NavOptionsAction NavOptionsBlock) are built in ChannelStepTask.
 */
public final class ChannelStepTaskCases implements Supplier2 {
  public final byte stateIndex;

  public final NavController channel;

  public ChannelStepTaskCases(NavController navController, byte b) {
    this.stateIndex = b;
    this.channel = navController;
  }

  public final Object compute() {
    byte index = this.stateIndex;
    boolean enabled = false;
    Unit unitValue = Unit.INSTANCE;
    NavController navController = this.channel;
    // Indexes 0 to 5 navigate to a fixed route; any other index instead updates the back-press
    // callback.
    switch (index) {
      case 1:
        PlainRoute plainRoute = PlainRoute.INSTANCE;
        navController.f(new EventKind2((byte) 23), plainRoute);
        return unitValue;
      case 2:
        FlagRoute flagRoute = new FlagRoute(false);
        navController.f(new EventKind2((byte) 25), flagRoute);
        return unitValue;
      case 3:
        StaticRoute staticRoute = StaticRoute.INSTANCE;
        navController.f(new NavOptionsAction((byte) 23), staticRoute);
        return unitValue;
      case 4:
        FixedRoute fixedRoute = FixedRoute.INSTANCE;
        navController.f(new NavOptionsAction((byte) 21), fixedRoute);
        return unitValue;
      default:
        BackPressedCallback callback = navController.f;
        if (navController.g) {
          BackStack backStack = navController.b.f;
          int count = 0;
          if (backStack == null || !backStack.isEmpty()) {
            Iterator it = backStack.iterator();
            int counted = 0;
            while (true) {
              if (!it.hasNext()) {
                count = counted;
                break;
              }
              Object next = it.next();
              // only entries that are not graphs count as destinations
              if (!(((NavBackStackEntry) next).s instanceof NavGraph)) {
                counted++;
                // A negative count means the counter wrapped past Integer.MAX_VALUE, which is
                // reported as an overflow.
                if (counted < 0) {
                  ComposeUtilKt.throwCountOverflow();
                  throw null;
                }
              }
            }
          }
          // The callback is enabled only when g is set and more than one non-graph entry is on the
          // stack.
          if (count > 1) {
            enabled = true;
          }
        }
        callback.setEnabled(enabled);
        return unitValue;
    }
  }

  @Override
  public final Object invoke() {
    return this.compute();
  }
}
