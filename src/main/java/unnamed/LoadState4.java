/*
 * Four load outcomes, with ordinals 0 to 3 in declared order.
 */
package unnamed;

public enum LoadState4 {
    LOADING,
    LOADED,
    EMPTY,
    ERROR
}
