package unnamed;

import androidx.compose.ui.layout.Placeable;

/**
 * The scope a compiled layout's placement block places its children in: the runtime's
 * {@link Placeable.PlacementScope}, with the density of the measure scope it was made in.
 */
public final class Canvas2 implements Density {
    public final Placeable.PlacementScope scope;
    public final Density density;

    public Canvas2(Placeable.PlacementScope scope, Density density) {
        this.scope = scope;
        this.density = density;
    }

    @Override
    public float getDensity() {
        return density.getDensity();
    }

    @Override
    public float getFontScale() {
        return density.getFontScale();
    }

    /** Places {@code item} at (x, y), as given, whatever the layout direction. */
    public void place(LayoutItem item, int x, int y, float zIndex) {
        scope.place(item.placeable, x, y, zIndex);
    }

    public void placeAt(LayoutItem item, int x, int y) {
        place(item, x, y, 0.0F);
    }

    public static void place(Canvas2 canvas, LayoutItem item, int x, int y) {
        canvas.place(item, x, y, 0.0F);
    }

    /** Places {@code item} at (x, y), mirrored in a right-to-left layout. */
    public static void placeRelative(Canvas2 canvas, LayoutItem item, int x, int y) {
        canvas.scope.placeRelative(item.placeable, x, y, 0.0F);
    }
}
