/*
 * Immutable value describing how a title token was read for categorisation, with equality and
 * hashing over all eleven fields. resolveCategory picks the category. A preset list wins outright.
 * Otherwise adult readings and readings whose tab equals Flags.excludedTab get none, and a
 * non-null label that TitleClassifier.isDomestic accepts for the title yields a domestic
 * CategoryResult. The masked constructor forwards to the full one after applying defaults.
 */
package unnamed;

import java.util.Set;

public final class CategoryReading {
    public final String token;
    public final TokenShape tokenShape;
    public final boolean pinnedInternational;
    public final KeyProvider tab;
    public final boolean isAdult;
    public final boolean english;
    public final CategoryResult list;
    public final String label;
    public final boolean weakGenre;
    public final Set shelfWords;
    public final Set folderCountries;

    public CategoryReading(String token, TokenShape tokenShape, boolean pinnedInternational, KeyProvider tab,
                      boolean isAdult, boolean english, CategoryResult list, String label,
                      boolean weakGenre, Set shelfWords, Set folderCountries) {
        this.token = token;
        this.tokenShape = tokenShape;
        this.pinnedInternational = pinnedInternational;
        this.tab = tab;
        this.isAdult = isAdult;
        this.english = english;
        this.list = list;
        this.label = label;
        this.weakGenre = weakGenre;
        this.shelfWords = shelfWords;
        this.folderCountries = folderCountries;
    }

    // Applies the default value of every parameter whose bit is set in defaultsMask;
    // folderCountries is always empty.
    public CategoryReading(String token, TokenShape tokenShape, boolean pinnedInternational, KeyProvider tab,
                      boolean isAdult, boolean english,
                      CategoryResult list, String label, boolean weakGenre,
                      Set shelfWords, int defaultsMask) {
        // Mask bits below 0x20 are ignored, so token, tokenShape, pinnedInternational, tab and
        // isAdult always pass through; bits 0x20 up to 0x200 map in turn to english, list, label,
        // weakGenre and shelfWords. Example: mask 0x60 yields english false and list null.
        this(token, tokenShape, pinnedInternational, tab, isAdult,
                (defaultsMask & 0x20) != 0 ? false : english,
                (defaultsMask & 0x40) != 0 ? null : list,
                (defaultsMask & 0x80) != 0 ? null : label,
                (defaultsMask & 0x100) != 0 ? false : weakGenre,
                (defaultsMask & 0x200) != 0 ? SharedEmptySet.INSTANCE : shelfWords,
                SharedEmptySet.INSTANCE);
    }

    // null → no category.
    public final CategoryResult resolveCategory(String title) {
        // A preset list is returned even for adult readings or the excluded tab.
        if (list != null) return list;
        // Reached only when list is null.
        if (isAdult || Equality.areEqual(tab, Flags.excludedTab)) return null;
        String label = this.label;
        if (label != null && TitleClassifier.isDomestic(label, title)) {
            // Each call builds a new result whose three fields are all "domestic".
            return new CategoryResult("domestic", "domestic", "domestic");
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryReading)) return false;
        CategoryReading other = (CategoryReading) o;
        // tokenShape is compared by identity, and the other reference fields through
        // Equality.areEqual.
        return Equality.areEqual(token, other.token) && tokenShape == other.tokenShape
                && pinnedInternational == other.pinnedInternational && Equality.areEqual(tab, other.tab)
                && isAdult == other.isAdult && english == other.english && Equality.areEqual(list, other.list)
                && Equality.areEqual(label, other.label) && weakGenre == other.weakGenre
                && Equality.areEqual(shelfWords, other.shelfWords)
                && Equality.areEqual(folderCountries, other.folderCountries);
    }

    @Override
    public final int hashCode() {
        // Chains fields with the multiplier 31. token, tokenShape, list and label count as 0 when
        // null, while tab, shelfWords and folderCountries are hashed directly and must be non-null
        // here.
        int result = (token == null ? 0 : token.hashCode()) * 31;
        result = HashCodes.mixBoolean((result + (tokenShape == null ? 0 : tokenShape.hashCode())) * 31, 31,
                pinnedInternational);
        result = HashCodes.mixBoolean(HashCodes.mixBoolean((tab.hashCode() + result) * 31, 31, isAdult), 31, english);
        result = (result + (list == null ? 0 : list.hashCode())) * 31;
        result = HashCodes.mixBoolean((result + (label != null ? label.hashCode() : 0)) * 31, 31, weakGenre);
        result = (shelfWords.hashCode() + result) * 31;
        return folderCountries.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Writes every field in declaration order; isAdult and english are written through
        // ToStrings.appendFlags together with the labels around them.
        StringBuilder builder = new StringBuilder("CategoryReading(token=");
        builder.append(token);
        builder.append(", tokenShape=");
        builder.append(tokenShape);
        builder.append(", pinnedInternational=");
        builder.append(pinnedInternational);
        builder.append(", tab=");
        builder.append(tab);
        builder.append(", isAdult=");
        ToStrings.appendFlags(builder, isAdult, ", english=", english, ", list=");
        return builder.append(list).append(", label=").append(label).append(", weakGenre=").append(weakGenre)
                .append(", shelfWords=").append(shelfWords).append(", folderCountries=").append(folderCountries)
                .append(")").toString();
    }
}
