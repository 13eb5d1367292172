/*
 * Builds user-facing playback text from string resources: a headline and a detail line for each
 * LoadErrorType, spoken episode names, season-and-episode codes and a metadata line. Season 0 is
 * treated as a special throughout, using resources that omit the season number. metaLine reuses
 * seriesCode.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

public final class PlaybackStrings {
    public static final PlaybackStrings INSTANCE = new PlaybackStrings();

    /**
     * Branches on the ordinal, which follows the enum's declaration order from EPISODE at 0 to
     * PROVIDER_UNREACHABLE at 5, so reordering LoadErrorType changes the mapping. z matters only
     * for LOGIN, where true picks the subscription-ended headline. errorType.getClass() makes a
     * null type throw NullPointerException before any lookup.
     */
    public static String errorHeadline(Resources resources, LoadErrorType errorType, boolean z) {
        int i;
        errorType.getClass();
        int ordinal = errorType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                // No current constant reaches this branch. It calls
                                // Errors.throwUnsupported and returns null only if that call
                                // returns.
                                Errors.throwUnsupported();
                                return null;
                            }
                            i = R.string.error_unreachable_headline;
                        } else {
                            i = R.string.error_offline_headline;
                        }
                    } else {
                        i = R.string.error_blocked_headline;
                    }
                } else {
                    i = z ? R.string.error_sub_ended_headline : R.string.error_login_headline;
                }
            } else {
                i = R.string.error_in_use_headline;
            }
        } else {
            i = R.string.vod_error_episode_headline;
        }
        String string = resources.getString(i);
        string.getClass();
        return string;
    }

    /**
     * Uses the same ordinal order as errorHeadline. z picks the VPN wording for
     * PROVIDER_UNREACHABLE and BLOCKED, and z2 picks the subscription-ended wording for LOGIN.
     * EPISODE, IN_USE and OFFLINE ignore both flags.
     */
    public static String errorLine(Resources resources, LoadErrorType errorType, boolean z, boolean z2) {
        int i;
        errorType.getClass();
        int ordinal = errorType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                Errors.throwUnsupported();
                                return null;
                            }
                            i = z ? R.string.error_unreachable_line_watching_vpn : R.string.error_unreachable_line_watching;
                        } else {
                            i = R.string.error_offline_line;
                        }
                    } else {
                        i = z ? R.string.error_blocked_line_vpn : R.string.error_blocked_line;
                    }
                } else {
                    i = z2 ? R.string.error_sub_ended_line_phone : R.string.error_login_line_phone;
                }
            } else {
                i = R.string.error_in_use_line;
            }
        } else {
            i = R.string.vod_error_episode_line;
        }
        String string = resources.getString(i);
        string.getClass();
        return string;
    }

    /**
     * The title str2 is trimmed and dropped when null or blank, which selects the untitled
     * resources. When i is 0, the special forms are used, formatted with str and i2 only. Example:
     * i 0, i2 3 and a blank str2 give episode_player_spoken_special_untitled with str and 3. i 2,
     * i2 3 and title Pilot give episode_player_spoken_name with str, 2, 3 and Pilot.
     */
    public static String spokenEpisodeName(Resources resources, String str, int i, int i2, String str2) {
        String title;
        if (str2 == null || (title = StringUtils.trim(str2).toString()) == null || title.length() <= 0) {
            title = null;
        }
        if (i == 0) {
            if (title != null) {
                String string = resources.getString(R.string.episode_player_spoken_special_name, str, Integer.valueOf(i2), title);
                string.getClass();
                return string;
            }
            String string2 = resources.getString(R.string.episode_player_spoken_special_untitled, str, Integer.valueOf(i2));
            string2.getClass();
            return string2;
        } else if (title != null) {
            String string3 = resources.getString(R.string.episode_player_spoken_name, str, Integer.valueOf(i), Integer.valueOf(i2), title);
            string3.getClass();
            return string3;
        } else {
            String string4 = resources.getString(R.string.episode_player_spoken_name_untitled, str, Integer.valueOf(i), Integer.valueOf(i2));
            string4.getClass();
            return string4;
        }
    }

    /**
     * i 0 gives series_code_special formatted with i2 alone; any other i gives series_code with
     * both numbers.
     */
    public static String seriesCode(Resources resources, int i, int i2) {
        resources.getClass();
        if (i == 0) {
            String string = resources.getString(R.string.series_code_special, Integer.valueOf(i2));
            string.getClass();
            return string;
        }
        String string2 = resources.getString(R.string.series_code, Integer.valueOf(i), Integer.valueOf(i2));
        string2.getClass();
        return string2;
    }

    public static String metaLine(Resources resources, Integer num, String str, Integer num2, Integer num3, Long l, Long l2) {
        resources.getClass();
        // The series branch needs both num2 and num3; with only one of them, the method falls
        // through to the num/str list. The air time is added only when l is non-null, and l2 is
        // passed on as given.
        if (num2 != null && num3 != null) {
            String seriesCode = seriesCode(resources, num2.intValue(), num3.intValue());
            String airTime = l != null ? Defaults3.formatTime(resources, l.longValue(), l2) : null;
            if (airTime != null) {
                String string = resources.getString(R.string.meta_join_2, seriesCode, airTime);
                string.getClass();
                return string;
            }
            return seriesCode;
        }
        // Builds up to two parts: num in decimal, and str trimmed when not blank. Example: num
        // 2019 and str " Drama " give the parts 2019 and Drama; with neither, an empty list goes
        // to joinParts.
        kotlin.collections.builders.ListBuilder stringList = new kotlin.collections.builders.ListBuilder(2);
        if (num != null) {
            stringList.add(String.valueOf(num.intValue()));
        }
        if (str != null) {
            String trimmed = StringUtils.trim(str).toString();
            if (trimmed == null || trimmed.length() <= 0) {
                trimmed = null;
            }
            if (trimmed != null) {
                stringList.add(trimmed);
            }
        }
        String joined = Defaults3.joinParts(resources, ComposeUtilKt.makeImmutable(stringList));
        // A null join result becomes an empty string, so metaLine never returns null.
        return joined == null ? "" : joined;
    }
}
