/*
 * The three lift states LiftStateProvider chooses between.
 */
package unnamed;

public enum TabLiftState {
    HIDDEN,
    REST,
    LIFTED;

    TabLiftState() {}
}
