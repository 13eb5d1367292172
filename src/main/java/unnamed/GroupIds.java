package unnamed;

/** Whether a channel group's name is one the category checks know: a built-in category, events or other. */
public final class GroupIds {
    private GroupIds() {
    }

    public static boolean isKnownGroup(String group) {
        return ContentLabeler.ratingOf(group) != null || Categories.isEventsGroup(group, null) || Categories.isOtherGroup(group, null);
    }
}
