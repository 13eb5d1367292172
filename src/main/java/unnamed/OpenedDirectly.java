package unnamed;

/** The rail was opened on its own (not by a directional key), so focus returns to no other part when it closes. */
public final class OpenedDirectly implements OpenTrigger {
    public static final OpenedDirectly INSTANCE = new OpenedDirectly();

    private OpenedDirectly() {
    }

    @Override
    public String toString() {
        return "OpenedDirectly";
    }
}
