/*
 * Adapts array values of one element type to ArrayAdapterBase, using an ArrayList as the mutable
 * builder and an Object[] as the finished value. Methods that take the builder (iterator, toArray,
 * insertAt) cast their argument to ArrayList, and those that take the finished value (size,
 * length) cast to Object[], so passing the wrong form throws ClassCastException. toArray is the
 * step that turns a filled builder into the typed array.
 */
package unnamed;

import kotlin.reflect.KClass;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayListAdapter extends ArrayAdapterBase {
    public final KClass componentType;
    public final BufferDescriptor descriptor;

    public ArrayListAdapter(KClass componentType, Deserializer deserializer) {
        super(deserializer);
        this.componentType = componentType;
        // The descriptor wraps the element deserializer's descriptor, and requireNonNull makes
        // construction fail with NullPointerException if that descriptor is null.
        this.descriptor = new BufferDescriptor(Objects.requireNonNull(deserializer.getDescriptor()), (byte) 0);
    }

    @Override
    public final int iterator(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "collection");
        return arrayList.size();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Iterator size(Object obj) {
        Object[] objArr = (Object[]) obj;
        Intrinsics.checkNotNullParameter(objArr, "collection");
        return new EntryIterator2(objArr);
    }

    @Override
    public final int length(Object obj) {
        Object[] objArr = (Object[]) obj;
        Intrinsics.checkNotNullParameter(objArr, "collection");
        return objArr.length;
    }

    @Override
    public final Object toArray(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "collection");
        // The array is created with the class that CursorUtils.componentTypeOf gives for
        // componentType and is sized exactly to the list, so ArrayList.toArray fills and returns
        // that same array. For example, a list of 3 gives a length-3 array of that class.
        Object objNewInstance = Array.newInstance(CursorUtils.componentTypeOf(this.componentType), arrayList.size());
        Intrinsics.checkNotNull(objNewInstance, "null cannot be cast to non-null type kotlin.Array<TE of kotlin.collections.CollectionsKt__CollectionsJVMKt>");
        Object[] objArrArray = arrayList.toArray((Object[]) objNewInstance);
        Intrinsics.checkNotNullExpressionValue(objArrArray, "toArray(...)");
        return objArrArray;
    }

    @Override
    public final void insertAt(int position, Object obj, Object value) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "collection");
        // ArrayList.add shifts later elements right, and a position outside 0..size throws
        // IndexOutOfBoundsException.
        arrayList.add(position, value);
    }
}
