/*
 * Holds the arguments of one showHeaderBar call so that the call can be made again. The
 * constructor stores every argument as given, and invoke passes them back in the same order
 * together with the composer it receives. The second argument of invoke is never read. The changed
 * flags are passed on with their lowest bit set, while the defaults mask goes through as stored.
 */
package unnamed;

/** The restart block of {@link HeaderBarKt#showHeaderBar}: draws the header again with the arguments it was given. */
public final class HeaderBarUpdate implements SuspendFunction2 {
    public final String title;
    public final String subtitle;
    public final String brandAction;
    public final String profileA11yLabel;
    public final Combinable modifier;
    public final HeaderAction backHint;
    public final SetupPageTags tags;
    public final int subtitleMaxLines;
    public final Invokable onSubtitleRowClick;
    public final Combinable subtitleClickModifier;
    public final DisplayCallback actionSlot;
    /**
     * Change flags of the captured call; invoke ORs in 1 before handing them on.
     */
    public final int changed;
    /**
     * Mask of the parameters that took their defaults, passed back unchanged.
     */
    public final int defaults;

    public HeaderBarUpdate(String title, String subtitle, String brandAction, String profileA11yLabel,
            Combinable modifier, HeaderAction backHint, SetupPageTags tags, int subtitleMaxLines,
            Invokable onSubtitleRowClick, Combinable subtitleClickModifier, DisplayCallback actionSlot, int changed,
            int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.brandAction = brandAction;
        this.profileA11yLabel = profileA11yLabel;
        this.modifier = modifier;
        this.backHint = backHint;
        this.tags = tags;
        this.subtitleMaxLines = subtitleMaxLines;
        this.onSubtitleRowClick = onSubtitleRowClick;
        this.subtitleClickModifier = subtitleClickModifier;
        this.actionSlot = actionSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedValue) {
        HeaderBarKt.showHeaderBar(title, subtitle, brandAction, profileA11yLabel, modifier, backHint, tags,
                subtitleMaxLines, onSubtitleRowClick, subtitleClickModifier, actionSlot, (Composer) composer,
                Assertions.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
