/*
 * Three connection check states, with ordinals 0 for waiting, 1 for connected and 2 for checking.
 */
package unnamed;

public enum ConnectionCheckState {
    WAITING,
    CONNECTED,
    CHECKING
}
