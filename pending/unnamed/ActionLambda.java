/*
 * Captures every argument of renderActionItem so that the composer can call it again later. All
 * three kind branches do the same thing. Each casts the first argument to a Composer, ignores the
 * second, normalises the stored flags and renders the action item with the stored values.
 */
package unnamed;

import kotlin.Unit;

public final class ActionLambda implements SuspendFunction2 {
    public final byte kind;
    public final NavController onDismiss;
    public final NavGraph picker;
    public final Invokable highlighted;
    public final Theme role;
    public final Combinable description;
    public final Combinable currency;
    public final Combinable meta;
    public final Combinable tintColor;
    public final Adapter badge;
    public final Adapter bodyContent;
    /**
     * The changed flags from the first call; invoke ORs bit 0 into them before normalising.
     */
    public final int changed;
    /**
     * The default-argument flags; invoke normalises them unchanged and passes them as the last
     * argument.
     */
    public final int defaults;

    public ActionLambda(NavController onDismiss, NavGraph picker, Invokable highlighted, Theme role, Combinable description,
                        Combinable currency, Combinable meta, Combinable tintColor, Adapter badge, Adapter bodyContent,
                        int changed, int defaults, byte kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.picker = picker;
        this.highlighted = highlighted;
        this.role = role;
        this.description = description;
        this.currency = currency;
        this.meta = meta;
        this.tintColor = tintColor;
        this.badge = badge;
        this.bodyContent = bodyContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int defaults = this.defaults;
        int changed = this.changed;
        // The branches for kind 0, kind 1 and any other value are identical, so kind does not
        // change the result.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Bit 0 is always set here, so a value of 4 is normalised as 5 and 5 stays 5.
                    int flags = Assertions.normalizeFlags(changed | 1);
                    int defaultFlags = Assertions.normalizeFlags(defaults);
                    AtomicHelper.renderActionItem(this.onDismiss, this.picker, this.highlighted, this.role, this.description, this.currency, this.meta, this.tintColor, this.badge, this.bodyContent, composer, flags, defaultFlags);
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int flags = Assertions.normalizeFlags(changed | 1);
                    int defaultFlags = Assertions.normalizeFlags(defaults);
                    AtomicHelper.renderActionItem(this.onDismiss, this.picker, this.highlighted, this.role, this.description, this.currency, this.meta, this.tintColor, this.badge, this.bodyContent, composer, flags, defaultFlags);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int flags = Assertions.normalizeFlags(changed | 1);
                    int defaultFlags = Assertions.normalizeFlags(defaults);
                    AtomicHelper.renderActionItem(this.onDismiss, this.picker, this.highlighted, this.role, this.description, this.currency, this.meta, this.tintColor, this.badge, this.bodyContent, composer, flags, defaultFlags);
                    return unit;
                }
        }
    }
}
