package unnamed;

/**
 * A one-argument callback that captures nothing (its class was lost; ScreenContent remembers kind 22 once and hands it
 * to the search screen): with no captured value it has nothing to act on, so it takes its argument and returns.
 */
public final class ConstantLambda implements Invokable {
    public final byte kind;

    public ConstantLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        return UnitValue.INSTANCE;
    }
}
