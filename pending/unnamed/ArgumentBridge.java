/*
 * Keeps every argument of one LazyFactory.render call so that the call can be run later as a
 * two-argument function. The constructor only stores the values. invoke casts its first argument
 * to Composer and null-checks the Integer. It then passes the stored values and the two checked
 * flag words to render.
 */
package unnamed;

import java.util.List;

public final class ArgumentBridge implements SuspendFunction2 {
    public final TvNavigationController theme;
    public final MappedList stateMask;
    public final List colors;
    public final PageLoader2 scope;
    public final Mode title;
    public final boolean enabled;
    public final boolean focusable;
    public final boolean visible;
    public final boolean showCheckbox;
    public final Supplier2 onClick;
    public final SuspendFunction2 onLongClick;
    public final int changedFlags;
    public final int defaultsFlags;

    public ArgumentBridge(TvNavigationController theme, MappedList stateMask, List colors, PageLoader2 scope, Mode title, boolean enabled, boolean focusable, boolean visible, boolean showCheckbox, Supplier2 onClick, SuspendFunction2 onLongClick, int changedFlags, int defaultsFlags) {
        this.theme = theme;
        this.stateMask = stateMask;
        this.colors = colors;
        this.scope = scope;
        this.title = title;
        this.enabled = enabled;
        this.focusable = focusable;
        this.visible = visible;
        this.showCheckbox = showCheckbox;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer j = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the changed flags is set before the check, so 0 becomes 1 and 6
        // becomes 7. The defaults flags are checked as they are.
        int changed = Assertions.checkFlags(this.changedFlags | 1);
        int defaults = Assertions.checkFlags(this.defaultsFlags);
        LazyFactory.render(this.theme, this.stateMask, this.colors, this.scope, this.title, this.enabled, this.focusable, this.visible, this.showCheckbox, this.onClick, this.onLongClick, j, changed, defaults);
        // The shared unit value is returned whatever render does, because callers of this function
        // expect no result.
        return UnitValue.INSTANCE;
    }
}
