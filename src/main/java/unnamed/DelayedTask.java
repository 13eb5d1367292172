/*
 * Base for runnable tasks that carry a delay in milliseconds and a repeat flag.
 */
package unnamed;

public abstract class DelayedTask implements Runnable {
    public long delay_millis;
    public boolean repeat;

    public DelayedTask(long j, boolean z) {
        this.delay_millis = j;
        this.repeat = z;
    }
}
