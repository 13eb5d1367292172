package unnamed;

import kotlin.Unit;

/**
 * A restart block chosen by mode; mode 2 and up run the search's no-results lines again (SearchComponentsKt). Modes 0
 * and 1 wait in pending/ (DeferredAction2Cases): they name ModifierContent, ContentItem and ItemContent, which have no
 * file yet.
 */
public final class DeferredAction2 implements SuspendFunction2 {
    public final byte mode;
    public final boolean flag;
    public final Object target;

    /**
     * The changed argument is ignored.
     */
    public DeferredAction2(Object obj, boolean z, int changed, byte b) {
        this.mode = b;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Always mode 0; any nonzero i sets the flag.
     */
    public DeferredAction2(Combinable modifier, int changed, int i) {
        this.mode = 0;
        this.target = modifier;
        this.flag = i != 0;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        // Mode 0 receives the flag as 1 or 0, and the other modes receive it as a boolean.
        int z = this.flag ? 1 : 0;
        Object obj3 = this.target;
        switch (b) {
            case 0:
            case 1:
                throw new IllegalStateException("DeferredAction2 mode " + b + " is in DeferredAction2Cases");
            default:
                String str = (String) obj3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SearchComponentsKt.SearchNoResults(str, z != 0, composer3, RuntimeHelpers.changedFlags(1));
                return unit;
        }
    }
}
