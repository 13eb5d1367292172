/*
 * Fixed word lists: connector words, abbreviations such as inc and vol, and season or episode
 * words each paired with a canonical English term, e.g. bolum to episode.
 */
package unnamed;

import java.util.List;

public abstract class SearchTerms {
    public static final List CONNECTORS = ListFactory.listOfVarargs(new String[]{"and", "ve", "und", "et", "y", "e", "i", "en"});
    public static final List COMPANY_SUFFIXES = ListFactory.listOfVarargs(new String[]{"jr", "sr", "bros", "inc", "ltd", "co", "corp", "st", "dr", "mr", "mrs", "ms", "intl", "int", "ent", "ch", "no", "vol"});
    public static final List SEASON_EPISODE_TERMS = ListFactory.listOfVarargs(new Pair3[]{new Pair3("sezon", "season"), new Pair3("season", "season"), new Pair3("bolum", "episode"), new Pair3("episode", "episode")});
}
