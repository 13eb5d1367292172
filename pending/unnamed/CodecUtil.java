package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CodecUtil {
    public static final PlaybackConfig DEFAULT_PARAMS = new PlaybackConfig(3, 0, 1, 1, 0, false, true);
    public static final List CEA608_FORMATS;

    static {
        // Builds, once, a one-element list holding a format with the normalized CEA-608 MIME type.
        MediaFormatInfoBuilder options = new MediaFormatInfoBuilder();
        options.mimeType = MimeUtil.normalize("application/cea-608");
        CEA608_FORMATS = ComposeUtilKt.listOfSingle(new MediaFormatInfo(options));
    }

    /**
     * Preferred languages are added in this order: the source channels, then the request language,
     * then params.preferredLanguages. Values that are blank after trimming are dropped.
     */
    public static void configureMediaItem(SelectionParamsBuilder targetItem, LanguagePreferences params, MediaRequest request) {
        params.getClass();
        request.getClass();
        String codecName = request.language;
        List json = ComposeUtilKt.createSparseList();
        ChannelSource ad = request.source;
        if (ad != null) {
            String channels = ad.getChannels();
            if (channels != null) {
                String trimmed = StringHelpers.trim(channels).toString();
                if (trimmed != null) {
                    // A value that is empty after trimming is treated as absent.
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
        json.addAll(params.preferredLanguages);
        // The list is copied to an array and then frozen, so later changes to json cannot reach
        // targetItem.
        String[] array = (String[]) CollectionUtils.copyOf(ComposeUtilKt.makeImmutable(json)).toArray(new String[0]);
        targetItem.preferredLanguages = FrozenLists.of(Arrays.copyOf(array, array.length));
        // Set to 1536 only when restrictFlags is on and the request has no source; otherwise 0.
        targetItem.ignoredFlags = params.restrictFlags && ad == null ? 1536 : 0;
        SubtitleMode displaySize = request.subtitleMode;
        // Off disables track type 3, Languages and Auto enable it, and a null mode falls back to
        // params.showSubtitles.
        if (ObjectsUtil.areEqual(displaySize, SubtitleModeOff.INSTANCE)) {
            targetItem.setTypeDisabled(3, true);
            return;
        }
        if (displaySize instanceof SubtitleModeLanguages) {
            targetItem.setTypeDisabled(3, false);
            targetItem.setPreferredTextLanguages(((SubtitleModeLanguages) displaySize).languages);
            targetItem.matchUndetermined = true;
            return;
        } else if (ObjectsUtil.areEqual(displaySize, SubtitleModeAuto.INSTANCE)) {
            targetItem.setTypeDisabled(3, false);
            // Enables text with no preferred languages.
            targetItem.setPreferredTextLanguages();
            targetItem.matchUndetermined = true;
            return;
        } else if (displaySize == null) {
            // Text languages here are the request language, then params.subtitleLanguage.
            if (params.showSubtitles) {
                targetItem.setTypeDisabled(3, false);
                String codecName0 = codecName;
                String codecName1 = null;
                if (codecName != null) {
                    String trimmed0 = StringHelpers.trim(codecName0).toString();
                    if (trimmed0 != null) {
                        if (trimmed0.length() <= 0) {
                            trimmed0 = null;
                        }
                        codecName0 = trimmed0;
                    }
                }
                String codecName2 = params.subtitleLanguage;
                if (codecName2 != null) {
                    String trimmed1 = StringHelpers.trim(codecName2).toString();
                    if (trimmed1 != null) {
                        if (trimmed1.length() <= 0) {
                            trimmed1 = null;
                        }
                        codecName1 = trimmed1;
                    }
                }
                // Missing or blank entries are filtered out, e.g. "de" and null give just ["de"].
                String[] array0 = (String[]) CollectionUtils.toList(CollectionUtils.filterNotNull(ArrayUtil.asList(new String[]{codecName0, codecName1}))).toArray(new String[0]);
                targetItem.setPreferredTextLanguages(Arrays.copyOf(array0, array0.length));
                targetItem.matchUndetermined = true;
                return;
            } else {
                targetItem.setTypeDisabled(3, true);
                return;
            }
        } else {
            // Any other SubtitleMode type is treated as impossible.
            WhenGuards.unreachable();
            return;
        }
    }

    /**
     * Returns false for null. Otherwise it matches the name case-insensitively against four
     * prefixes.
     */
    public static boolean isSoftwareCodec(String codecName) {
        if (codecName != null) {
            Locale rootLocale = Locale.ROOT;
            // Lower-casing uses Locale.ROOT so the result does not depend on the device locale.
            String normalized = HashUtils.toLowerCase(rootLocale, codecName, rootLocale);
            if (StringOps.startsWith(normalized, "c2.android.", false) || StringOps.startsWith(normalized, "c2.google.", false) || StringOps.startsWith(normalized, "omx.google.", false) || StringOps.startsWith(normalized, "omx.ffmpeg.", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decoder fallback and async queueing are always enabled; the codec selector is replaced only
     * when secure playback is supported.
     */
    public static RendererFactory createCodec(Context context, boolean usePlatformCodec, boolean isSecurePlaybackSupported) {
        context.getClass();
        RendererFactory codecBuilder;
        if (usePlatformCodec) {
            codecBuilder = new ExtendedRendererFactory(context);
        } else {
            codecBuilder = new RendererFactory(context);
        }
        codecBuilder.decoderFallback = true;
        codecBuilder.asyncQueueing = true;
        if (isSecurePlaybackSupported) {
            codecBuilder.codecSelector = new CodecSelectorLambda(CodecSelectors.DEFAULT, (byte) 27);
        }
        return codecBuilder;
    }

    /**
     * Returns 0 for c2.android. or c2.google. names, 1 for omx.google., and 2 for everything else,
     * including omx.ffmpeg.
     */
    public static int getCodecPriority(CodecDescriptor mediaCodec) {
        String codecName = mediaCodec.name;
        // A null codec name throws a NullPointerException here.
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
