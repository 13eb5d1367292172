package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The players' track lists as the overlays show them (lost; written from the overlays' calls): the audio and subtitle
 * choices as the first commit's track panel (TvAppUtils.renderTrackSelector) reads them, named in the screen's language.
 */
public final class NorverioUtils {
    private NorverioUtils() {
    }

    /**
     * The audio choices as the track panel lists them ({@link AudioEntry}): each track's language, named in locale, and
     * whether it plays now.
     */
    public static ArrayList localizeLanguages(List tracks, Locale locale) {
        ArrayList out = new ArrayList();
        if (tracks == null) {
            return out;
        }
        for (Object track : tracks) {
            if (track instanceof AudioTrackOption) {
                AudioTrackOption option = (AudioTrackOption) track;
                track = new AudioEntry(option.language, displayName(option.language, locale), option.selected);
            }
            out.add(track);
        }
        return out;
    }

    /**
     * The subtitle choices as the track panel lists them ({@link TrackInfo}): a language tag becomes the pick of that
     * language, named in locale; a choice already made into one is named again in locale.
     */
    public static ArrayList localizeTracks(List tracks, Locale locale) {
        ArrayList out = new ArrayList();
        if (tracks == null) {
            return out;
        }
        for (Object track : tracks) {
            if (track instanceof String && !((String) track).isBlank()) {
                String tag = (String) track;
                track = new TrackInfo(new SubtitleLanguage2(tag), displayName(tag, locale), false);
            } else if (track instanceof TrackInfo && ((TrackInfo) track).key instanceof SubtitleLanguage2) {
                TrackInfo info = (TrackInfo) track;
                track = new TrackInfo(info.key, displayName(((SubtitleLanguage2) info.key).tag, locale), info.selected);
            }
            out.add(track);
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
