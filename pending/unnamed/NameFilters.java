/*
 * Resolves a descriptor whose name is in SpecialNameFilter.names to the result of
 * DescriptorUtils.firstOverridden under the SPECIAL predicate.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class NameFilters extends SpecialNameFilter {
    public static final int MAX_DEPTH;

    static {
        MAX_DEPTH = 0;
    }

    /**
     * Names outside SpecialNameFilter.names return null before any override lookup.
     */
    public static final Original filterByName(Original original) {
        // A null descriptor or null name throws NullPointerException rather than returning null.
        original.getClass();
        Name name = ((NamedDescriptor) original).getName();
        name.getClass();
        if (!SpecialNameFilter.names.contains(name)) {
            return null;
        }
        return (Original) DescriptorUtils.firstOverridden(original, OverridePredicates.SPECIAL);
    }
}
