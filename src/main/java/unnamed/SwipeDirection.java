/*
 * Two constants: Up with ordinal 0 and Down with ordinal 1.
 */
package unnamed;

public enum SwipeDirection {
    Up,
    Down
}
