/*
 * Deferred call to HomeTopBar.renderContent: the constructor captures the arguments, and invoke
 * forwards them together with the Composer, which must be the first argument. Each invocation
 * renders with the same captured values, so the object can be invoked repeatedly, and it always
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class LayoutPass2 implements SuspendFunction2 {

    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final TvNavigationController layoutContext;
    public final ItemList2 measurer;
    public final Mode paragraphStyle;
    public final int maxLines;
    public final boolean ellipsize;
    public final PinEntryState spanStyle;
    public final Deferred2 density;
    public final Supplier2 source;
    public final boolean enabled;
    public final FlowSource scale;
    public final GuideTextFormatter insets;
    public final boolean withBorder;
    public final boolean withShadow;
    public final boolean withGlow;
    public final TopBarTrailingSlot shape;
    public final Invokable onStart;
    public final Invokable onEnd;
    public final Combinable callbacks;
    public final int repeatCount;

    public LayoutPass2(TvNavigationController layoutContext, ItemList2 measurer, Mode paragraphStyle, int maxLines, boolean ellipsize,
                       PinEntryState spanStyle, Deferred2 density, Supplier2 source, boolean enabled,
                       String firstText, String secondText, String thirdText,
                       FlowSource scale, GuideTextFormatter insets, boolean withBorder,
                       boolean withShadow, boolean withGlow, TopBarTrailingSlot shape,
                       Invokable onStart, Invokable onEnd, Combinable callbacks,
                       int invokeLinks, int maxFailureAttempts) {
        this.layoutContext = layoutContext;
        this.measurer = measurer;
        this.paragraphStyle = paragraphStyle;
        this.maxLines = maxLines;
        this.ellipsize = ellipsize;
        this.spanStyle = spanStyle;
        this.density = density;
        this.source = source;
        this.enabled = enabled;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.scale = scale;
        this.insets = insets;
        this.withBorder = withBorder;
        this.withShadow = withShadow;
        this.withGlow = withGlow;
        this.shape = shape;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.callbacks = callbacks;
        // repeatCount keeps the last constructor argument; here its only use is to derive the
        // second flag word for renderContent.
        this.repeatCount = maxFailureAttempts;
    }

    @Override
    public final Object invoke(
            Object composerObject,
            Object changed) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerObject;
        // Both flag words come from Assertions.changedFlags: the first always from the constant 1,
        // the second from repeatCount.
        int firstFlags = Assertions.changedFlags(1);
        int repeatFlags = Assertions.changedFlags(this.repeatCount);
        // The arguments follow renderContent's parameter order, which differs from the field
        // declaration order: the three texts come after enabled.
        HomeTopBar.renderContent(
                this.layoutContext,
                this.measurer,
                this.paragraphStyle,
                this.maxLines,
                this.ellipsize,
                this.spanStyle,
                this.density,
                this.source,
                this.enabled,
                this.firstText,
                this.secondText,
                this.thirdText,
                this.scale,
                this.insets,
                this.withBorder,
                this.withShadow,
                this.withGlow,
                this.shape,
                this.onStart,
                this.onEnd,
                this.callbacks,
                composer,
                firstFlags,
                repeatFlags);
        return UnitValue.INSTANCE;
    }
}
