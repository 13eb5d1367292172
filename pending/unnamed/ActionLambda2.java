package unnamed;

import kotlin.Unit;

public final class ActionLambda2 implements SuspendFunction2 {
    public final byte mode;
    public final Combinable action;
    public final String tag;

    /**
     * The int argument is not stored.
     */
    public ActionLambda2(String tag, Combinable combinable, int i, byte mode) {
        this.mode = mode;
        this.tag = tag;
        this.action = combinable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Combinable combinable = this.action;
        String str = this.tag;
        j73 composer = (j73) obj;
        switch (b) {
            case 0:
                ComposeHelpers2.Caption(str, combinable, composer, Assertions.groupKey(1));
                break;
            default:
                CharacterRowKt.CharacterRow(str, combinable, composer, Assertions.groupKey(49));
                break;
        }
        return unit;
    }
}
