package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The track preferences a film or an episode plays with. */
public final class VodSessionUtils {
    private VodSessionUtils() {
    }

    /**
     * The item's own audio and subtitle pick (none when it has none) over the device's settings; the app's language,
     * when one is set, goes before the device's languages.
     */
    public static TrackPreferences toVodPlaybackSession(Snapshot device, TrackPick pick, String language) {
        Snapshot config = device;
        if (language != null && !language.isEmpty()) {
            List languages = new ArrayList();
            languages.add(language);
            for (Object tag : device.preferredLanguages) {
                if (!language.equals(tag)) {
                    languages.add(tag);
                }
            }
            config = Snapshot.copy(device, languages, false, null, 6);
        }
        return new TrackPreferences(pick != null ? pick : TrackPick.NONE, config);
    }
}
