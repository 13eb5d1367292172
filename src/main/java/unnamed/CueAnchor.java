package unnamed;

/** Which edge or the middle of a subtitle cue its line or position value places. */
public enum CueAnchor {
    START,
    MIDDLE,
    END
}
