package unnamed;

/** Whether a stream version is held back as ultra-HD: NONE, or DEMOTED (tried after the other versions). */
public enum UhdMode {
    NONE,
    DEMOTED
}
