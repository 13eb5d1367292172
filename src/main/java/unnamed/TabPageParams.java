package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * What the shell hands a film or series tab page besides its state (TabPageContent; the class was lost, written from
 * its reads): opening an entry, the search and menu keys, and the shell's parts that the page's top bar and rail
 * draw as Home's screen does (whether the remote drives the screen, the rail's shown state, the top bar's trailing
 * slot and its action). The types of the last four are those the tab screen's restart (DelegatingAction) keeps.
 * The page's tab records come here too (TabPageContent hands the params to RecordConsumer as its listener) and are kept.
 */
public final class TabPageParams implements RecordListener {
    public final Invokable onOpen;
    public final Supplier2 onSearch;
    public final Supplier2 onMenu;
    public final boolean remoteControlled;
    public final Options options;
    public final TopBarTrailingSlot trailing;
    public final Invokable2 onTopBarAction;

    public TabPageParams(Invokable onOpen, Supplier2 onSearch, Supplier2 onMenu, boolean remoteControlled, Options options,
            TopBarTrailingSlot trailing, Invokable2 onTopBarAction) {
        this.onOpen = onOpen;
        this.onSearch = onSearch;
        this.onMenu = onMenu;
        this.remoteControlled = remoteControlled;
        this.options = options;
        this.trailing = trailing;
        this.onTopBarAction = onTopBarAction;
    }

    /** The tab whose record the tab screen handed last (the menu key on a tab), until the browse's hide offer ends. */
    public final MutableState<TabRecord> record = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * A tab's record from the tab screen (its menu key): kept for the browse, which offers to hide that tab through
     * the shell's hide-tab action (SlotsContent).
     */
    @Override
    public void onRecord(String name, String label, int count, String code) {
        record.setValue(new TabRecord(name, label, count, code));
    }

    /** A tab's record: its country, its category's label, its count and its category's key. */
    public static final class TabRecord {
        public final String name;
        public final String label;
        public final int count;
        public final String code;

        public TabRecord(String name, String label, int count, String code) {
            this.name = name;
            this.label = label;
            this.count = count;
            this.code = code;
        }
    }
}
