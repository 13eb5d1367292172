/*
 * Adapts single-argument calls to a two-argument sink, with most of the work in case 0, which
 * normalizes a playlist entry before handing it on. Case 0 parses the channel number, picks a
 * display name, validates an hour-based timeshift and resolves catch-up settings from the type,
 * source and day count. It then calls the sink with the built RawEntry and the original item.
 * Cases 1 and 2 pass a film's source id and key, cases 3 to 6 register the sink as a route
 * handler, and case 7 and any other type unpack a pair.
 */
package unnamed;

import io.ktor.server.routing.Route;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.time.Instant;
import java.util.Locale;

/**
 * The type byte fixed at construction picks the mapping. Case 0 turns a PlaylistItem into a
 * RawEntry and returns the sink's Boolean. Other cases forward a pair to the sink and return
 * UnitValue. The sink is any two-argument function (a route handler is a suspend function of its
 * routing context).
 */
public final class ChannelRequestMapper implements Invokable {
    public final byte type;
    public final Function2 sink;

    public ChannelRequestMapper(Function2 sink, byte type) {
        this.type = type;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        Unit unitValue = Unit.INSTANCE;
        Function2 sink = this.sink;
        switch (b) {
            case 0: {
                PlaylistItem item = (PlaylistItem) obj;
                item.getClass();
                String numberText = item.numberText;
                String trimmedNumber;
                Long number;
                // The number is kept only when the trimmed text parses as a long of 0 or more. For
                // example, " 12 " gives 12, while "-3" or "abc" give null.
                if (numberText == null || (trimmedNumber = StringUtils.trim(numberText).toString()) == null
                        || (number = StringOps.toLongOrNull(trimmedNumber)) == null || number.longValue() < 0L) {
                    number = null;
                }
                String name = item.name;
                // An empty name falls back to altName, then to the empty string. A blank but
                // non-empty name is kept as it is.
                if (name.length() == 0) {
                    name = item.altName;
                    if (name == null) {
                        name = "";
                    }
                }
                String key = item.key();
                String streamUrl = item.url;
                String logoUrl = item.logoUrl;
                String epgUrl = item.epgUrl;
                String country = item.country;
                // The sort key is the parsed number when there is one, otherwise the item's
                // position. For example, no number and position 5 gives 5.
                long sortNumber = number != null ? number.longValue() : item.position;
                int position = item.position;
                String userAgent = item.userAgent;
                String referrer = item.referrer;
                boolean radio = item.radio;
                Regex regex = TimeshiftPatterns.SHIFT;
                String shiftText = item.timeshift;
                Double timeshift;
                if (shiftText != null) {
                    String trimmedShift = StringUtils.trim(shiftText).toString();
                    if (trimmedShift != null) {
                        // A decimal comma is rewritten to a dot, so "1,5" becomes "1.5" before the
                        // regex check and the parse.
                        String normalized = trimmedShift.replace(',', '.');
                        normalized.getClass();
                        double hours;
                        // Only a non-zero shift of at most 24 hours is accepted.
                        if (normalized.length() == 0 || !TimeshiftPatterns.SHIFT.matches(normalized)
                                || (timeshift = StringsKt.toDoubleOrNull(normalized)) == null
                                || Double.isNaN(hours = timeshift.doubleValue()) || Math.abs(hours) > 24.0
                                || hours == 0.0) {
                            timeshift = null;
                        }
                    } else {
                        timeshift = null;
                    }
                } else {
                    timeshift = null;
                }
                Instant probeStart = TimeshiftUrlBuilder.startInstant;
                String catchupType = item.catchupType;
                String catchupSource = item.catchupSource;
                String catchupDays = item.catchupDays;
                String catchupUrl = item.url;
                CatchupInfo2 catchupInfo2;
                // Code that leaves the rejected block, by break or by falling through, reaches the
                // null assignment below. break resolved skips that assignment and keeps the built
                // info.
                resolved: {
                    rejected: {
                        // Catch-up needs a day count that parses as a positive base-10 int. For
                        // example, "7" is kept, while "0", "-1" or missing text disable catch-up.
                        if (catchupDays != null) {
                            String daysText = StringUtils.trim(catchupDays).toString();
                            if (daysText != null) {
                                Integer days = StringOps.toIntOrNull(10, daysText);
                                if (days != null) {
                                    if (days.intValue() <= 0) {
                                        days = null;
                                    }
                                    if (days != null) {
                                        int dayCount = days;
                                        CatchupMode.Companion.getClass();
                                        String trimmedType;
                                        String modeName;
                                        // The mode name is trimmed and lowercased with the root
                                        // locale, so " XC " matches "xc".
                                        if (catchupType != null
                                                && (trimmedType = StringUtils.trim(catchupType).toString()) != null) {
                                            Locale locale = Locale.ROOT;
                                            modeName = HashUtils.toLowerCase(locale, trimmedType, locale);
                                        } else {
                                            modeName = null;
                                        }
                                        CatchupMode catchupMode = CatchupMode.XC;
                                        CatchupMode catchupMode2 = CatchupMode.DEFAULT;
                                        CatchupMode catchupMode3 = CatchupMode.APPEND;
                                        CatchupMode catchupMode4 = null;
                                        // Maps names by hash plus an equals check: "append" to
                                        // APPEND, "xtream" and "xc" to XC, "shift" to SHIFT,
                                        // "default" to DEFAULT, and "flussonic", "fs",
                                        // "flussonic-hls" and "flussonic-ts" to FLUSSONIC. A null
                                        // name switches on 0 and matches no case. Any unmatched
                                        // name leaves the mode null, which disables catch-up.
                                        switch (modeName != null ? modeName.hashCode() : 0) {
                                            case -1411068134:
                                                if (modeName.equals("append")) {
                                                    catchupMode4 = catchupMode3;
                                                    break;
                                                }
                                                break;
                                            case -748844389:
                                                if (modeName.equals("xtream")) {
                                                    catchupMode4 = catchupMode;
                                                    break;
                                                }
                                                break;
                                            case -566084920:
                                                if (modeName.equals("flussonic")) {
                                                    catchupMode4 = CatchupMode.FLUSSONIC;
                                                    break;
                                                }
                                                break;
                                            case 3277:
                                                if (modeName.equals("fs")) {
                                                    catchupMode4 = CatchupMode.FLUSSONIC;
                                                    break;
                                                }
                                                break;
                                            case 3819:
                                                if (modeName.equals("xc")) {
                                                    catchupMode4 = catchupMode;
                                                    break;
                                                }
                                                break;
                                            case 109407362:
                                                if (modeName.equals("shift")) {
                                                    catchupMode4 = CatchupMode.SHIFT;
                                                    break;
                                                }
                                                break;
                                            case 699244394:
                                                if (modeName.equals("flussonic-hls")) {
                                                    catchupMode4 = CatchupMode.FLUSSONIC;
                                                    break;
                                                }
                                                break;
                                            case 1544803905:
                                                if (modeName.equals("default")) {
                                                    catchupMode4 = catchupMode2;
                                                    break;
                                                }
                                                break;
                                            case 2100766628:
                                                if (modeName.equals("flussonic-ts")) {
                                                    catchupMode4 = CatchupMode.FLUSSONIC;
                                                    break;
                                                }
                                                break;
                                        }
                                        if (catchupMode4 != null) {
                                            String source;
                                            // A missing or blank source becomes null.
                                            if (catchupSource == null
                                                    || (source = StringUtils.trim(catchupSource).toString()) == null
                                                    || source.length() <= 0) {
                                                source = null;
                                            }
                                            // A template that yields no URL for a sample stream disables catch-up.
                                            if (catchupMode4 == catchupMode2 || catchupMode4 == catchupMode3) {
                                                // This switch is on the mode's ordinal, so
                                                // reordering the CatchupMode constants changes which
                                                // branch runs.
                                                switch (catchupMode4.ordinal()) {
                                                    case 0:
                                                        break;
                                                    case 1:
                                                        if (TimeshiftUrlBuilder.buildCatchupUrl(catchupMode2, "http://sample.invalid/live/ch1.ts", source, TimeshiftUrlBuilder.startInstant, 3600L, TimeshiftUrlBuilder.endInstant, null, 192) == null) {
                                                            break rejected;
                                                        }
                                                        break;
                                                    case 2:
                                                        if (TimeshiftUrlBuilder.buildCatchupUrl(catchupMode3, "http://sample.invalid/live/ch1.ts", source, TimeshiftUrlBuilder.startInstant, 3600L, TimeshiftUrlBuilder.endInstant, null, 192) == null) {
                                                            break rejected;
                                                        }
                                                        break;
                                                    case 3:
                                                    case 4:
                                                    case 5:
                                                        break;
                                                    default:
                                                        Unreachable.raise();
                                                        return null;
                                                }
                                            }
                                            // The stream URL check passes when there is no URL or
                                            // the mode is DEFAULT. Otherwise the trimmed URL must
                                            // be a valid HTTP URL, and in XC mode it must also
                                            // parse as a timeshift URL.
                                            if (catchupUrl == null || catchupMode4 == catchupMode2
                                                    || TimeshiftUrlBuilder.isValidHttpUrl(StringUtils.trim(catchupUrl).toString())
                                                    && (catchupMode4 != catchupMode || TimeshiftUrlBuilder.parseTimeshiftUrl(StringUtils.trim(catchupUrl).toString()) != null)) {
                                                // Only DEFAULT and APPEND keep the source template,
                                                // and the other modes store null. For example, mode
                                                // "fs" with days "3" gives FLUSSONIC, 3 and a null
                                                // source.
                                                catchupInfo2 = new CatchupInfo2(catchupMode4, dayCount, catchupMode4 != catchupMode2 && catchupMode4 != catchupMode3 ? null : source);
                                                break resolved;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached by any failed check: bad days, unknown mode, a template that builds
                    // no URL, or a URL that fails validation.
                    catchupInfo2 = null;
                }
                // The sink's result must be a Boolean or the cast throws, and getClass turns a
                // null result into NullPointerException.
                Boolean arg = (Boolean) sink.invoke(new RawEntry(name, key, streamUrl, null, null, logoUrl, epgUrl, country, null, sortNumber, position, number, userAgent, referrer, radio, timeshift, catchupInfo2, 280), item);
                arg.getClass();
                return arg;
            }
            // Cases 1 and 2 behave the same: the film's source id and key become the sink's two
            // arguments.
            case 1:
                MoviesFilm moviesFilm = (MoviesFilm) obj;
                moviesFilm.getClass();
                sink.invoke(moviesFilm.getSourceId(), moviesFilm.getKey());
                return unitValue;
            case 2:
                MoviesFilm cacheKeysChunk = (MoviesFilm) obj;
                cacheKeysChunk.getClass();
                sink.invoke(cacheKeysChunk.getSourceId(), cacheKeysChunk.getKey());
                return unitValue;
            // Cases 3 to 6 behave the same: the sink is installed as the route's handler.
            case 3:
                Route topicInfo = (Route) obj;
                topicInfo.getClass();
                topicInfo.handle(sink);
                return unitValue;
            case 4:
                Route topicInfo2 = (Route) obj;
                topicInfo2.getClass();
                topicInfo2.handle(sink);
                return unitValue;
            case 5:
                Route topicInfo3 = (Route) obj;
                topicInfo3.getClass();
                topicInfo3.handle(sink);
                return unitValue;
            case 6:
                Route topicInfo4 = (Route) obj;
                topicInfo4.getClass();
                topicInfo4.handle(sink);
                return unitValue;
            // Case 7 and any unlisted type unpack the pair into the sink's two arguments.
            case 7:
                Pair3 stationChunk = (Pair3) obj;
                stationChunk.getClass();
                sink.invoke(stationChunk.first, stationChunk.second);
                return unitValue;
            default:
                Pair3 url = (Pair3) obj;
                url.getClass();
                sink.invoke(url.first, url.second);
                return unitValue;
        }
    }
}
