/*
 * Receiver whose accept discards each event without reading it.
 */
package unnamed;

public final class NoOpListener implements Receiver {
    public final void accept(Event event) {
    }
}
