/*
 * Finds season and episode markers in stream titles and derives a clean episode title from the
 * text after them. The regex patterns are built once into three groups, tried in priority order:
 * full season-plus-episode forms, the compact NxNN form, and episode-only forms. findEpisodeMatch
 * returns the earliest marker from the first group that yields one. cleanTitle cuts the title
 * after that marker, or after the group title prefix, and then strips years, tags and separators.
 * It rejects results that are empty, that are only an episode label, or that equal the group
 * title.
 */
package unnamed;

import kotlin.text.Regex;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SeriesTitleParser {
    /**
     * Lookups use KClassUtils.foldCase on the captured word, and a word counts only when its
     * mapped value equals "season" or "episode", as each check requires.
     */
    public static final Map typeByKeyword = ComposeHelpers.listToMap(SearchTerms.SEASON_EPISODE_TERMS);
    public static final List patterns;
    public static final Regex seasonTitlePattern;
    public static final Regex titleEpisodePattern;
    public static final Regex bareEpisodePattern;

    static {
        EpisodePattern[] seasonEpisodePatterns = new EpisodePattern[3];
        // Matches forms such as S01E02 or s1 e2; the lookarounds reject matches joined to other
        // letters or digits, so XS01E02 is skipped.
        seasonEpisodePatterns[0] = new EpisodePattern(new Regex("(?iu)(?<![\\p{L}\\p{N}])s\\s?(\\d{1,3})\\s?e(\\d{1,4})(?![\\p{L}\\p{N}])"), 0, 2, 6);
        // Matches a word, a number, an optional separator, another word and another number; each
        // word must be 3 to 12 letters and is checked against typeByKeyword later.
        Regex keywordFirst = new Regex("(?iu)(?<![\\p{L}\\p{N}])(\\p{L}{3,12})\\s*(\\d{1,3})\\s*[,.\\-\u2013]?\\s*(\\p{L}{3,12})\\s*(\\d{1,4})(?![\\p{L}\\p{N}])");
        seasonEpisodePatterns[1] = new EpisodePattern(keywordFirst, 1, 3, 2, 4);
        // The number-first variant, in which each number ends with a dot before its word, as in
        // "2. X 5. Y".
        Regex numberFirst = new Regex("(?iu)(?<![\\p{L}\\p{N}])(\\d{1,3})\\.\\s*(\\p{L}{3,12})\\s*[,.\\-\u2013]?\\s*(\\d{1,4})\\.\\s*(\\p{L}{3,12})(?![\\p{L}\\p{N}])");
        seasonEpisodePatterns[2] = new EpisodePattern(numberFirst, 2, 4, 1, 3);
        List seasonEpisodeList = ComposeUtilKt.listOfVarargs(seasonEpisodePatterns);
        // The compact form, such as 1x05, allows a season of up to two digits and an episode of
        // two or three.
        List compactList = ComposeUtilKt.listOfOne(new EpisodePattern(new Regex("(?iu)(?<![\\p{L}\\p{N}])(\\d{1,2})x(\\d{2,3})(?![\\p{L}\\p{N}])"), 0, 2, 6));
        EpisodePattern[] episodeOnlyPatterns = new EpisodePattern[3];
        // Episode-only forms follow: a number with a dot and then a word, a word and then a
        // number, or a bare e-number.
        Regex numberKeyword = new Regex("(?iu)(?<![\\p{L}\\p{N}])(\\d{1,4})\\.\\s*(\\p{L}{3,12})(?![\\p{L}\\p{N}])");
        episodeOnlyPatterns[0] = new EpisodePattern(numberKeyword, 2, 1, 10);
        episodeOnlyPatterns[1] = new EpisodePattern(new Regex("(?iu)(?<![\\p{L}\\p{N}])(\\p{L}{3,12})\\s*(\\d{1,4})(?![\\p{L}\\p{N}])"), 1, 2, 10);
        // A bare e-number counts only after a non-space and a space, and only at the end of the
        // title or before a dash, pipe, colon or bullet, as in "Show e7 - Title".
        episodeOnlyPatterns[2] = new EpisodePattern(new Regex("(?iu)(?<=\\S\\s)e(\\d{1,4})(?=\\s*$|\\s+[-\u2013|:\u2022]|[-\u2013|:\u2022])"), 0, 1,
                14);
        // The group order sets the priority: a marker from an earlier group wins even when a later
        // group matches earlier in the text.
        patterns = ComposeUtilKt.listOfVarargs(new List[]{seasonEpisodeList, compactList, ComposeUtilKt.listOfVarargs(episodeOnlyPatterns)});
        // These three whole-string checks let cleanTitle reject results that are only an episode
        // label: a word then a number, a number then a word, or an optional e followed by digits.
        seasonTitlePattern = new Regex("(?iu)(\\p{L}{3,12})\\s*\\d+");
        titleEpisodePattern = new Regex("(?iu)\\d+\\.?\\s*(\\p{L}{3,12})");
        bareEpisodePattern = new Regex("(?iu)e?\\d+");
    }

    // Returns the episode title left after removing the season/episode marker or the group prefix,
    // or null when nothing meaningful remains.
    public static String cleanTitle(String title, String groupTitle) {
        // Titles are truncated and NFC-normalized first, so composed and decomposed accented
        // letters match the same patterns.
        String normalized = Normalizer.normalize(TitleUtils.truncateTitle(title), Normalizer.Form.NFC);
        SeasonMarker match = findEpisodeMatch(normalized);
        int index = 0;
        if (match != null) {
            // Everything up to and including the marker is dropped; for example, "Show S01E03 -
            // Pilot" matches at 5..10 and keeps " - Pilot".
            normalized = normalized.substring(match.range.last + 1);
        } else {
            String prefix = TitleUtils.trimEdgeSeparators(groupTitle);
            // Without a marker, a leading group title is removed when it matches after case
            // folding; an empty trimmed group title removes nothing.
            if (prefix.length() > 0 && normalized.length() >= prefix.length() && KClassUtils.foldCase(normalized.substring(0, prefix.length())).equals(KClassUtils.foldCase(prefix))) {
                normalized = normalized.substring(prefix.length());
            }
        }
        Regex yearPattern = TitleYearParser.pattern;
        String trimmed = TitleUtils.trimEdgeSeparators(normalized);
        Set videoExtensions = StreamTypeDetector.VIDEO_EXTENSIONS;
        // Non-breaking spaces become plain spaces before trimming and space collapsing, so they
        // are trimmed and collapsed like ordinary spaces.
        String spaced = TitleUtils.truncateTitle(trimmed).replace('\u00a0', ' ');
        String stripped = TextOps.trim(spaced).toString();
        String collapsed = SpaceNormalizer.normalize(stripped);
        Pair3 yearSpan = TitleYearParser.findYearSpan(collapsed);
        // A year and then a trailing tag are each cut out by range when found, before the string
        // mapper and artifact stripping run.
        if (yearSpan != null) {
            collapsed = TextOps.removeRange(collapsed, (CompactIntRange) yearSpan.second).toString();
        }
        CompactIntRange tag = TitleYearParser.findTrailingTag(collapsed);
        String cleaned = TitleUtils.trimEdgeSeparators(TitleYearParser.stripTitleArtifacts(TitleYearParser.transform(tag != null ? TextOps.removeRange(collapsed, tag).toString() : collapsed, new StringMapper((byte) 23))));
        String result;
        found: {
            // An empty cleaned string skips classification and falls through to the empty result.
            if (cleaned.length() != 0) {
                // The cleaned text goes through the stream classifier as a live entry; only a
                // TitledStream result yields a title, and anything else leaves an empty string.
                StreamKind kind = StreamTypeDetector.classifyStream(new RawEntry(cleaned, null, null, null, "live", null, null, null, null, 0L, 0, null, null, null,
                        false, null, null, 129516), false, false);
                TitledStream titled;
                if (kind instanceof TitledStream) {
                    titled = (TitledStream) kind;
                } else {
                    titled = null;
                }
                String streamTitle;
                if (titled != null) {
                    streamTitle = titled.info.title;
                } else {
                    streamTitle = null;
                }
                result = TitleUtils.trimEdgeSeparators(streamTitle == null ? "" : streamTitle);
                // keep the result only if it has at least one letter or digit
                for (; index < result.length(); index++) {
                    if (Character.isLetterOrDigit(result.charAt(index))) {
                        // Leaving the labeled block skips the empty assignment below; a string
                        // such as "--" never breaks out and so becomes "".
                        break found;
                    }
                }
            }
            result = "";
        }
        // A nonempty result is rejected, returning null, when it is only an episode label (such as
        // "12", "e12", or a word mapped to episode followed by a number) or when it equals the
        // group title after normalizeForCompare.
        if (result.length() != 0) {
            Match2 keywordMatch = seasonTitlePattern.matchEntire(result);
            Map keywords = typeByKeyword;
            boolean isEpisodeLabel;
            if (keywordMatch != null) {
                isEpisodeLabel = ObjectsUtil.areEqual(keywords.get(KClassUtils.foldCase((CharSequence) ((ListView) keywordMatch.groupValues()).get(1))), "episode");
            } else {
                Match2 numberMatch = titleEpisodePattern.matchEntire(result);
                // The number-first form is tried only when the word-first form fails, and the
                // bare-number form decides only when both have failed.
                isEpisodeLabel = numberMatch != null ? ObjectsUtil.areEqual(keywords.get(KClassUtils.foldCase((CharSequence) ((ListView) numberMatch.groupValues()).get(1))), "episode") : bareEpisodePattern.matches(result);
            }
            if (!isEpisodeLabel && !KClassUtils.normalizeForCompare(result).equals(KClassUtils.normalizeForCompare(groupTitle))) {
                return result;
            }
        }
        return null;
    }

    // Tries the pattern groups in order and returns the earliest match of the first group that matches.
    public static SeasonMarker findEpisodeMatch(String title) {
        String normalized = Normalizer.normalize(TitleUtils.truncateTitle(title), Normalizer.Form.NFC);
        // Each pass of the outer loop handles one pattern group; the loop ends when a group
        // produces a marker, or it returns null once the groups run out.
        Iterator iterator = patterns.iterator();
        Object best;
        SeasonMarker match;
        do {
            boolean hasNext = iterator.hasNext();
            match = null;
            best = null;
            if (!hasNext) {
                return match;
            }
            Iterable group = (List) iterator.next();
            ArrayList found = new ArrayList<>();
            for (EpisodePattern pattern : (Iterable<EpisodePattern>) group) {
                int seasonGroup = pattern.seasonGroup;
                int episodeKeywordGroup = pattern.episodeKeywordGroup;
                byte seasonKeywordGroup = pattern.seasonKeywordGroup;
                Regex regex = pattern.regex;
                // Only the first acceptable match of each pattern is kept, and the search starts
                // at index 0.
                Match2 candidate = regex.find(normalized, 0);
                SeasonMarker result;
                while (true) {
                    invalid: {
                        if (candidate != null) {
                            Map keywords = typeByKeyword;
                            // Patterns without a season group report season 1, so "Show e7 -
                            // Title" yields season 1, episode 7.
                            int season = 1;
                            // skip matches whose keywords are not season/episode words
                            if (seasonKeywordGroup != 0 && !ObjectsUtil.areEqual(keywords.get(KClassUtils.foldCase((CharSequence) ((ListView) candidate.groupValues()).get(seasonKeywordGroup))), "season") || episodeKeywordGroup
                                    != 0 && !ObjectsUtil.areEqual(keywords.get(KClassUtils.foldCase((CharSequence) ((ListView) candidate.groupValues()).get(episodeKeywordGroup))), "episode")) {
                                // A match with the wrong keywords is retried one character after
                                // its start, so overlapping later matches can still be found; at
                                // the end of the string the pattern gives up.
                                if (candidate.range().first + 1 < normalized.length()) {
                                    candidate = regex.find(normalized, candidate.range().first + 1);
                                    continue;
                                }
                                candidate = null;
                                continue;
                            }
                            List groups = candidate.groupValues();
                            byte episodeGroup = pattern.episodeGroup;
                            // If the episode, or a required season, does not parse to an int, this
                            // pattern ends with no result instead of searching further.
                            Integer episode = StringOps.toIntOrNull((String) ((ListView) groups).get(episodeGroup));
                            if (episode != null) {
                                int episodeNumber = episode;
                                if (seasonGroup > 0) {
                                    Integer seasonValue = StringOps.toIntOrNull((String) ((ListView) candidate.groupValues()).get(seasonGroup));
                                    if (seasonValue == null) {
                                        break invalid;
                                    }
                                    season = seasonValue;
                                }
                                CompactIntRange range = candidate.range();
                                result = new SeasonMarker(season, episodeNumber, range);
                                break;
                            }
                        }
                    }
                    result = null;
                    break;
                }
                if (result != null) {
                    found.add(result);
                }
            }
            Iterator foundIterator = found.iterator();
            if (foundIterator.hasNext()) {
                best = foundIterator.next();
                if (foundIterator.hasNext()) {
                    // The earliest start position wins. Because the comparison is strict, a tie
                    // keeps the marker from the pattern listed first, so two matches at 5 keep the
                    // first.
                    int first = ((SeasonMarker) best).range.first;
                    do {
                        Object next = foundIterator.next();
                        int nextFirst = ((SeasonMarker) next).range.first;
                        if (first > nextFirst) {
                            best = next;
                            first = nextFirst;
                        }
                    } while (foundIterator.hasNext());
                }
            }
            match = (SeasonMarker) best;
            best = match;
        } while (best == null);
        return match;
    }
}
