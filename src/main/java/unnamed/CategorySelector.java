package unnamed;

import java.util.Locale;

/**
 * The sort keys CountryResolver orders a provider's categories by, one per kind: 4 the category's
 * rank (user categories first, then by category key, 11 for keys with no rank), 5 the user
 * category id, 6 the lowercased name, 7 the row id. A missing id sorts last.
 */
public final class CategorySelector implements Invokable<CategoryRow, Comparable<?>> {
    public final byte kind;

    public CategorySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(CategoryRow category) {
        switch (this.kind) {
            case 4: {
                String code = category.getCanonical();
                if (CategoryKeys.hasReservedPrefix(category.getName())) {
                    return -2;
                } else if (code != null) {
                    Integer priority = CountryResolver.Companion.getCATEGORY_IDS().get(code);
                    return priority != null ? priority : 11;
                }
                return 11;
            }
            case 5: {
                Long id = CategoryKeys.parseUserCategoryId(category.getName());
                return id == null ? Long.valueOf(Long.MAX_VALUE) : id;
            }
            case 6:
                return category.getName().toLowerCase(Locale.ROOT);
            case 7: {
                Long id = category.getId();
                return id == null ? Long.valueOf(Long.MAX_VALUE) : id;
            }
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
