package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Map;

/**
 * A category's index in the playlist's order of user categories, by its name; names missing from
 * the order get Integer.MAX_VALUE and so rank after every listed one. This is ActionDispatcher7's
 * case 20, which CountryResolver names here while that merged dispatcher is left out.
 */
public final class PositionSelector implements Function1<CategoryRow, Comparable<?>> {
    public final Map<String, Integer> order;
    public final byte kind;

    public PositionSelector(Map<String, Integer> order, byte kind) {
        this.order = order;
        this.kind = kind;
    }

    @Override
    public Comparable<?> invoke(CategoryRow category) {
        Integer position = this.order.get(category.getName());
        return position == null ? Integer.valueOf(Integer.MAX_VALUE) : position;
    }
}
