package unnamed;

import java.util.Set;

/**
 * Key code sets of the playback screen's key handling.
 */
public final class KeyCodeSets {
    /**
     * The keys MediaKeyHandler acts on (d-pad and confirm 19-23, 66, 160; menu 82; search 84;
     * media 85, 86, 89, 90, 126, 127; info 165; channel up/down 166, 167; guide 172): while
     * tracking, a press of one of these is captured and swallowed; any other key is left to the
     * other handlers.
     */
    public static final Set<Integer> trackedKeys = Set.of(
            19, 20, 21, 22, 23, 66, 160, 82, 84, 85, 86, 89, 90, 126, 127, 165, 166, 167, 172);

    private KeyCodeSets() {
    }
}
