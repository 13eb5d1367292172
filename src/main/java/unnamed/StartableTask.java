/*
 * Work that can be started and cancelled.
 */
package unnamed;

public interface StartableTask {

    void cancel();

    void start();
}
