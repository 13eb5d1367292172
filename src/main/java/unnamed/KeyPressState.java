package unnamed;

/**
 * The press tracking MediaKeyHandler shares across key events of the playback screen: the key whose
 * press is being swallowed until its key-up (lastKeyCode), whether a confirm key is down and has
 * repeated (held, repeated: a long press), and whether the next down-arrow press is swallowed
 * (navigationArmed).
 */
public final class KeyPressState {
    public Integer lastKeyCode;
    public boolean held;
    public boolean repeated;
    public boolean navigationArmed;
}
