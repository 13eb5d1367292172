/*
 * Contract for a player host: implementers supply attributes, width, height and a release
 * callback, while the subtitle, audio and video hooks default to null.
 */
package unnamed;

import java.util.Map;

public interface PlayerHost {
    default Invokable getSubtitles() {
        return null;
    }

    default SuspendFunction2 getAudio() {
        return null;
    }

    default Invokable getVideo() {
        return null;
    }

    Map getAttributes();

    void onRelease();

    int getWidth();
    int getHeight();
}
