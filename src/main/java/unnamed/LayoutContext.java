/*
 * Exposes the density, a size as a long, and the layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutContext {
    Density density();

    long size();

    LayoutDirection getLayoutDirection();
}
