package unnamed;

/**
 * The multi-view session engine (MultiViewController implements it; MainActivity holds it as
 * multiViewEngine).
 */
public interface ActiveSession {
    /** Tears down the session with this id (null: whichever is open) and its tile players. */
    void releaseSession(Long session);

    /** releaseSession(null): the default-argument bridge the callers use. */
    static void cancelTask(ActiveSession session) {
        session.releaseSession(null);
    }
}
