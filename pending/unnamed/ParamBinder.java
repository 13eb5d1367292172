package unnamed;

import kotlin.Unit;

public final class ParamBinder implements SuspendFunction2 {
    public final byte mode;
    public final int key;
    public final Object value;

    /**
     * Mode 0 keeps the flags in key.
     */
    public ParamBinder(Combinable modifier, int flags) {
        this.mode = 0;
        this.value = modifier;
        this.key = flags;
    }

    /**
     * The second argument is not stored.
     */
    public ParamBinder(int id, int ignored, String tag) {
        this.mode = 1;
        this.key = id;
        this.value = tag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unitValue = Unit.INSTANCE;
        Object obj3 = this.value;
        int i = this.key;
        switch (b) {
            case 0:
                Combinable modifier = (Combinable) obj3;
                j73 composer = (j73) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before encoding. For example, flags 6 becomes 7.
                AnnotationUtils.LoadingGrid(modifier, composer, ComposerUtils.encodeChanged(i | 1));
                return unitValue;
            default:
                String id = (String) obj3;
                j73 composer2 = (j73) obj;
                ((Integer) obj2).getClass();
                // Mode 1 always encodes a fixed 49 and passes key as the first argument.
                PairingScreen.labelText(i, id, composer2, ComposerUtils.encodeChanged(49));
                return unitValue;
        }
    }
}
