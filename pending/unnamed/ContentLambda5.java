/*
 * A composable lambda that provides the captured layout dimensions as a local value and renders
 * the item body inside that scope, or skips when the composer reports that no run is needed.
 */
package unnamed;

public final class ContentLambda5 implements SuspendFunction2 {
    public final Combinable $content;
    public final boolean $enabled;
    public final ContentSlot $itemContent;
    public final long $itemKey;
    public final LayoutDimensions $state;

    /**
     * The arguments arrive in a different order from the field declarations: dimensions, key,
     * enabled flag, the Combinable, and then the item content slot.
     */
    public ContentLambda5(LayoutDimensions layoutDimensions, long l, boolean bl, Combinable combinable, ContentSlot contentSlot) {
        this.$state = layoutDimensions;
        this.$itemKey = l;
        this.$enabled = bl;
        this.$content = combinable;
        this.$itemContent = contentSlot;
    }

    @Override
    public final Object invoke(Object object, Object integer) {
        Composer composer = (Composer) object;
        int changed = (Integer) integer;
        if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
            ComposeUtilKt.ProvideSingleLocal(LocalValues.layoutDimensions.provides(this.$state), ObjectsUtil.rememberLambda(1260045569, new ItemContentBody(this.$itemKey, this.$enabled, this.$content, this.$itemContent), composer), composer, 56);
        } else {
            composer.skip();
        }
        return UnitValue.INSTANCE;
    }
}
