package unnamed;

/**
 * One row of a side panel section: its title, the value shown beside it, whether it is the chosen one and whether it
 * can be chosen. The first argument marks the arguments left at their defaults, as the compiled callers pass it (2 the
 * value: none; 4 selected: no; 16 the pane indicator: a row given it opens a further pane and shows it while enabled;
 * 32 enabled: yes); bit 8, the single line, is left to its default by every caller: one line.
 */
public final class SidebarItem {
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final boolean indicator;
    public final boolean singleLine;

    public SidebarItem(int defaults, String title, String subtitle, boolean selected, boolean enabled) {
        this.title = title;
        this.subtitle = (defaults & 2) != 0 || subtitle == null ? "" : subtitle;
        this.selected = (defaults & 4) == 0 && selected;
        this.singleLine = true;
        this.indicator = (defaults & 16) == 0;
        this.enabled = (defaults & 32) != 0 || enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasIndicator() {
        return indicator;
    }

    public boolean isSingleLine() {
        return singleLine;
    }
}
