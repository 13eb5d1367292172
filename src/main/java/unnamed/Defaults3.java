package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * The players' texts (the first commit's object, its body lost; the genre labels are AppHelpers' lines): a genre's
 * label, the position and duration as clock texts, the spoken position of a film or episode, and a meta line's parts.
 */
public final class Defaults3 {
    public static final Defaults3 defaults = new Defaults3();

    private Defaults3() {
    }

    /** The genre's label in the resources' language; no genre (the players' films without one) has an empty label. */
    public static String label(Resources resources, Genre genre) {
        return genre == null ? "" : resources.getString(getGenreStringRes(genre));
    }

    /**
     * The mapping follows Genre's declaration order, so reordering the enum changes the labels.
     */
    public static int getGenreStringRes(Genre genre) {
        genre.getClass();
        switch (genre.ordinal()) {
            case 0:
                return R.string.genre_action;
            case 1:
                return R.string.genre_comedy;
            case 2:
                return R.string.genre_drama;
            case 3:
                return R.string.genre_thriller;
            case 4:
                return R.string.genre_horror;
            case 5:
                return R.string.genre_romance;
            case 6:
                return R.string.genre_science_fiction;
            case 7:
                return R.string.genre_animation;
            case 8:
                return R.string.genre_kids_family;
            case 9:
                return R.string.genre_documentary;
            case 10:
                return R.string.genre_reality;
            default:
                Errors.fail();
                return 0;
        }
    }

    /** A position or duration as a clock text: m:ss under an hour, else h:mm:ss. */
    public static String clockText(long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        long h = seconds / 3600L;
        long m = seconds / 60L % 60L;
        long s = seconds % 60L;
        return h > 0L ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%d:%02d", m, s);
    }

    /** The progress line under the bar: the position, and the duration once it is known. */
    public static String formatProgress(Resources resources, long positionMs, Long durationMs) {
        if (durationMs == null || durationMs <= 0L) {
            return clockText(positionMs);
        }
        return resources.getString(R.string.player_progress, clockText(positionMs), clockText(durationMs));
    }

    /** What a player is playing and where it stands, spoken. */
    public static String formatPosition(Resources resources, String name, long positionMs) {
        return resources.getString(R.string.player_at_position, name, clockText(positionMs));
    }

    /** formatPosition with the duration, once it is known. */
    public static String formatDuration(Resources resources, String name, long positionMs, Long durationMs) {
        if (durationMs == null || durationMs <= 0L) {
            return formatPosition(resources, name, positionMs);
        }
        return resources.getString(R.string.player_position_of, name, clockText(positionMs), clockText(durationMs));
    }

    /** An air time as the device's clock shows it, with its end when one is given. */
    public static String formatTime(Resources resources, long startMs, Long endMs) {
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
        String start = clock.format(Instant.ofEpochMilli(startMs));
        if (endMs == null) {
            return start;
        }
        return resources.getString(R.string.time_span, start, clock.format(Instant.ofEpochMilli(endMs)));
    }

    /** The parts joined by meta_join_2 in order, or null when there are none. */
    public static String joinParts(Resources resources, List parts) {
        String joined = null;
        for (Object part : parts) {
            joined = joined == null ? (String) part : resources.getString(R.string.meta_join_2, joined, part);
        }
        return joined;
    }
}
