package unnamed;

/** The player engine a stream format is tried on: the served ExoPlayer. */
public enum EngineType {
    EXO;
}
