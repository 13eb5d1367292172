/*
 * Turns free-text genre strings into GenreEntry values and picks one Genre from them. The static
 * initializer builds the tables once from GenreCatalog: each phrase becomes a token-list key
 * mapped to a GenreEntry with a genre, a weak flag, a CountryFilterMode and a flag for
 * family-keyword membership. splitGenres tokenizes input the same way and walks its tokens, asking
 * matchAt for the longest key at each position, with extra attempts around the waw letter.
 * pickGenre and primaryGenre then rank the matched entries by fixed rules, primaryGenre for
 * series. Every field is static and assigned once during class initialization.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;

public abstract class GenreMapper {
    /**
     * Maps a token-list key to its GenreEntry; for a duplicated key, the first catalog line wins.
     */
    public static final Counter2 genreLookup;
    /**
     * Token lists from GenreCatalog.familyKeywords; a genreLookup key found here gets true as the
     * last GenreEntry argument.
     */
    public static final Set multiWordKeys;
    /**
     * Token count of the longest genreLookup key, the widest window matchAt tries.
     */
    public static final int maxKeyLength;
    public static final Set horrorLikeGenres;
    public static final Set kidsGenres;
    /**
     * Maps a key from GenreCatalog.alternateGenres to ANY or AFTER_COUNTRY; genreLookup gives NO
     * to keys absent here.
     */
    public static final Counter2 genreRules;
    public static final char[] separators;

    static {
        // genreRules and multiWordKeys are built first because the genreLookup loop reads both for
        // each entry.
        Counter2 rulesBuilder = new Counter2();
        for (Pair3 pair : (List<Pair3>) GenreCatalog.alternateGenres) {
            String phrase = (String) pair.first;
            String mode = (String) pair.second;
            // Each phrase becomes a key by normalizing, splitting and dropping empty pieces, the
            // same steps splitGenres uses, so only identical token sequences match.
            Iterable pieces = StringUtils.split(KClassUtils.normalize(phrase), new char[]{}, 6);
            ArrayList key = new ArrayList<>();
            for (Object piece : pieces) {
                if (((String) piece).length() > 0) {
                    key.add(piece);
                }
            }
            // A phrase that yields no tokens, or a mode other than "any" or "after-country", adds
            // no rule.
            if (!key.isEmpty()) {
                if (ObjectsUtil.equal(mode, "any")) {
                    rulesBuilder.put(key, CountryFilterMode.ANY);
                    continue;
                }
                if (ObjectsUtil.equal(mode, "after-country")) {
                    rulesBuilder.put(key, CountryFilterMode.AFTER_COUNTRY);
                }
            }
        }
        genreRules = rulesBuilder.build();

        Iterable keywords = GenreCatalog.familyKeywords;
        ArrayList keywordKeys = new ArrayList<>(ComposeUtilKt.sizeOrDefault(keywords, 10));
        for (String keyword : (Iterable<String>) keywords) {
            Iterable pieces = StringUtils.split(KClassUtils.normalize(keyword), new char[]{}, 6);
            ArrayList key = new ArrayList<>();
            for (Object piece : pieces) {
                if (((String) piece).length() > 0) {
                    key.add(piece);
                }
            }
            keywordKeys.add(key);
        }
        ArrayList nonEmptyKeys = new ArrayList<>();
        for (Object key : keywordKeys) {
            if (!((List) key).isEmpty()) {
                nonEmptyKeys.add(key);
            }
        }
        multiWordKeys = CollectionUtils.toSet(nonEmptyKeys);

        Counter2 lookupBuilder = new Counter2();
        for (Pair3 pair : (List<Pair3>) GenreCatalog.genres) {
            String phrase = (String) pair.first;
            String spec = (String) pair.second;
            Iterable pieces = StringUtils.split(KClassUtils.normalize(phrase), new char[]{}, 6);
            ArrayList key = new ArrayList<>();
            for (Object piece : pieces) {
                if (((String) piece).length() > 0) {
                    key.add(piece);
                }
            }
            // Empty keys are skipped. A later line whose tokens equal an earlier key is skipped
            // too, so the earlier genre stays.
            if (!key.isEmpty() && !lookupBuilder.containsKey(key)) {
                // A spec such as DRAMA:weak gives genre DRAMA with weak true. NONE gives a null
                // genre, whose key still consumes tokens in splitGenres, but pickGenre and
                // primaryGenre drop it.
                boolean weak = StringOps.endsWith(spec, ":weak", false);
                String genreName = StringUtils.removeSuffix(spec, ":weak");
                CountryFilterMode mode;
                lookupBuilder.put(key,
                        new GenreEntry(genreName.equals("NONE") ? null : Genre.valueOf(genreName), weak,
                        (mode = (CountryFilterMode) genreRules.get(key)) == null ? CountryFilterMode.NO : mode,
                        multiWordKeys.contains(key)));
            }
        }
        genreLookup = lookupBuilder.build();

        // For example, keys of 1, 3 and 2 tokens give maxKeyLength 3.
        Iterator keyIterator = genreLookup.keySet().iterator();
        if (keyIterator.hasNext()) {
            int longest = ((List) keyIterator.next()).size();
            while (keyIterator.hasNext()) {
                int size = ((List) keyIterator.next()).size();
                if (longest < size) {
                    longest = size;
                }
            }
            maxKeyLength = longest;
            separators = new char[0];
            horrorLikeGenres = ArrayUtil.setOf(new Genre[]{Genre.THRILLER, Genre.HORROR, Genre.SCIENCE_FICTION});
            kidsGenres = ArrayUtil.setOf(new Genre[]{Genre.KIDS_FAMILY, Genre.SCIENCE_FICTION});
        } else {
            // Reached only when genreLookup has no keys, so class initialization fails.
            Preconditions.throwNoSuchElement();
            // throwNoSuchElement() does not return; the throw keeps the final fields definitely assigned
            throw new IllegalStateException();
        }
    }

    /**
     * Returns matched entries in input order, repeats allowed, or an empty list for null or blank
     * input.
     */
    public static List splitGenres(String input) {
        if (input != null && !StringUtils.isBlank(input)) {
            ArrayList result = new ArrayList<>(4);
            char[] separators = GenreMapper.separators;
            // Each part is tokenized on its own, so a multi-token key never spans two
            // separator-delimited parts.
            for (String part : StringUtils.split(input, Arrays.copyOf(separators, separators.length), 6)) {
                // NFKC folds compatibility forms, such as the ligature ﬁ to fi, before the shared
                // normalize step, so such spellings can match catalog keys.
                String normalized = Normalizer.normalize(part, Normalizer.Form.NFKC);
                Iterable pieces = StringUtils.split(KClassUtils.normalize(normalized), new char[]{}, 6);
                ArrayList tokens = new ArrayList<>();
                for (Object piece : pieces) {
                    if (((String) piece).length() > 0) {
                        tokens.add(piece);
                    }
                }
                // The leading-waw retry below runs only when the previous position produced an
                // entry.
                boolean previousMatched = false;
                int consumed;
                // position advances by the tokens consumed, at least one. For example, with
                // maxKeyLength at least 3 and tokens [a, b, c] where only [a, b] is a key,
                // position goes from 0 to 2.
                for (int position = 0; position < tokens.size(); position += consumed) {
                    Pair3 match = matchAt(position, null, tokens);
                    if (match != null) {
                        GenreEntry entry = (GenreEntry) match.first;
                        consumed = ((Number) match.second).intValue();
                        result.add(entry);
                    } else {
                        consumed = 0;
                    }
                    // after a matched genre, a token starting with waw ('and') is retried without it
                    if (consumed == 0 && previousMatched && ((String) tokens.get(position)).length() > 1
                            && ((String) tokens.get(position)).charAt(0) == '\u0648') {
                        // The stripped token replaces only the first element of the window, so it
                        // can still join the following tokens into a longer key.
                        Pair3 retry = matchAt(position, ((String) tokens.get(position)).substring(1), tokens);
                        if (retry != null) {
                            GenreEntry entry = (GenreEntry) retry.first;
                            consumed = ((Number) retry.second).intValue();
                            result.add(entry);
                        }
                    }
                    // a waw inside a token may join two genres written as one word
                    if (consumed == 0 && StringUtils.contains((CharSequence) tokens.get(position), '\u0648')) {
                        String token = (String) tokens.get(position);
                        int end = token.length() - 1;
                        // Only interior waws are tried, from index 1 to length minus 2, so head
                        // and tail are both non-empty; the first split where both match wins.
                        for (int index = 1; index < end; index++) {
                            if (token.charAt(index) == '\u0648') {
                                String head = token.substring(0, index);
                                // The head is looked up as a single token, with the same
                                // two-character shortening as matchAt as a fallback.
                                List headKey = ComposeUtilKt.listOfSingle(head);
                                Counter2 lookup = genreLookup;
                                GenreEntry headEntry = (GenreEntry) lookup.get(headKey);
                                if (headEntry == null) {
                                    String shortened;
                                    if (head.length() >= 5 && StringOps.startsWith(head, "", false)) {
                                        shortened = head.substring(2);
                                    } else {
                                        shortened = null;
                                    }
                                    if (shortened != null) {
                                        headEntry = (GenreEntry) lookup.get(ComposeUtilKt.listOfSingle(shortened));
                                    } else {
                                        headEntry = null;
                                    }
                                    if (headEntry == null) {
                                        // A head with no entry moves on to the next waw in the
                                        // token.
                                        continue;
                                    }
                                }
                                // The tail goes through matchAt as the replacement first token, so
                                // it may join the following tokens; the count it returns includes
                                // this token.
                                Pair3 tail = matchAt(position, token.substring(index + 1), tokens);
                                if (tail != null) {
                                    result.add(headEntry);
                                    result.add(tail.first);
                                    consumed = ((Number) tail.second).intValue();
                                    break;
                                }
                            }
                        }
                    }
                    // A retry or split success also sets this flag, so a later token with a
                    // leading waw gets its retry.
                    previousMatched = consumed > 0;
                    // An unmatched token is passed over one step at a time.
                    if (consumed == 0) {
                        consumed = 1;
                    }
                }
            }
            return result;
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Tries windows from min(maxKeyLength, tokens left) down to one token and returns the first
     * hit as the entry and window length, or null. A non-null replacement stands in for the token
     * at position. For example, maxKeyLength 3 with two tokens left tries two tokens, then one.
     */
    public static Pair3 matchAt(int position, String replacement, ArrayList tokens) {
        int remaining = tokens.size() - position;
        int subLen = Math.min(maxKeyLength, remaining);
        GenreEntry entry;
        while (true) {
            GenreEntry strippedEntry = null;
            // Reached once every window size has failed, and at once when position is at or past
            // the end.
            if (subLen <= 0) {
                return null;
            }
            List key;
            if (replacement == null) {
                // The subList view is used only as a lookup key.
                key = tokens.subList(position, position + subLen);
            } else if (subLen == 1) {
                key = ComposeUtilKt.listOfSingle(replacement);
            } else {
                ArrayList joined = new ArrayList<>(subLen);
                key = joined;
                joined.add(replacement);
                joined.addAll(tokens.subList(position + 1, position + subLen));
            }
            Counter2 lookup = genreLookup;
            entry = (GenreEntry) lookup.get(key);
            if (entry != null) {
                break;
            }
            // On a miss, each token of five or more characters that passes the startsWith check is
            // retried with its first two characters dropped.
            ArrayList strippedKey = new ArrayList<>(key.size());
            boolean changed = false;
            for (String token : (List<String>) key) {
                String shortened;
                if (token.length() >= 5 && StringOps.startsWith(token, "", false)) {
                    shortened = token.substring(2);
                } else {
                    shortened = null;
                }
                if (shortened != null) {
                    strippedKey.add(shortened);
                    changed = true;
                    continue;
                }
                strippedKey.add(token);
            }
            // Without a shortened token, the second lookup would repeat the first, so it is
            // skipped.
            if (!changed) {
                strippedKey = null;
            }
            if (strippedKey != null) {
                strippedEntry = (GenreEntry) lookup.get(strippedKey);
            }
            if (strippedEntry != null) {
                entry = strippedEntry;
                break;
            }
            // The window shrinks from the right; its start stays at position.
            subLen--;
        }
        // The count includes the token at position, even when replacement stood in for it.
        Integer length = subLen;
        return new Pair3(entry, length);
    }

    /**
     * Keeps entries whose genre is non-null and supports type; if none remain, returns null.
     * DOCUMENTARY anywhere wins. Otherwise ANIMATION gives KIDS_FAMILY if that is also present,
     * else ANIMATION. Otherwise the first non-weak entry wins, or else the first entry. For
     * example, [DRAMA weak, ANIMATION, KIDS_FAMILY], all supporting type, gives KIDS_FAMILY.
     */
    public static Genre pickGenre(List genres, MediaKind type) {
        ArrayList applicable = new ArrayList<>();
        Iterator iterator = genres.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Genre genre = ((GenreEntry) element).genre;
            if (genre != null && genre.supports(type)) {
                applicable.add(element);
            }
        }
        if (applicable.isEmpty()) {
            return null;
        }
        for (GenreEntry entry : (ArrayList<GenreEntry>) applicable) {
            if (entry.genre == Genre.DOCUMENTARY) {
                return Genre.DOCUMENTARY;
            }
        }
        for (GenreEntry entry : (ArrayList<GenreEntry>) applicable) {
            if (entry.genre == Genre.ANIMATION) {
                for (GenreEntry other : (ArrayList<GenreEntry>) applicable) {
                    if (other.genre == Genre.KIDS_FAMILY) {
                        return Genre.KIDS_FAMILY;
                    }
                }
                return Genre.ANIMATION;
            }
        }
        Object firstStrong = null;
        for (Object element : applicable) {
            if (!((GenreEntry) element).weak) {
                firstStrong = element;
                break;
            }
        }
        GenreEntry chosen = (GenreEntry) firstStrong;
        return (chosen == null ? (GenreEntry) CollectionUtils.first(applicable) : chosen).genre;
    }

    /**
     * Ranks for MediaKind.SERIES; returns null when no entry has a non-null genre that supports
     * it.
     */
    public static Genre primaryGenre(String genreString) {
        Iterable entries = splitGenres(genreString);
        ArrayList applicable = new ArrayList<>();
        MediaKind type = MediaKind.SERIES;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Genre genre = ((GenreEntry) element).genre;
            if (genre != null && genre.supports(type)) {
                applicable.add(element);
            }
        }
        if (applicable.isEmpty()) {
            return null;
        }
        // Any DOCUMENTARY or ANIMATION entry hands the ranking to pickGenre, which filters the
        // already filtered list again.
        for (GenreEntry entry : (ArrayList<GenreEntry>) applicable) {
            if (entry.genre == Genre.DOCUMENTARY || entry.genre == Genre.ANIMATION) {
                return pickGenre(applicable, type);
            }
        }
        // Non-weak entries in input order; if there are none, the first applicable entry is
        // returned below, weak or not.
        ArrayList strong = new ArrayList<>();
        for (Object element : applicable) {
            if (!((GenreEntry) element).weak) {
                strong.add(element);
            }
        }
        // KIDS_FAMILY counts as primary only from an entry whose alternate flag is false.
        boolean hasPrimaryKids = false;
        for (GenreEntry entry : (ArrayList<GenreEntry>) applicable) {
            if (entry.genre == Genre.KIDS_FAMILY && !entry.alternate) {
                hasPrimaryKids = true;
                break;
            }
        }
        HashSet genreSet = new HashSet<>();
        for (GenreEntry entry : (ArrayList<GenreEntry>) applicable) {
            genreSet.add(entry.genre);
        }
        // True only when the genres are exactly KIDS_FAMILY and SCIENCE_FICTION.
        boolean onlyKidsGenres = genreSet.equals(kidsGenres);
        // Otherwise, alternate KIDS_FAMILY entries leave strong if something else remains. For
        // example, [KIDS_FAMILY alternate, THRILLER] becomes [THRILLER], while [KIDS_FAMILY
        // alternate, SCIENCE_FICTION] is the kids set and stays as is.
        if (!hasPrimaryKids && !onlyKidsGenres) {
            ArrayList filtered = new ArrayList<>();
            for (Object element : strong) {
                GenreEntry entry = (GenreEntry) element;
                if (entry.alternate && entry.genre == Genre.KIDS_FAMILY) {
                    continue;
                }
                filtered.add(element);
            }
            if (!filtered.isEmpty()) {
                strong = filtered;
            }
        }
        GenreEntry first = (GenreEntry) CollectionUtils.firstOrNull(strong);
        if (first == null) {
            return ((GenreEntry) CollectionUtils.first(applicable)).genre;
        }
        Genre genre = first.genre;
        // A leading DRAMA yields to the first strong THRILLER, HORROR or SCIENCE_FICTION entry;
        // for example, strong [DRAMA, HORROR] gives HORROR.
        if (genre == Genre.DRAMA) {
            Object darker = null;
            for (Object element : strong) {
                if (CollectionUtils.contains((Iterable) horrorLikeGenres, ((GenreEntry) element).genre)) {
                    darker = element;
                    break;
                }
            }
            GenreEntry darkerEntry = (GenreEntry) darker;
            if (darkerEntry != null) {
                return darkerEntry.genre;
            }
            return genre;
        }
        return genre;
    }
}
