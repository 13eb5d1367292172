package unnamed;

import kotlin.Unit;

public final class KindedCall implements SuspendFunction2 {
    public final byte kind;
    public final String series;
    public final String list;
    public final ViewModifier loadBytesWithNotnullBytes;
    public final int identifiableFromSecondary;
    public final byte zoomable;

    /**
     * The second int is narrowed to byte, so only its low 8 bits are kept.
     */
    public KindedCall(String str, String str2, ViewModifier modifier, int i, int i2, byte b) {
        this.kind = b;
        this.series = str;
        this.list = str2;
        this.loadBytesWithNotnullBytes = modifier;
        this.identifiableFromSecondary = i;
        this.zoomable = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 builds label menus, kind 1 toggle menus, and every other kind icon menus. The
        // second argument is ignored.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int identifiableFromSecondary = this.identifiableFromSecondary;
        switch (kind) {
            case 0:
                {
                    UiComposer content = (UiComposer) obj;
                    // The lowest bit is forced on before the update. For example, 6 becomes 7.
                    int lastSeenActions = ChangeFlags.update(identifiableFromSecondary | 1);
                    LabelMenus.build(this.series, this.list, this.loadBytesWithNotnullBytes, content, lastSeenActions, this.zoomable);
                    return unit;
                }
            case 1:
                {
                    UiComposer content = (UiComposer) obj;
                    int lastSeenActions = ChangeFlags.update(identifiableFromSecondary | 1);
                    ToggleMenus.build(this.series, this.list, this.loadBytesWithNotnullBytes, content, lastSeenActions, this.zoomable);
                    return unit;
                }
            default:
                {
                    UiComposer content = (UiComposer) obj;
                    int lastSeenActions = ChangeFlags.update(identifiableFromSecondary | 1);
                    IconMenus.build(this.series, this.list, this.loadBytesWithNotnullBytes, content, lastSeenActions, this.zoomable);
                    return unit;
                }
        }
    }
}
