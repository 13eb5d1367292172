/*
 * Abstract base that adds timestamp, count and finished fields; subclasses implement execute and
 * cancel.
 */
package unnamed;

public abstract class AbstractTask extends BufferBase {
    public long timestamp;
    public int count;
    public boolean finished;

    public abstract void execute();

    public abstract void cancel();
}
