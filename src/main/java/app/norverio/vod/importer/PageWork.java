package app.norverio.vod.importer;

import java.util.List;

/** One page of a VOD import: how many entries it books, the rows to write and the refreshes. */
public final class PageWork {
    public final int entryCount;
    public final List rows;
    public final List refreshes;

    public PageWork(int entryCount, List rows, List refreshes) {
        this.entryCount = entryCount;
        this.rows = rows;
        this.refreshes = refreshes;
    }
}
