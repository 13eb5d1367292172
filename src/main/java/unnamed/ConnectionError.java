/*
 * Three connection failure kinds; their declaration order fixes each ordinal().
 */
package unnamed;

public enum ConnectionError {
    LoginRefused,
    Unreachable,
    Offline;

    ConnectionError() {
    }
}
