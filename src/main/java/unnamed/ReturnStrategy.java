/*
 * Three constants naming return strategies; ordinals 0 to 2 follow declaration order.
 */
package unnamed;

public enum ReturnStrategy {
    RETURNS_CONSTANT,
    CALLS,
    RETURNS_NOT_NULL
}
