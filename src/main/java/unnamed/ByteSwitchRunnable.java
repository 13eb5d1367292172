/*
 * Supplier that passes source.code to sink and returns UnitValue.INSTANCE. Branch 0 and every
 * other byte value run the same call, so the stored branch does not change the outcome.
 */
package unnamed;

public final class ByteSwitchRunnable implements Supplier2 {
    public final byte branch;
    public final Invokable sink;
    public final PickerCountry source;

    public ByteSwitchRunnable(Invokable sink, PickerCountry source, byte branch) {
        this.branch = branch;
        this.sink = sink;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte branch = this.branch;
        Invokable sink = this.sink;
        PickerCountry source = this.source;
        switch (branch) {
            case 0:
                sink.invoke(source.code);
                return UnitValue.INSTANCE;
            default:
                sink.invoke(source.code);
                return UnitValue.INSTANCE;
        }
    }
}
