package unnamed;

/**
 * Captures every argument of StripHero so the call can be repeated with only a composer.
 */
public final class ControlsLayoutRunner implements SuspendFunction2 {
    public final MappedList items;
    public final int selectedIndex;
    public final String title;
    public final StripStyle style;
    public final PageSource2 pageSource;
    public final WatchingSpeechFormatter speechFormatter;
    public final Invokable onItemClick;
    public final boolean enabled;
    public final boolean expanded;
    public final SuspendFunction2 content;
    public final Invokable onItemFocus;
    public final Supplier2 primaryAction;
    public final Supplier2 secondaryAction;
    public final Supplier2 tertiaryAction;
    public final boolean focusable;
    public final Invokable onStateChange;
    public final boolean compact;
    public final Options options;
    public final String subtitle;
    public final int changed;
    public final int changedDefaults;

    public ControlsLayoutRunner(MappedList items, int selectedIndex, String title, StripStyle style, PageSource2 pageSource, WatchingSpeechFormatter speechFormatter, Invokable onItemClick, boolean enabled, boolean expanded, SuspendFunction2 content, Invokable onItemFocus, Supplier2 primaryAction, Supplier2 secondaryAction, Supplier2 tertiaryAction, boolean focusable, Invokable onStateChange, boolean compact, Options options, String subtitle, int changed, int changedDefaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.style = style;
        this.pageSource = pageSource;
        this.speechFormatter = speechFormatter;
        this.onItemClick = onItemClick;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.onItemFocus = onItemFocus;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.focusable = focusable;
        this.onStateChange = onStateChange;
        this.compact = compact;
        this.options = options;
        this.subtitle = subtitle;
        this.changed = changed;
        this.changedDefaults = changedDefaults;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is ORed into changed before conversion. changedDefaults goes through the same
        // function unmodified.
        int iE0 = Assertions.updateChangedFlags(this.changed | 1);
        int iE02 = Assertions.updateChangedFlags(this.changedDefaults);
        // Arguments must follow StripHero's parameter order. Several neighbours share a type
        // (three Supplier2, several booleans and Invokables), so a swap would still compile.
        StripHeroContent.StripHero(this.items, this.selectedIndex, this.title, this.style, this.pageSource, this.speechFormatter, this.onItemClick, this.enabled, this.expanded, this.content, this.onItemFocus, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.focusable, this.onStateChange, this.compact, this.options, this.subtitle, composer, iE0, iE02);
        return UnitValue.INSTANCE;
    }
}
