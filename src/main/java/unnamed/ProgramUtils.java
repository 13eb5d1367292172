/*
 * Turns cached billing timestamps into an EntitlementResult and converts per-channel audio and
 * subtitle choices between stored rows and settings objects. computeSchedule follows one rule set
 * before the cutoff 1767225600000 and another at or after it. It uses latestValidTimestamp and
 * badgeForAge for the timing. toSettings and toRecord mirror each other through
 * stripNonAlphanumeric and describeCaptionSetting: both drop tokens that strip to nothing, clamp
 * negative counts and times to 0, and return null when neither audio nor subtitles remains.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Static functions of several Kotlin files: the entitlement rule over the billing store's CachedState
 * (computeSchedule, badgeForAge, latestValidTimestamp: its anchor is CachedState.purchasedAt, its trial start the
 * last-seen mark periodEnd, its active end the trial anchor trialAnchorAt), and small text and bundle helpers.
 */
public abstract class ProgramUtils {
    public static final Counter newIntHolder(int value) {
        return new Counter(value);
    }

    /**
     * Returns null only for a period ordinal above 2. The boolean in the result is always false
     * before the cutoff. At or after it, the result carries enablePostTrialNudge, except in the
     * last fallback.
     */
    public static final EntitlementResult computeSchedule(long now, CachedState cachedState, InstallSource strategy) {
        SubscriptionPeriod period = cachedState.period;
        Long anchor = cachedState.purchasedAt;
        Long trialStart = cachedState.periodEnd;
        Long activeEnd = cachedState.trialAnchorAt;
        LifetimeEntitlement lifetime = LifetimeEntitlement.INSTANCE;
        // 1767225600000L is 2026-01-01T00:00:00Z
        if (now < 1767225600000L) {
            // Before the cutoff, all three timestamps count whatever their value. For example,
            // {null, 100, 250} gives 250, and lastKnown is null only when all three are null.
            Long lastKnown = (Long) CollectionUtils.maxOrNull(ArrayUtil.filterNotNull(new Long[]{activeEnd, trialStart, anchor}));
            int ordinal = period.ordinal();
            useActiveEnd: {
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            return new EntitlementResult(lifetime, false);
                        }
                        Errors.noBranch();
                        return null;
                    }
                    // Ordinal 1 keeps the subscription unless anchor is missing, or anchor is at
                    // or after the cutoff and lastKnown lies before anchor or more than 2592000000
                    // ms (30 × 86400000) after it.
                    if (lastKnown != null) {
                        if (anchor == null) {
                            break useActiveEnd;
                        }
                        if (anchor >= 1767225600000L) {
                            long span = lastKnown - anchor;
                            if (0L > span || span >= 2592000001L) {
                                break useActiveEnd;
                            }
                        }
                    }
                    // lastKnown is null only when all three timestamps are null, so anchor is null
                    // too and 0 is used.
                    return new EntitlementResult(new SubscriptionEntitlement(anchor != null ? anchor.longValue() : 0L, true), false);
                }
            }
            // Ordinal 0 and rejected ordinal 1 land here. activeEnd is one of lastKnown's inputs,
            // so lastKnown is non-null and not below activeEnd. The age therefore counts from the
            // newest stored time, not from now.
            if (activeEnd != null) {
                long endMs = activeEnd;
                long baseMs = lastKnown != null ? lastKnown.longValue() : endMs;
                return new EntitlementResult(ProgramUtils.badgeForAge(baseMs, endMs), false);
            }
            return new EntitlementResult(new ActiveEntitlement(7), false);
        }
        Long latest = ProgramUtils.latestValidTimestamp(cachedState);
        long notExpiredSpanForAge;
        boolean enablePostTrialNudge;
        // If the newest valid timestamp is more than 315360000000 ms before now, the age base is
        // that timestamp itself and the flag is false. A latest in the future gives a negative
        // difference and takes the else branch.
        boolean suppressTrialOffer = latest != null && now - latest > 315360000000L;
        if (suppressTrialOffer) {
            notExpiredSpanForAge = latest;
            enablePostTrialNudge = false;
        } else {
            ArrayList candidates = ArrayUtil.filterNotNull(new Long[]{trialStart, activeEnd});
            ArrayList valid = new ArrayList<>();
            for (Object candidate : candidates) {
                if (((Number) candidate).longValue() >= 1767225600000L) {
                    valid.add(candidate);
                }
            }
            // Prefers the newest of periodEnd and trialAnchorAt at or after the cutoff, otherwise
            // latest, and the base never drops below now. Example: now = C + 10 and periodEnd = C
            // + 50 give a base of C + 50.
            Long cutoffTs = (Long) CollectionUtils.maxOrNull(valid);
            if (cutoffTs == null) {
                cutoffTs = latest;
            }
            if (cutoffTs != null) {
                notExpiredSpanForAge = Math.max(now, cutoffTs.longValue());
            } else {
                notExpiredSpanForAge = now;
            }
            // Needs a valid latest and, when periodEnd is set, at least 86400000 ms since both
            // periodEnd and latest. The flag is then true when latest is between 0 and 7776000000
            // ms in the past.
            if (latest != null && (trialStart == null || now - trialStart >= 86400000L && now - latest >= 86400000L)) {
                long sinceLatest = now - latest;
                enablePostTrialNudge = 0L <= sinceLatest && sinceLatest < 7776000001L;
            } else {
                enablePostTrialNudge = false;
            }
        }
        int ordinal = period.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return new EntitlementResult(lifetime, enablePostTrialNudge);
                }
                Errors.noBranch();
                return null;
            }
            if (anchor != null) {
                // Example: anchor = C and base = C + 2 × 86400000 give span 172800000. That is
                // inside 0..2592000000, and because it exceeds 86400000 the
                // SubscriptionEntitlement flag is true.
                long span = notExpiredSpanForAge - anchor;
                if (0L <= span && span < 2592000001L) {
                    return new EntitlementResult(new SubscriptionEntitlement(anchor, span > 86400000L), enablePostTrialNudge);
                }
            }
        }
        // Reached by ordinal 0, or by ordinal 1 with a missing anchor or an out-of-range span.
        // Here the age base is notExpiredSpanForAge, which is at least now unless the long-gap
        // branch chose latest.
        if (activeEnd != null) {
            long endMs = activeEnd;
            return new EntitlementResult(ProgramUtils.badgeForAge(notExpiredSpanForAge, endMs), enablePostTrialNudge);
        }
        // This fallback returns false even when enablePostTrialNudge was computed as true.
        return new EntitlementResult(new ActiveEntitlement(7), false);
    }

    /**
     * Drops nulls and values below 1767225600000 before taking the maximum. For example, {C - 5,
     * null, C + 3} gives C + 3, and a state whose values are all below C gives null.
     */
    public static final Long latestValidTimestamp(CachedState cachedState) {
        ArrayList candidates = ArrayUtil.filterNotNull(new Long[]{cachedState.periodEnd, cachedState.trialAnchorAt, cachedState.purchasedAt});
        ArrayList dest = new ArrayList<>();
        for (Object candidate : candidates) {
            if (((Number) candidate).longValue() >= 1767225600000L) {
                dest.add(candidate);
            }
        }
        return (Long) CollectionUtils.maxOrNull(dest);
    }

    public static final void putStringList(Bundle bundle, String key, List values) {
        // An ArrayList is stored as is, without a copy, while any other List is copied into a new
        // ArrayList. A null list throws NullPointerException from that copy constructor.
        bundle.putStringArrayList(key, values instanceof ArrayList ? (ArrayList) values : new ArrayList<>(values));
    }

    // Trims the text and keeps only letters, digits, '-' and '_'.
    public static final String stripNonAlphanumeric(String text) {
        String trimmed = TextOps.trim(text).toString();
        StringBuilder builder = new StringBuilder();
        int length = trimmed.length();
        for (int i = 0; i < length; i++) {
            char ch = trimmed.charAt(i);
            // Interior spaces and punctuation are removed too, so "pt BR!" becomes "ptBR".
            // Surrogate chars fail isLetterOrDigit(char), so letters outside the Basic
            // Multilingual Plane are dropped.
            if (Character.isLetterOrDigit(ch) || ch == '-' || ch == '_') {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Counts whole days from expiryMs to nowMs, treating a negative gap as 0 and discarding the
     * remainder. Days 0 to 4 give ActiveEntitlement(7 down to 3), days 5 and 6 give
     * ExpiringEntitlement(2 or 1), and 7 or more give ExpiredEntitlement. Example: 5.5 × 86400000
     * ms is day 5, giving ExpiringEntitlement(2).
     */
    public static final Entitlement badgeForAge(long nowMs, long expiryMs) {
        long elapsed = nowMs - expiryMs;
        int daysAgo = (int) ((elapsed < 0L ? 0L : elapsed) / 86400000L);
        if (daysAgo < 5) {
            return new ActiveEntitlement(7 - daysAgo);
        }
        if (daysAgo < 7) {
            return new ExpiringEntitlement(7 - daysAgo);
        }
        return ExpiredEntitlement.INSTANCE;
    }

    /**
     * toSettings reads these tokens back: it lowercases with Locale.ROOT and maps "off" and
     * "cc608" to the same singletons. A language tag that strips to nothing gives null, so
     * toRecord then stores no subtitle.
     */
    public static final String describeCaptionSetting(SubtitlePick setting) {
        if (Intrinsics2.areEqual(setting, SubtitlesOff.INSTANCE)) {
            return "off";
        }
        if (Intrinsics2.areEqual(setting, ClosedCaptions608.INSTANCE)) {
            return "cc608";
        }
        if (setting instanceof SubtitleLanguage2) {
            String tag = stripNonAlphanumeric(((SubtitleLanguage2) setting).getTag());
            if (tag.length() > 0) {
                return tag;
            }
            return null;
        }
        // Reached only for a SubtitlePick subtype not handled above.
        Errors.noBranch();
        return null;
    }

    /**
     * Audio is built only when the tag strips to something non-empty, with a negative channel
     * count raised to 0. A language subtitle keeps its stripped case, while "off" and "cc608"
     * match in any case. Returns null when neither part survives, and a negative updatedAt becomes
     * 0.
     */
    public static final ChannelTrackPick toSettings(AudioTrackRow row) {
        String langCode = row.getAudioTag();
        AudioOverride audio;
        if (langCode != null) {
            String lang = stripNonAlphanumeric(langCode);
            if (lang.length() <= 0) {
                lang = null;
            }
            if (lang != null) {
                int idx = row.getAudioChannels();
                audio = new AudioOverride(lang, idx < 0 ? 0 : idx);
            } else {
                audio = null;
            }
        } else {
            audio = null;
        }
        String subtitleToken = row.getSubtitleTag();
        SubtitlePick subtitles;
        if (subtitleToken != null) {
            String subtitle = stripNonAlphanumeric(subtitleToken);
            if (subtitle.length() != 0) {
                // Locale.ROOT keeps the lowercasing independent of the device's default locale.
                Locale locale = Locale.ROOT;
                String lower = subtitle.toLowerCase(locale);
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
     * Returns null when SyncSettingsCodec.isValidKey rejects the key, or when neither an audio
     * language nor a subtitle token survives. The track index is 0 when there is no language or
     * the channel count is negative.
     */
    public static final AudioTrackRow toRecord(byte[] bytes, String channelKey, ChannelTrackPick picks) {
        if (SyncSettingsCodec.isValidKey(channelKey)) {
            AudioOverride audio = picks.getAudio();
            String selectedAudioLanguage;
            if (audio == null || audio.getLanguage() == null || (selectedAudioLanguage = stripNonAlphanumeric(audio.getLanguage())).length() <= 0) {
                selectedAudioLanguage = null;
            }
            int selectedTrackIndex = 0;
            if (selectedAudioLanguage != null) {
                int index = picks.getAudio().getChannels();
                if (index >= 0) {
                    selectedTrackIndex = index;
                }
            }
            SubtitlePick subtitles = picks.getSubtitles();
            String selectedSubtitleToken;
            if (subtitles != null) {
                selectedSubtitleToken = describeCaptionSetting(subtitles);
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
