/*
 * Holds the arguments of one OverlayLayout call so the composer can run it again on recomposition
 * with the same values.
 */
package unnamed;

/** The restart block of {@link WatchingViews#OverlayLayout}. */
public final class OverlayLayoutRestart implements SuspendFunction2 {
    public final float width;
    public final Invokable sizeBlock;
    public final BoxedDp padding;
    public final Invokable onOffset;
    public final DisplayCallback content;
    public final int changed;
    public final int defaults;

    public OverlayLayoutRestart(float width, Invokable sizeBlock, BoxedDp padding, Invokable onOffset, DisplayCallback content, int changed, int defaults) {
        this.width = width;
        this.sizeBlock = sizeBlock;
        this.padding = padding;
        this.onOffset = onOffset;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        // The low bit set by changed | 1 is Compose's force flag, so the restarted call runs its
        // body instead of skipping. The second argument is not read.
        WatchingViews.OverlayLayout(width, sizeBlock, padding, onOffset, content, (Composer) composer, Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
