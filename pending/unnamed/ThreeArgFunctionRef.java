package unnamed;

/**
 * A merged reference to a suspend function of two arguments ({@code receiver::name}, the third argument the
 * continuation) on Kotlin's function reference; kind picks the function. Kinds 3 and 4 are the tab hides of
 * {@link VodHides} (the shell's actions: hide a film or series tab of a country).
 */
public final class ThreeArgFunctionRef extends AbstractFunction implements SuspendFunction3 {
    public final byte kind;

    public ThreeArgFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object continuation) {
        switch (this.kind) {
            case 3:
                return ((VodHides) this.receiver).hideFilmTab((String) p1, (String) p2, (kotlin.coroutines.Continuation) continuation);
            case 4:
                return ((VodHides) this.receiver).hideSeriesTab((String) p1, (String) p2, (kotlin.coroutines.Continuation) continuation);
            default:
                throw new IllegalStateException("No function reference of kind " + this.kind);
        }
    }
}
