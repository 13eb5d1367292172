package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.unit.Density;

/**
 * The film browse rows' top edge (VodBrowseKt.VodBrowseRows; the class was lost): the rows draw only below topOffset
 * (dp), so the row above the selected one shows no more than the bottom of its cards above the selected row's heading.
 * headerSpacing and rowPadding (dp) are held as the rows hand them.
 */
public final class MeasureLambda implements Invokable {
    public final Density density;
    public final float headerSpacing;
    public final float topOffset;
    public final float rowPadding;

    public MeasureLambda(Density density, float headerSpacing, float topOffset, float rowPadding) {
        this.density = density;
        this.headerSpacing = headerSpacing;
        this.topOffset = topOffset;
        this.rowPadding = rowPadding;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        long size = DrawScopeHelper.packedSize(scope);
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
        float top = DensityUnits.toPx(this.density, this.topOffset);
        DrawScopeHelper.clipRect(scope, -width, top, width * 2.0F, height * 2.0F, () -> {
            scope.drawContent();
            return UnitValue.INSTANCE;
        });
        return UnitValue.INSTANCE;
    }
}
