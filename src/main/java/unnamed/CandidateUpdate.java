package unnamed;

/**
 * One way a guide channel name leads to a playlist channel (built by NameIndex): the playlist
 * channel, how its programmes are written, whether the match was by id or by name (recorded as the
 * key's result once written), and the candidate's index among the channel's alternate names.
 */
public final class CandidateUpdate {
    public final SignatureEntry key;
    public final WriteStrategy mode;
    public final MatchKind result;
    public final int index;

    public CandidateUpdate(SignatureEntry key, WriteStrategy mode, MatchKind result, int index) {
        this.key = key;
        this.mode = mode;
        this.result = result;
        this.index = index;
    }
}
