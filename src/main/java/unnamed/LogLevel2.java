/*
 * Five log severities, declared in rising order from Verbose to Error.
 */
package unnamed;

public enum LogLevel2 {
    Verbose,
    Debug,
    Info,
    Warn,
    Error;

    private LogLevel2() {
    }
}
