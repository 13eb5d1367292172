/*
 * Four filter modes; declaration order fixes their ordinals.
 */
package unnamed;

public enum FilterMode {
    ALL,
    FAVOURITES,
    HIDDEN,
    MOVED;

    private FilterMode() {}
}
