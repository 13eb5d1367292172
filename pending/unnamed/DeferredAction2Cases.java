package unnamed;

import kotlin.Unit;

/**
 * DeferredAction2's modes 0 and 1, split off from it with their lines kept: they name ModifierContent, ContentItem
 * and ItemContent, which have no file yet.
 */
public final class DeferredAction2Cases implements SuspendFunction2 {
    public final byte mode;
    public final boolean flag;
    public final Object target;

    /**
     * The changed argument is ignored.
     */
    public DeferredAction2Cases(Object obj, boolean z, int changed, byte b) {
        this.mode = b;
        this.target = obj;
        this.flag = z;
    }

    /**
     * Always mode 0; any nonzero i sets the flag.
     */
    public DeferredAction2Cases(Combinable modifier, int changed, int i) {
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
                Combinable combinable = (Combinable) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Always passes changedFlags(1), regardless of the incoming integer.
                ModifierContent.render(combinable, composer, RuntimeHelpers.changedFlags(1), z);
                return unit;
            case 1:
                ContentItem contentItem = (ContentItem) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ItemContent.render(contentItem, z != 0, composer2, RuntimeHelpers.changedFlags(1));
                return unit;
            default:
                return new DeferredAction2(obj3, this.flag, 0, b).invoke(obj, obj2);
        }
    }
}
