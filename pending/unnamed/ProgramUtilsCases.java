package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ProgramUtils' functions that do not compile yet, split off the facade (computeSchedule, badgeForAge,
 * latestValidTimestamp, putStringList, stripNonAlphanumeric and newIntHolder are built in ProgramUtils).
 * Their first-commit lines, unchanged.
 */
public abstract class ProgramUtilsCases {
    public static final Session newSession(ConfigHolder3 host, String sessionId) {
        return new Session(sessionId, host.options);
    }

    /**
     * Returns a tab only for keys without the "provider:" prefix that parse back to exactly the
     * same key and are a genre, HomeTab2, religion or history tab; otherwise null.
     */
    public static final TabDef findSourceByKey(String key) {
        if (!StringOps.startsWith(key, "provider:", false)) {
            TabDef parsed = TabDefParser.fromString(key);
            if (parsed != null && parsed.getKey().equals(key)
                    && (parsed instanceof GenreKey || parsed.equals(HomeTab2.INSTANCE)
                    || parsed.equals(ReligionKey.INSTANCE) || parsed.equals(HistoryTab.INSTANCE))) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * Reverse of the subtitle parsing in toSettings: "off", "cc608", or the cleaned language tag.
     * A tag that cleans to empty gives null.
     */
    public static final String describeCaptionSetting(SubtitleChoice setting) {
        if (Intrinsics2.areEqual(setting, SubtitlesOff.INSTANCE)) {
            return "off";
        }
        if (Intrinsics2.areEqual(setting, ClosedCaptions608.INSTANCE)) {
            return "cc608";
        }
        if (setting instanceof SubtitleLanguage2) {
            String tag = ProgramUtils.stripNonAlphanumeric(((SubtitleLanguage2) setting).getTag());
            if (tag.length() > 0) {
                return tag;
            }
            return null;
        }
        // Reached only for a SubtitleChoice subtype not handled above.
        Errors.noBranch();
        return null;
    }

    public static final LoadSummary mapToSummary(LoadRequest request) {
        return new LoadSummary(request.id, request.title);
    }

    /**
     * The iterator is both receiver and completion of the created coroutine, which becomes its
     * first step.
     */
    public static final Iterator2 buildFlow(SuspendFunction2 block) {
        Iterator2 iterator2 = new Iterator2();
        iterator2.setNextStep(CoroutineLauncher.createCoroutine(iterator2, iterator2, block));
        return iterator2;
    }

    /**
     * Returns null when neither audio nor subtitles survive cleaning. Negative track index and
     * updatedAt are clamped to 0.
     */
    public static final ChannelTrackPick toSettings(AudioTrackRow row) {
        String langCode = row.getAudioLanguage();
        AudioTrack audio;
        if (langCode != null) {
            String lang = ProgramUtils.stripNonAlphanumeric(langCode);
            if (lang.length() <= 0) {
                lang = null;
            }
            if (lang != null) {
                int idx = row.getAudioTrackIndex();
                audio = new AudioTrack(lang, idx < 0 ? 0 : idx);
            } else {
                audio = null;
            }
        } else {
            audio = null;
        }
        String subtitleToken = row.getSubtitleToken();
        SubtitleChoice subtitles;
        if (subtitleToken != null) {
            String subtitle = ProgramUtils.stripNonAlphanumeric(subtitleToken);
            if (subtitle.length() != 0) {
                Locale locale = Locale.ROOT;
                // Only "off" and "cc608" match case-insensitively. Any other token is kept in its
                // original case as a language.
                String lower = LocaleText.toLowerCase(locale, subtitle, locale);
                if (lower.equals("off")) {
                    subtitles = SubtitlesOff.INSTANCE;
                } else if (lower.equals("cc608")) {
                    subtitles = ClosedCaptions608.INSTANCE;
                } else {
                    subtitles = new SubtitleLanguage2(subtitle);
                }
            } else {
                subtitles = null;
            }
        } else {
            subtitles = null;
        }
        if (audio == null && subtitles == null) {
            return null;
        }
        long updatedAt = row.getUpdatedAt();
        return new ChannelTrackPick(audio, subtitles, updatedAt < 0L ? 0L : updatedAt);
    }

    /**
     * Returns null for an invalid key or when nothing is left to store. The track index is kept
     * only alongside a language.
     */
    public static final AudioTrackRow toRecord(byte[] bytes, String channelKey, ChannelTrackPick picks) {
        if (MiscUtilKt.isValidKey(channelKey)) {
            AudioTrack audio = picks.getAudio();
            String selectedAudioLanguage;
            if (audio == null || (selectedAudioLanguage = ProgramUtils.stripNonAlphanumeric(audio.getLanguage())).length() <= 0) {
                selectedAudioLanguage = null;
            }
            int selectedTrackIndex = 0;
            if (selectedAudioLanguage != null) {
                int index = picks.getAudio().getIndex();
                if (index >= 0) {
                    selectedTrackIndex = index;
                }
            }
            SubtitleChoice subtitles = picks.getSubtitles();
            String selectedSubtitleToken;
            if (subtitles != null) {
                selectedSubtitleToken = ProgramUtils.describeCaptionSetting(subtitles);
            } else {
                selectedSubtitleToken = null;
            }
            if (selectedAudioLanguage != null || selectedSubtitleToken != null) {
                long updatedAt = picks.getUpdatedAt();
                return new AudioTrackRow(bytes, channelKey, selectedAudioLanguage, selectedTrackIndex, selectedSubtitleToken, updatedAt < 0L ? 0L : updatedAt);
            }
        }
        return null;
    }
}
