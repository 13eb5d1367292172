package unnamed;

import java.util.Map;

/**
 * What one VOD import pass over a table decided (VodImportSession.buildImportPlan): the rows whose
 * tab was rewritten, the row-to-tab maps of manual groups, the tab chosen for each group, and the
 * groups left unresolved with their surviving rows. All four are keyed by version key except
 * changed, which is keyed by row key.
 */
public final class EventLogger {
    public final byte kind;
    /** Row key to the tab key written for it. */
    public final Map changed;
    /** Version key of a manual group to its rows' keys mapped to the chosen tab key. */
    public final Map linked;
    /** Version key to the tab key chosen for the group. */
    public final Map direct;
    /** Version key to the candidate rows of a group that got no tab. */
    public final Map candidates;

    public EventLogger(Map changed, Map linked, Map direct, Map candidates, byte kind) {
        this.kind = kind;
        this.changed = changed;
        this.linked = linked;
        this.direct = direct;
        this.candidates = candidates;
    }
}
