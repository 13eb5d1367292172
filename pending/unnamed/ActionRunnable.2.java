package unnamed;

public final class ActionRunnable implements Runnable {
    public final StatusFactory factory;

    public final int action;

    /**
     * Stores the factory and action code as given, without checks.
     */
    public ActionRunnable(StatusFactory factory, int action) {
        this.factory = factory;
        this.action = action;
    }

    @Override
    public final void run() {
    }
}
