package unnamed;

import java.util.LinkedHashMap;

/**
 * The alias table the category and country terms expand through: a code to the codes that stand
 * for it too. Its entries are in no file of the first commit, so it starts empty and every term
 * expands to itself alone.
 */
public final class CategoryAliases {
    public static final LinkedHashMap aliases = new LinkedHashMap();

    private CategoryAliases() {
    }
}
