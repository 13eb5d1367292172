package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * The film browse rows' fading draw (VodBrowseKt.VodBrowseRows; the class was lost): the rows' content drawn through
 * the drawer, solid above the fade's top and fading out under it. kind is the compiled caller's tag.
 */
public final class GridFadeHolder implements Invokable {
    public final ClippedDrawer drawer;
    public final GridFade fade;
    public final byte kind;

    public GridFadeHolder(ClippedDrawer drawer, GridFade fade, byte kind) {
        this.drawer = drawer;
        this.fade = fade;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        this.drawer.drawClipped(scope, this.fade, () -> {
            scope.drawContent();
            return UnitValue.INSTANCE;
        });
        return UnitValue.INSTANCE;
    }
}
