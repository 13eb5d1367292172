package unnamed;

/** A side effect that runs the action a screen provides (HomeScreenUtils.secondarySpec) after each composition. */
public final class EffectLambda implements Supplier2 {
    public final Supplier2 action;
    public final byte kind;

    public EffectLambda(Supplier2 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        action.invoke();
        return UnitValue.INSTANCE;
    }
}
