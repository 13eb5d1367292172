/*
 * Five error kinds; the declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ErrorKind {
    EMPTY,
    NOT_JSON,
    UNEXPECTED_SHAPE,
    LOGIN_REJECTED,
    TOO_LARGE
}
