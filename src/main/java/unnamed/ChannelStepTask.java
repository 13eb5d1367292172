package unnamed;

import androidx.navigation.NavController;
import kotlin.Unit;

/**
 * One task class for several navigation actions; stateIndex picks which branch compute runs. Kind 0, Home's rail
 * phone entry, opens the manage route; kind 5, Home's navigate action (MainScreenContent2 kind 0 provides it as a
 * navigation local), opens the unlock screen from inside the app (UnlockRoute, not as the entry gate, with the gate's
 * unlock options, NavOptionsBlock 20); the other kinds wait in ChannelStepTaskCases (pending).
 */
public final class ChannelStepTask implements Supplier2 {
  public final byte stateIndex;

  public final NavController channel;

  public ChannelStepTask(NavController navController, byte b) {
    this.stateIndex = b;
    this.channel = navController;
  }

  public final Object compute() {
    byte index = this.stateIndex;
    Unit unitValue = Unit.INSTANCE;
    NavController navController = this.channel;
    // Indexes 0 to 5 navigate to a fixed route; any other index instead updates the back-press
    // callback.
    switch (index) {
      case 0:
        ManageRoute manageRoute = ManageRoute.INSTANCE;
        navController.navigate(manageRoute, new EventKind2((byte) 20));
        return unitValue;
      case 5:
        UnlockRoute flagRoute2 = new UnlockRoute(false);
        navController.navigate(flagRoute2, new NavOptionsBlock((byte) 20));
        return unitValue;
      default:
        // Kinds 1 to 4 and 6 wait in ChannelStepTaskCases (pending).
        throw new IllegalArgumentException("ChannelStepTask kind " + index + " waits in ChannelStepTaskCases");
    }
  }

  @Override
  public final Object invoke() {
    return this.compute();
  }
}
