package unnamed;

/** Base class that keeps the parameter its subclass passes up. */
public abstract class ParameterizedBase {
    public final int parameter;

    protected ParameterizedBase(int parameter) {
        this.parameter = parameter;
    }
}
