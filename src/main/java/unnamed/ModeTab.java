package unnamed;

/**
 * One tab of the rail top bar ({@link TabRailItems}), as it hands it to {@link StatusBanner#showBanner}: its
 * title, whether it is the selected one, its click, the label spoken for it, its long click (none when null), its
 * icon (none when null) and the tab's own modifier.
 */
public final class ModeTab {
    public final String title;
    public final boolean selected;
    public final Supplier2 onClick;
    public final String label;
    public final Supplier2 onSecondaryClick;
    public final VectorIcon icon;
    public final Combinable modifier;

    public ModeTab(String title, boolean selected, Supplier2 onClick, String label, Supplier2 onSecondaryClick,
            VectorIcon icon, Combinable modifier) {
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.label = label;
        this.onSecondaryClick = onSecondaryClick;
        this.icon = icon;
        this.modifier = modifier;
    }
}
