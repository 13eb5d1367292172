/*
 * Enumerates four load outcomes: LOADED, LOST, EMPTY and ERROR.
 */
package unnamed;

public enum LoadState {
    LOADED,
    LOST,
    EMPTY,
    ERROR;

    LoadState() {}
}
