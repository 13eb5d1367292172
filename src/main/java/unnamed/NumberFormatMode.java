/*
 * Two formatting modes, FRACTION and NUMBER, with no fields or behaviour.
 */
package unnamed;

public enum NumberFormatMode {
    FRACTION,
    NUMBER;

    NumberFormatMode() {
    }
}
