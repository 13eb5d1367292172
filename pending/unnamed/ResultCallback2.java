/*
 * Callback with one method that receives a ResultSink2 to deliver into.
 */
package unnamed;

public interface ResultCallback2 {
    void deliver(ResultSink2 sink);
}
