package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The language alias index: each normalized language name of three or more characters (IsoLanguages rows are
 * "code|name|name...") to the language codes listed with it. CountryCodes2's registry builds it lazily; it was
 * ValueFactory's kind 23.
 */
public final class LanguageAliasIndex implements Supplier2 {
    @Override
    public Object invoke() {
                // Maps each alias (3+ chars) to the names listed with it.
                final HashMap map = new HashMap();
                for (String str : (List<String>) IsoLanguages.languages) {
                    // The first part is the value to store. Each later part is normalized and used
                    // as a key.
                    Object parts = StringUtils.split(str, new char[]{'|'}, 6);
                    Object part = ((List)parts).get(0);
                    final String alias = (String) part;
                    for (int i = 1, count = ((List)parts).size(); i < count; ++i) {
                        part = ((List)parts).get(i);
                        final String keyword = KClassUtils.normalize((CharSequence) part);
                        // Keys shorter than 3 characters are skipped.
                        if (keyword.length() < 3) {
                            continue;
                        }
                        Object aliases = map.get(keyword);
                        if (aliases == null) {
                            // A LinkedHashSet keeps insertion order and drops duplicate values
                            // under the same key.
                            aliases = new LinkedHashSet(2);
                            map.put(keyword, aliases);
                        }
                        ((Collection)aliases).add(alias);
                    }
                }
                return map;
    }
}
