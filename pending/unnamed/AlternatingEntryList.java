/*
 * Read-only list view over a flat array of interleaved pairs that returns one slot of each pair,
 * the second when valueFirst is set and the first otherwise.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingEntryList extends ReadOnlyList
{
    public final transient Object[] elements;
    public final transient boolean valueFirst;
    public final transient int length;

    public AlternatingEntryList(Object[] elements, int valueFirst, int length)
    {
        this.elements = elements;
        this.valueFirst = valueFirst != 0;
        this.length = length;
    }

    @Override
    public final int size() { return length; }

    @Override
    public final boolean isPartialView() { return true; }

    @Override
    public final Object get(int index)
    {
        ComposerUtils.checkElementIndex(index, length);
        // The pair index is doubled and one is added when valueFirst is set, so index 2 reads
        // elements[5] with valueFirst and elements[4] without it.
        Object obj = elements[(index << 1) + (valueFirst ? 1 : 0)];
        Objects.requireNonNull(obj);
        return obj;
    }
}
