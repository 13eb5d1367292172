/*
 * Publishes a table indexed by Lifecycle.Event ordinal in which ON_START maps to 1, ON_STOP to 2
 * and every other event to 0, for switches over lifecycle events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class EventOrdinalMap {
  public static final int[] instance;

  // Ordinal tables used by switches over the state and event enums
  static {
    int[] stateOrdinals = new int[Lifecycle.State.values().length];
    try {
      stateOrdinals[2] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      stateOrdinals[3] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      stateOrdinals[4] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      stateOrdinals[0] = 4;
    } catch (NoSuchFieldError ignored) {}
    try {
      stateOrdinals[1] = 5;
    } catch (NoSuchFieldError ignored) {}
    int[] eventOrdinals = new int[Lifecycle.Event.values().length];
    // Each entry has its own catch, so an event constant missing at run time leaves its slot 0
    // without stopping the others.
    try {
      eventOrdinals[Lifecycle.Event.ON_START.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      eventOrdinals[Lifecycle.Event.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    instance = eventOrdinals;
  }
}
