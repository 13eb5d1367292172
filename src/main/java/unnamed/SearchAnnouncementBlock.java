package unnamed;

/**
 * The restart block of {@link SearchComponentsKt#SearchAnnouncement}: runs it again with the same inputs. Kind 2 is
 * the only kind any file builds.
 */
public final class SearchAnnouncementBlock implements SuspendFunction2 {
    public final String query;
    public final SearchGrid grid;
    public final boolean showAll;
    public final int changed;
    public final byte kind;

    public SearchAnnouncementBlock(String query, SearchGrid grid, boolean showAll, int changed, byte kind) {
        this.query = query;
        this.grid = grid;
        this.showAll = showAll;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        SearchComponentsKt.SearchAnnouncement(query, grid, showAll, (Composer) composer, Assertions.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
