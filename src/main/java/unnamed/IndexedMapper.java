/*
 * Maps an Integer index to the measured size of the item at that position, using the density and
 * the page loader's current loader. Mode 0 returns the measure as is, and every other mode
 * converts it to pixels.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import java.util.List;

public final class IndexedMapper implements Invokable {
    public final byte mode;
    public final Density density;
    public final List items;
    public final PageLoader2 pageLoader;

    public IndexedMapper(Density density, List items, PageLoader2 pageLoader, byte mode) {
        this.mode = mode;
        this.density = density;
        this.items = items;
        this.pageLoader = pageLoader;
    }

    @Override
    public final Object invoke(Object index) {
        // Mode 1 and the default branch run the same code, so only mode 0 gives a different
        // result.
        switch (this.mode) {
            case 0:
                // The index must be an Integer within the list's bounds, or the cast or get
                // throws.
                return Paging.measure(
                    this.density,
                    (CardRangeSpec) this.items.get(((Integer) index).intValue()),
                    this.pageLoader.loader
                );
            case 1:
                return DensityUnits.toPx(this.density,
                    Paging.measure(
                        this.density,
                        (CardRangeSpec) this.items.get(((Integer) index).intValue()),
                        this.pageLoader.loader
                    )
                );
            default:
                return DensityUnits.toPx(this.density,
                    Paging.measure(
                        this.density,
                        (CardRangeSpec) this.items.get(((Integer) index).intValue()),
                        this.pageLoader.loader
                    )
                );
        }
    }
}
