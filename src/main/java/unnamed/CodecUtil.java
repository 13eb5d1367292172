/*
 * Fills a track-selection builder from a settings snapshot and a request, and classifies decoder
 * names by prefix. configureMediaItem sets the preferred audio languages, then an ignored-flags
 * mask, then the text-track settings, returning once the subtitle mode is handled. isSoftwareCodec
 * and getCodecPriority lowercase names in the root locale and test them against fixed prefixes.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** How a player selects its tracks by the device's caption settings, and which decoders are the software ones. */
public final class CodecUtil {
    /**
     * Preferred audio languages are added in this order: the audio choice's language, then the request language,
     * then the device's preferred languages. Values that are blank after trimming are dropped.
     */
    public static void configureMediaItem(SelectionParamsBuilder targetItem, Snapshot params, SelectionMode request) {
        // A null snapshot or request throws NullPointerException before the builder is touched.
        params.getClass();
        request.getClass();
        String codecName = request.language;
        List json = ComposeUtilKt.createSparseList();
        AudioOverride ad = request.source;
        if (ad != null) {
            String channels = ad.getLanguage();
            if (channels != null) {
                // e.g. "  en " becomes "en", and an all-space language becomes empty and is
                // skipped.
                String trimmed = StringHelpers.trim(channels).toString();
                if (trimmed != null) {
                    if (trimmed.length() <= 0) {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        json.add(trimmed);
                    }
                }
            }
        }
        if (codecName != null) {
            String trimmed = StringHelpers.trim(codecName).toString();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    json.add(trimmed);
                }
            }
        }
        // Device languages come after both trimmed values.
        json.addAll(params.preferredLanguages);
        String[] array = (String[]) CollectionUtils.copyOf(ComposeUtilKt.makeImmutable(json)).toArray(new String[0]);
        // The list is copied into an array and then into a new list for the builder.
        targetItem.preferredLanguages = MediaItemConverter.copyOf(Arrays.asList(Arrays.copyOf(array, array.length)));
        // Set to 1536 only when audio description is requested and the request has no audio choice; otherwise 0.
        targetItem.ignoredFlags = params.audioDescriptionRequested && ad == null ? 1536 : 0;
        SubtitleOverride displaySize = request.subtitleMode;
        // Off disables track type 3, Languages and Auto enable it, and a null mode falls back to
        // params.captionsOn.
        if (ObjectsUtil.areEqual(displaySize, NoneOption.INSTANCE)) {
            targetItem.setTypeDisabled(3, true);
            return;
        }
        if (displaySize instanceof LanguageSelection) {
            targetItem.setTypeDisabled(3, false);
            // The chosen language becomes the only preferred text language.
            targetItem.setPreferredTextLanguages(((LanguageSelection) displaySize).language);
            targetItem.matchUndetermined = true;
            return;
        } else if (ObjectsUtil.areEqual(displaySize, SubtitleModeAuto.INSTANCE)) {
            targetItem.setTypeDisabled(3, false);
            // Passing no arguments leaves the text language list empty.
            targetItem.setPreferredTextLanguages();
            targetItem.matchUndetermined = true;
            return;
        } else if (displaySize == null) {
            // Text languages here are the request language, then the device's caption language.
            if (params.captionsOn) {
                targetItem.setTypeDisabled(3, false);
                String codecName0 = codecName;
                String codecName1 = null;
                // A blank request language becomes null and is filtered out below, e.g. request "
                // " and style "fr" give just "fr".
                if (codecName != null) {
                    String trimmed0 = StringHelpers.trim(codecName0).toString();
                    if (trimmed0 != null) {
                        if (trimmed0.length() <= 0) {
                            trimmed0 = null;
                        }
                        codecName0 = trimmed0;
                    }
                }
                String codecName2 = params.style;
                if (codecName2 != null) {
                    String trimmed1 = StringHelpers.trim(codecName2).toString();
                    if (trimmed1 != null) {
                        if (trimmed1.length() <= 0) {
                            trimmed1 = null;
                        }
                        codecName1 = trimmed1;
                    }
                }
                String[] array0 = (String[]) CollectionUtils.toList(CollectionUtils.filterNotNull(ArrayUtil.asList(new String[]{codecName0, codecName1}))).toArray(new String[0]);
                targetItem.setPreferredTextLanguages(Arrays.copyOf(array0, array0.length));
                targetItem.matchUndetermined = true;
                return;
            } else {
                targetItem.setTypeDisabled(3, true);
                return;
            }
        } else {
            // Any other subtitle mode type fails here.
            Preconditions.unreachable();
            return;
        }
    }

    /**
     * A null name is never software; e.g. "OMX.google.aac.decoder" lowercases to match omx.google.
     * and gives true.
     */
    public static boolean isSoftwareCodec(String codecName) {
        if (codecName != null) {
            Locale rootLocale = Locale.ROOT;
            String normalized = HashUtils.toLowerCase(rootLocale, codecName, rootLocale);
            if (StringOps.startsWith(normalized, "c2.android.", false) || StringOps.startsWith(normalized, "c2.google.", false) || StringOps.startsWith(normalized, "omx.google.", false) || StringOps.startsWith(normalized, "omx.ffmpeg.", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 for c2.android. or c2.google. names, 1 for omx.google., 2 for the rest, including
     * omx.ffmpeg. names that isSoftwareCodec accepts; e.g. "c2.android.avc.decoder" gives 0.
     */
    public static int getCodecPriority(MediaCodecInfo mediaCodec) {
        String codecName = mediaCodec.name;
        // A null name throws NullPointerException.
        codecName.getClass();
        Locale rootLocale = Locale.ROOT;
        String normalized = HashUtils.toLowerCase(rootLocale, codecName, rootLocale);
        int priority = 2;
        if (!StringOps.startsWith(normalized, "c2.android.", false) && !StringOps.startsWith(normalized, "c2.google.", false)) {
            if (StringOps.startsWith(normalized, "omx.google.", false)) {
                priority = 1;
            }
        } else {
            priority = 0;
        }
        return priority;
    }
}
