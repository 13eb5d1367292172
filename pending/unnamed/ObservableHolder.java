/*
 * Holds a replaceable SessionHolder2 paired with the fixed no-op observer from ObserverDefaults,
 * which callers cannot supply.
 */
package unnamed;

public final class ObservableHolder {
    public SessionHolder2 value;
    public final ValueObserver observer;

    public ObservableHolder(SessionHolder2 value) {
        ValueObserver noOp = ObserverDefaults.NO_OP;
        this.value = value;
        this.observer = noOp;
    }
}
