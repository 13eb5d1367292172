/*
 * Exposes a current state snapshot together with a stream of events.
 */
package unnamed;

public interface StateBundle {
   StateSnapshot getCurrentState();

   EventStream getEvents();
}
