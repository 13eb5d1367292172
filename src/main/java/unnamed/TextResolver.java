package unnamed;

import android.content.res.Resources;

import app.norverio.R;

/**
 * The film player's error texts (its body lost): a failure of the film itself has the film's own texts, the others
 * the texts the episode player gives the same failure (PlaybackStrings; ContentCategory and LoadErrorType list the
 * same failures in the same order).
 */
public final class TextResolver {
    private TextResolver() {
    }

    public static String headline(Resources resources, ContentCategory category, boolean subscriptionEnded) {
        if (category == ContentCategory.FILM) {
            return resources.getString(R.string.vod_error_film_headline);
        }
        return PlaybackStrings.errorHeadline(resources, LoadErrorType.values()[category.ordinal()], subscriptionEnded);
    }

    public static String line(Resources resources, ContentCategory category, boolean vpnActive, boolean subscriptionEnded) {
        if (category == ContentCategory.FILM) {
            return resources.getString(R.string.vod_error_film_line);
        }
        return PlaybackStrings.errorLine(resources, LoadErrorType.values()[category.ordinal()], vpnActive, subscriptionEnded);
    }
}
