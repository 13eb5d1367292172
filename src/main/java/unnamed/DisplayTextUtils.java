package unnamed;

import app.norverio.R;

/** Texts the search screen shows. */
public final class DisplayTextUtils {
    private DisplayTextUtils() {
    }

    /** "N channels", the channel count of a search result, beside the films and series counts. */
    public static String searchChannelsText(int count, Composer composer, int changed) {
        return ResourcesKt.pluralRes(R.plurals.category_channels, count,
                new Object[]{CoroutineLauncher.formatCount(count, composer)}, composer);
    }
}
