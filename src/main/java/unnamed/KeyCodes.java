package unnamed;

import java.util.Set;

/**
 * Remote key code sets of the activity and the player screen's key handling.
 */
public final class KeyCodes {
    /**
     * The remote keys the app acts on whose system default would take the user out of it (menu 82,
     * search 84, info 165, channel up/down 166 and 167, guide 172): left unhandled by the screens
     * they are still reported handled. The media transport keys are not in it: unhandled, they go
     * to the app's media session, whose player hands them to the playback hub.
     */
    public static final Set<Integer> CONSUMED_KEY_CODES = Set.of(82, 84, 165, 166, 167, 172);

    /** The player screen's name for the same set. */
    public static final Set<Integer> consumedKeys = CONSUMED_KEY_CODES;

    /** The confirm keys: d-pad centre 23, enter 66, numpad enter 160. */
    public static final Set<Integer> confirmKeys = Set.of(23, 66, 160);

    private KeyCodes() {
    }
}
