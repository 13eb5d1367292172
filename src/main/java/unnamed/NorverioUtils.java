package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The players' track lists as the overlays show them (lost; written from the overlays' calls): the language tags of
 * the audio choices and of the subtitle choices in the screen's language.
 */
public final class NorverioUtils {
    private NorverioUtils() {
    }

    /** The audio choices, each one's language tag given as the language's name in locale. */
    public static ArrayList localizeLanguages(List tracks, Locale locale) {
        ArrayList out = new ArrayList();
        if (tracks == null) {
            return out;
        }
        for (Object track : tracks) {
            if (track instanceof AudioTrackOption) {
                AudioTrackOption option = (AudioTrackOption) track;
                String name = displayName(option.language, locale);
                track = new AudioTrackOption(option.id, name, option.channels, option.selected, option.audioDescription, option.index);
            }
            out.add(track);
        }
        return out;
    }

    /** The subtitle choices, each language tag given as the language's name in locale. */
    public static ArrayList localizeTracks(List tracks, Locale locale) {
        ArrayList out = new ArrayList();
        if (tracks == null) {
            return out;
        }
        for (Object track : tracks) {
            out.add(track instanceof String ? displayName((String) track, locale) : track);
        }
        return out;
    }

    /** The language's name in locale; a blank tag or one no locale knows stays as it is. */
    static String displayName(String tag, Locale locale) {
        if (tag == null || tag.isBlank()) {
            return tag;
        }
        String name = Locale.forLanguageTag(tag).getDisplayLanguage(locale);
        return name.isEmpty() ? tag : name;
    }
}
