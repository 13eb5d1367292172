package unnamed;

import java.io.IOException;

/**
 * A compressed playlist body that did not inflate while its wire read on ({@link PlaylistSource2}): the body is
 * not a playlist, which the import tells apart from a network failure.
 */
public final class InvalidPlaylistException extends IOException {
    public InvalidPlaylistException(String message) {
        super(message);
    }
}
