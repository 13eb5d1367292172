package unnamed;

import kotlin.Unit;

/**
 * ConfigurableInvoker's kind 0 (the context menu's restart block), split off from it with its lines kept: the menu's
 * composable (ContextMenuComposer.show) was lost and no file builds this kind.
 */
public final class ConfigurableInvokerCases implements SuspendFunction2 {
    public final byte kind;
    public final Object subject;
    public final boolean enabled;
    public final Object options;
    public final Object modifier;
    public final kotlin.Function callback;
    public final Supplier2 onAction;
    public final int changed;

    public ConfigurableInvokerCases(String title, boolean enabled, ContextMenuColors colors, Combinable modifier, DisplayCallback content, Supplier2 onAction, int changed) {
        this.kind = 0;
        this.subject = title;
        this.enabled = enabled;
        this.options = colors;
        this.modifier = modifier;
        this.callback = content;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        kotlin.Function callback = this.callback;
        Object modifier = this.modifier;
        Object options = this.options;
        Object subject = this.subject;
        switch (kind) {
            case 0:
                {
                    String title = (String) subject;
                    ContextMenuColors colors = (ContextMenuColors) options;
                    Combinable combinable = (Combinable) modifier;
                    DisplayCallback content = (DisplayCallback) callback;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Sets bit 0 of the stored changed flags before passing them on. The second
                    // argument is only null-checked.
                    int flags = Assertions.updateChangedFlags(changed | 1);
                    ContextMenuComposer.show(title, enabled, colors, combinable, content, this.onAction, composer, flags);
                    return unit;
                }
            default:
                return unit;
        }
    }
}
