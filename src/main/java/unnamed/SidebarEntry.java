package unnamed;

/** What a side panel ({@code SidebarRenderer.renderSidebarList}) shows last: a section of items or a confirmation. */
public interface SidebarEntry {
}
