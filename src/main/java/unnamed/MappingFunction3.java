package unnamed;

/** The next link of a cause chain (kinds 7 and 8, ErrorMapper2's two walks): a throwable's cause. */
public final class MappingFunction3 implements Invokable {
    public final byte kind;

    public MappingFunction3(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object throwable) {
        return ((Throwable) throwable).getCause();
    }
}
