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

    /** A typed query as the search's lines show it: as typed, without its outer spaces. */
    public static String displayName(String query, Composer composer) {
        return query.trim();
    }

    /**
     * A found channel's line under its name (as Home's channel cards have it): with programmes shown, the one on now or
     * the next one's time; else none. A channel of another country (flagged) with no line says so.
     */
    public static String getCaptionName(EntitlementState channel, boolean flagged, SearchHit hit, GuideTextFormatter formatter,
            boolean showPrograms, Composer composer) {
        String line = null;
        if (showPrograms) {
            if (hit instanceof OnNowProgress) {
                line = ((OnNowProgress) hit).programme.title;
            } else if (hit instanceof ItemHit) {
                line = formatter.formatOffAirShort((ItemHit) hit);
            }
        }
        if (line == null && flagged) {
            line = ResourcesKt.stringRes(R.string.search_other_countries, composer);
        }
        return line;
    }

    /**
     * What is spoken for a found channel (as for Home's channel cards): its name alone when programmes are hidden; its
     * name, the programme on now and the time left; or its name and what the guide says of it.
     */
    public static String getSpokenResultDescription(EntitlementState channel, SearchHit hit, GuideTextFormatter formatter,
            boolean showPrograms, Composer composer) {
        if (!showPrograms) {
            return SpokenText.joinSpokenList(new String[]{channel.title}, composer);
        }
        if (hit instanceof OnNowProgress) {
            OnNowProgress onNow = (OnNowProgress) hit;
            return SpokenText.joinSpokenList(new String[]{channel.title, onNow.programme.title, formatter.formatSpokenLeft(onNow.minutesLeft)},
                    composer);
        }
        return SpokenText.joinSpokenList(new String[]{channel.title, formatter.formatGuideItem(hit)}, composer);
    }
}
