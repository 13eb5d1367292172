package unnamed;

/** How loading one series page ended when it gave no page: empty, lost or failed. */
public interface PageOutcome {
    /** The page the outcome is for. */
    SeriesPageKey getPage();
}
