/*
 * Pairs a StatusFactory with an integer action code as a Runnable.
 */
package unnamed;

public final class StatusFactoryRunnable implements Runnable {
    public final StatusFactory factory;

    public final int action;

    public StatusFactoryRunnable(StatusFactory factory, int action) {
        this.factory = factory;
        this.action = action;
    }

    @Override
    public final void run() {
    }
}
