/*
 * Captures the arguments of one content-rendering call at construction and replays them through
 * Utils.renderContent each time invoke runs. All fields are final and set once, so every
 * invocation renders with identical values, and only the composer changes between calls.
 */
package unnamed;

import java.util.List;

/**
 * Holds every argument of renderContent so the same call can be repeated with the composer passed
 * in. The second argument is ignored.
 */
public final class ComposableWrapper implements SuspendFunction2 {
    public final List items;
    public final Combinable horizontalArrangement;
    public final PageLoader2 itemSpacing;
    public final Deferred2 pullToRefreshState;
    public final Invokable onItemClick;
    public final float featuredWidth;
    public final float featuredHeight;
    public final float itemWidth;
    public final float itemHeight;
    public final Supplier2 onRefresh;
    public final DisplayCallback contentPadding;
    /**
     * Flags from the original call, reused unchanged on each invocation.
     */
    public final int changed;

    /**
     * Parameters are stored by position: f, f2, f3 and f4 become featuredWidth, featuredHeight,
     * itemWidth and itemHeight in that order.
     */
    public ComposableWrapper(List list, Combinable combinable, PageLoader2 pageLoader2, Deferred2 pullToRefreshState,
                             Invokable onItemClick, float f, float f2, float f3, float f4, Supplier2 onRefresh,
                             DisplayCallback composableContentPadding, int flags) {
        this.items = list;
        this.horizontalArrangement = combinable;
        this.itemSpacing = pageLoader2;
        this.pullToRefreshState = pullToRefreshState;
        this.onItemClick = onItemClick;
        this.featuredWidth = f;
        this.featuredHeight = f2;
        this.itemWidth = f3;
        this.itemHeight = f4;
        this.onRefresh = onRefresh;
        this.contentPadding = composableContentPadding;
        this.changed = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // A first argument that is not a Composer fails here with a ClassCastException before
        // anything renders.
        Composer composer = (Composer) o;
        // Bit 0 is forced on before normalising. For example, 6 becomes 7.
        int flags = Assertions.normalizeFlags(this.changed | 1);
        // Arguments must follow renderContent's parameter order. The four floats share one type,
        // so swapping any two would still compile.
        Utils.renderContent(this.items,
                this.horizontalArrangement,
                this.itemSpacing,
                this.pullToRefreshState,
                this.onItemClick,
                this.featuredWidth,
                this.featuredHeight,
                this.itemWidth,
                this.itemHeight,
                this.onRefresh,
                this.contentPadding,
                composer,
                flags);
        // The same UnitValue.INSTANCE is returned on every call, whatever renderContent did.
        return UnitValue.INSTANCE;
    }
}
