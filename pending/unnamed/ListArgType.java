/*
 * Describes a List-typed argument built around a TypeHolder made from an element class. parseValue
 * wraps typeHolder.d's result for a string in a one-element list, merge appends such a list to an
 * existing value, and putValue writes an ArrayList copy into a Bundle. Two instances are equal
 * when their TypeHolders are equal.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ListArgType extends d61 {
    public final TypeHolder typeHolder;

    @Override
    public final String getTypeName() {
        return StringHelpers.concatThreeStrings("List<", typeHolder.r.getName(), ">");
    }

    @Override
    public final Object merge(Object obj, String str) {
        List list = (List) obj;
        List list2 = ComposeUtilKt.listOfSingle(typeHolder.d(str));
        // CollectionsKt.plus builds a new list, so the existing list is left untouched. A null
        // existing value yields only the new one-element list.
        return list != null ? CollectionsKt.plus(list, list2) : list2;
    }

    @Override
    public final Object parseValue(String str) {
        return ComposeUtilKt.listOfSingle(typeHolder.d(str));
    }

    @Override
    public final void putValue(Bundle bundle, String str, Object obj) {
        List list = (List) obj;
        str.getClass();
        // Bundle.putSerializable needs a Serializable value, so the list is copied into an
        // ArrayList. A null list is stored as null under the key.
        bundle.putSerializable(str,
                list != null ? new ArrayList(list) : null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListArgType)) {
            return false;
        }
        TypeHolder typeHolder = ((ListArgType) obj).typeHolder;
        return this.typeHolder.equals(typeHolder);
    }

    @Override
    public final boolean areEqual(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        return ObjectsUtil.i(list != null ? new ArrayList(list) : null,
                list2 != null ? new ArrayList(list2) : null);
    }

    @Override
    public final int hashCode() {
        return this.typeHolder.q.hashCode();
    }

    public ListArgType(Class<?> cls) {
        super(true);
        this.typeHolder = new TypeHolder(cls);
    }

}
