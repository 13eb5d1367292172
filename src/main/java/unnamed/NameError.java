/*
 * Four constants and no other members; declaration order fixes each ordinal, 0 to 3.
 */
package unnamed;

public enum NameError {
    EMPTY, TOO_LONG, INVALID_CHARS, RESERVED_PREFIX
}
