package unnamed;

/**
 * The level a drill-down list shows, from the top: ROOT, CATEGORY, and DEFAULT, the level it opens
 * at. Back steps up one level (DEFAULT to CATEGORY to ROOT) and leaves from ROOT.
 */
public enum ModeKind {
    ROOT,
    CATEGORY,
    DEFAULT
}
