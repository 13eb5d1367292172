/*
 * Parameter map with exactly one key and its value list; name lookups ignore case, and equality
 * compares entry sets with any other map that reports itself literal.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class NamedParameters implements ParameterValues, ParamMap {

    public final String key;
    public final List values;

    public NamedParameters(String key, List values)
    {
        this.key = key;
        this.values = values;
    }

    @Override
    public final void writeTo(SuspendFunction2 sink)
    {
        sink.invoke(key, values);
    }

    /**
     * {@inheritDoc}
     * <p>ALWAYS returns true.
     */
    @Override
    public final boolean isLiteral() { return true; }



    @Override
    public final String getFirstValue(String name)
    {
        // A matching name gives ListUtils.first of the values, and any other name gives null.
        return name.equalsIgnoreCase(key) ? (String) ListUtils.first(values) : null;
    }

    @Override
    public final List getValues(String name)
    {
        name.getClass();
        // Uses the same case-insensitive match, but returns the stored list itself.
        return key.equalsIgnoreCase(name) ? values : null;
    }

    @Override
    public final Set names()
    {
        return ComposeStrings.singletonSet(key);
    }

    @Override
    public final Set entries()
    {
        return ComposeStrings.singletonSet(new ParametersEntry(this));
    }


    @Override
    public final boolean isEmpty() { return false; }




    @Override
    public final boolean equals(Object other)
    {
        if (this == other) return true;
        // A map that is not literal never equals this one, whatever its entries.
        if (!(other instanceof ParamMap && true == ((ParamMap) other).isLiteral())) return false;
        else return entries().equals(((ParamMap) other).entries());
    }

    @Override
    public final int hashCode()
    {
        // The hash depends only on the entries, consistent with equals, plus a fixed offset.
        return 1182991 + entries().hashCode();
    }

    @Override
    public final String toString() {
        return "Parameters " + entries();
    }
}
