package unnamed;

/** One multi-view tile as the sound picker sees it: its index and its player's state. */
public interface PlayerEntry {
    int id();

    PlayerState2 state();
}
