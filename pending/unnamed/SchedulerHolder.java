/*
 * Holds three shared dispatchers built once at class load; main is derived from io, so io must be
 * created first.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final Dispatcher defaultDispatcher;
    public static final Dispatcher ioDispatcher;
    public static final Dispatcher mainDispatcher;

    static {
        defaultDispatcher = DispatcherFactory.create();
        ioDispatcher = DispatcherFactory.create();
        mainDispatcher = DispatcherFactory.createFrom(ioDispatcher);
    }
}
