package unnamed;

import java.util.List;

/**
 * A side panel's pane: its subject and second line, its rows ({@link SidebarItem}), what choosing a row does (called
 * with the row's index), what a screen reader says on entering it, and the row chosen at first.
 */
public final class SidebarSection implements SidebarEntry {
    public final String subject;
    public final String line2;
    public final List items;
    public final Invokable onSelect;
    public final String spoken;
    public final int selectedIndex;

    public SidebarSection(String subject, String line2, List items, Invokable onSelect, String spoken, int selectedIndex) {
        this.subject = subject;
        this.line2 = line2 == null ? "" : line2;
        this.items = items;
        this.onSelect = onSelect;
        this.spoken = spoken;
        this.selectedIndex = selectedIndex;
    }

    public String getSubject() {
        return subject;
    }

    public String getLine2() {
        return line2;
    }

    public List getItems() {
        return items;
    }

    public Invokable getOnSelect() {
        return onSelect;
    }

    public String getSpoken() {
        return spoken;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
