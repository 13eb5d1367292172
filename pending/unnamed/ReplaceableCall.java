package unnamed;

import kotlin.Unit;

public final class ReplaceableCall implements SuspendFunction2 {
    public final byte kind;
    public final String series;
    public final String list;
    public final Supplier2 id;
    public final Supplier2 path;
    public final Supplier2 percent;
    public final Options dev;
    public final boolean hub;

    /**
     * The int argument is ignored. The render target comes from kind.
     */
    public ReplaceableCall(String str, String str2, Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23, Options function, boolean z, int i, byte b) {
        this.kind = b;
        this.series = str;
        this.list = str2;
        this.id = supplier2;
        this.path = supplier22;
        this.percent = supplier23;
        this.dev = function;
        this.hub = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kind 0 renders the channel hide menu, and every other kind goes to reconcile. Both use
        // the same update flags.
        switch (kind) {
            case 0:
                {
                    // The second invoke argument is never used.
                    UiComposer content = (UiComposer) obj;
                    int flags = ChangeFlags.update(3073);
                    CommonUtils.ChannelHideMenu(this.series, this.list, this.id, this.path, this.percent, this.dev, this.hub, content, flags);
                    return unit;
                }
            default:
                {
                    UiComposer content = (UiComposer) obj;
                    int flags = ChangeFlags.update(3073);
                    ReconcileEngine.reconcile(this.series, this.list, this.id, this.path, this.percent, this.dev, this.hub, content, flags);
                    return unit;
                }
        }
    }
}
