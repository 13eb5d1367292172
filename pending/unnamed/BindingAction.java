/*
 * Captures a fixed set of screen arguments and, when invoked as a two-argument function, forwards
 * all of them to ObjectsUtil.showContent together with the composition context it is called with.
 * Every field is final, so repeated invocations render the same arguments again.
 */
package unnamed;

public final class BindingAction implements SuspendFunction2 {
    public final ItemList2 items;
    public final Mode mode;
    public final int position;
    public final Deferred2 body;
    public final Supplier2 primaryAction;
    public final Supplier2 secondaryAction;
    public final Invokable selectHandler;
    public final Pair3 selection;
    public final boolean enabled;
    public final ScreenStyle style;
    public final GuideTextFormatter formatter;
    public final Supplier2 closeAction;
    public final Invokable actionHandler;
    public final Deferred2 footer;
    public final Invokable focusHandler;
    public final Invokable longPressHandler;
    public final Supplier2 tertiaryAction;
    public final Combinable modifier;
    public final TopBarTrailingSlot trailingSlot;
    public final String title;
    public final int changedFlags;

    /**
     * The fields are declared in a different order from the parameters. invoke passes them on in
     * parameter order, so changing either signature means updating both the constructor and the
     * call in invoke together.
     */
    public BindingAction(ItemList2 itemList2, Mode mode, int i2, Deferred2 deferred2, Supplier2 supplier2, Supplier2 supplier22, Invokable invokable, Invokable invokable2, Invokable invokable3, Supplier2 supplier23, Pair3 pair, String str, ScreenStyle screenStyle, GuideTextFormatter guideTextFormatter, boolean z, TopBarTrailingSlot topBarTrailingSlot, Deferred2 deferred22, Invokable invokable4, Supplier2 supplier24, Combinable combinable, int i3, int i4) {
        this.items = itemList2;
        this.mode = mode;
        this.position = i2;
        this.body = deferred2;
        this.primaryAction = supplier2;
        this.secondaryAction = supplier22;
        this.selectHandler = invokable;
        this.focusHandler = invokable2;
        this.longPressHandler = invokable3;
        this.tertiaryAction = supplier23;
        this.selection = pair;
        this.title = str;
        this.style = screenStyle;
        this.formatter = guideTextFormatter;
        this.enabled = z;
        this.trailingSlot = topBarTrailingSlot;
        this.footer = deferred22;
        this.actionHandler = invokable4;
        this.closeAction = supplier24;
        this.modifier = combinable;
        this.changedFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first invoke argument must be a ComposeContext, or the cast throws
        // ClassCastException. The literal 1 and the stored changedFlags each go through
        // RecomposeFlags.update before being passed as the last two arguments.
        ObjectsUtil.showContent(this.items, this.mode, this.position, this.body, this.primaryAction, this.secondaryAction, this.selectHandler, this.focusHandler, this.longPressHandler, this.tertiaryAction, this.selection, this.title, this.style, this.formatter, this.enabled, this.trailingSlot, this.footer, this.actionHandler, this.closeAction, this.modifier, (ComposeContext) obj, RecomposeFlags.update(1), RecomposeFlags.update(this.changedFlags));
        // Returns the shared unit value because the call is made only for its effect.
        return UnitValue.INSTANCE;
    }
}
