/*
 * Enum of three constants with no fields or methods; ordinals 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum ListFormat {
    WHITESPACE_SEPARATED,
    ARRAY_WRAPPED,
    AUTO_DETECT;
}
