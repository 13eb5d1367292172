/*
 * Callback taking one Event per call, with no result.
 */
package unnamed;

public interface Receiver {
    void accept(Event event);
}
