package unnamed;

import androidx.media3.common.util.Util;
import java.util.Locale;

/**
 * A track filter of {@link FallbackTrackSelector} (invoked with renderer, group and track index and
 * the track's {@link TrackFormat}): kind 0 keeps the tracks in the given language, kind 1 the
 * track whose id or label is the given one (a remembered audio track).
 */
public final class LanguageFilter implements ChannelSource {
    public final String value;
    public final byte kind;

    public LanguageFilter(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rendererIndex, Object groupIndex, Object trackIndex, Object track) {
        TrackFormat format = (TrackFormat) track;
        if (this.kind == 0) {
            return matches(format.language, this.value);
        }
        return this.value.equals(format.id) || (format.label != null && this.value.equalsIgnoreCase(format.label.trim()));
    }

    /**
     * Whether a track's language is the wanted one: the same language code once both are
     * normalised (ISO 639-2 codes become 639-1, case is ignored), or the same primary language
     * ("de" is "de-AT").
     */
    public static boolean matches(String trackLanguage, String wanted) {
        if (trackLanguage == null || wanted == null) {
            return false;
        }
        String track = Util.normalizeLanguageCode(trackLanguage.trim());
        String pick = Util.normalizeLanguageCode(wanted.trim());
        if (track == null || pick == null) {
            return false;
        }
        if (track.equals(pick)) {
            return true;
        }
        return primary(track).equals(primary(pick));
    }

    private static String primary(String languageTag) {
        String[] parts = Util.splitAtFirst(languageTag, "-");
        return parts[0].toLowerCase(Locale.ROOT);
    }
}
