/*
 * Describes a generated class's structure for kotlinx.serialization: element names, optional
 * flags, per-element annotations and a name-to-index map. Child serializers, type parameter
 * descriptors and the hash code are computed lazily through DescriptorLazyPart. Elements must be
 * registered with addElement in order, elementsCount times. Until the last call, the name lookup
 * used by d and getSerialNames is empty. equals and hashCode depend on the lazily computed parts,
 * not on the element names.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.CachedNames;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;

public class PluginGeneratedSerialDescriptor implements ShortNamedDescriptor, CachedNames {
    public final String serialName;
    public final GeneratedSerializer kind;
    /**
     * Computed on first access; PUBLICATION mode allows concurrent first readers to each compute a
     * value, and only the first value published is kept.
     */
    public final Lazy childSerializers;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public final Lazy hashCodeValue;
    public final String[] elementNames;
    public final int elementsCount;
    /**
     * Index of the last element added; -1 before the first addElement call.
     */
    public int position;
    /**
     * Stays an empty map until addElement fills the final slot, then is replaced by a HashMap from
     * name to index.
     */
    public Map elementIndices;
    public final Lazy typeParameterDescriptors;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer kind, int elementsCount) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementsCount = elementsCount;
        this.position = -1;
        // Every name starts as the [UNINITIALIZED] placeholder until addElement writes its slot.
        String[] names = new String[elementsCount];
        for (int i = 0; i < elementsCount; i++) {
            names[i] = "[UNINITIALIZED]";
        }
        this.elementNames = names;
        int count = this.elementsCount;
        this.elementAnnotations = new List[count];
        this.elementOptional = new boolean[count];
        this.elementIndices = MapsKt.emptyMap();
        // All three lazies share DescriptorLazyPart, and the byte selects the part: 0 for child
        // serializers, 1 for type parameter descriptors, 2 for the hash code.
        DescriptorLazyPart childGetter = new DescriptorLazyPart(this, (byte) 0);
        LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        this.childSerializers = LazyKt.lazy(publication, childGetter);
        this.typeParameterDescriptors = LazyKt.lazy(publication, new DescriptorLazyPart(this, (byte) 1));
        this.hashCodeValue = LazyKt.lazy(publication, new DescriptorLazyPart(this, (byte) 2));
    }

    @Override
    public final String a() {
        return serialName;
    }

    @Override
    public final Set getSerialNames() {
        return elementIndices.keySet();
    }

    @Override
    public final int d(String name) {
        // A null name throws NullPointerException before the lookup.
        name.getClass();
        Integer index = (Integer) elementIndices.get(name);
        // Unknown names give -3, and so does every name before the last element has been added,
        // since the map is still empty.
        return index != null ? index : -3;
    }

    @Override
    public final int e() {
        return elementsCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Only other PluginGeneratedSerialDescriptor instances can be equal, even when a different
        // ShortNamedDescriptor has the same shape.
        if (!(other instanceof PluginGeneratedSerialDescriptor)) return false;
        ShortNamedDescriptor otherDesc = (ShortNamedDescriptor) other;
        // The other's a() is compared with serialName; for this class a() returns serialName.
        if (!serialName.equals(otherDesc.a())) return false;
        PluginGeneratedSerialDescriptor otherImpl = (PluginGeneratedSerialDescriptor) other;
        // Both type parameter arrays are forced and compared element by element.
        if (!Arrays.equals((Object[]) typeParameterDescriptors.getValue(), (Object[]) otherImpl.typeParameterDescriptors.getValue())) return false;
        if (e() != otherDesc.e()) return false;
        for (int i = 0; i < elementsCount; i++) {
            // Children are compared only by their a() and s() results, reached through i, which
            // forces the child serializer lazy on both sides.
            if (!Intrinsics.areEqual(i(i).a(), otherDesc.i(i).a())) return false;
            if (!Intrinsics.areEqual(i(i).s(), otherDesc.i(i).s())) return false;
        }
        return true;
    }

    @Override
    public final String f(int index) {
        return elementNames[index];
    }

    @Override
    public final List g(int index) {
        List ann = elementAnnotations[index];
        // A slot with no annotations reports an empty list instead of null, and addElement always
        // leaves its slot null.
        return ann != null ? ann : EmptyList.INSTANCE;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public int hashCode() {
        // The lazy computes the hash once; each call only unboxes the stored Number.
        return ((Number) hashCodeValue.getValue()).intValue();
    }

    @Override
    public ShortNamedDescriptor i(int index) {
        // Takes the index-th child serializer's descriptor and wraps it with
        // ShortNamedDescriptor.of.
        return ShortNamedDescriptor.of(((KSerializer[]) childSerializers.getValue())[index].getDescriptor());
    }

    @Override
    public final boolean j(int index) {
        return elementOptional[index];
    }

    public final void addElement(String name, boolean isOptional) {
        name.getClass();
        // Each call takes the next slot, so at most elementsCount calls are allowed; one more
        // would index past the arrays and throw ArrayIndexOutOfBoundsException.
        int idx = position + 1;
        position = idx;
        elementNames[idx] = name;
        elementOptional[idx] = isOptional;
        elementAnnotations[idx] = null;
        // The map is built once the final slot is filled. With duplicate names the later index
        // wins, so names a, b, a map a to 2. With elementsCount 0 it is never built.
        if (idx == elementsCount - 1) {
            HashMap indexMap = new HashMap();
            for (int j = 0; j < elementNames.length; j++) {
                indexMap.put(elementNames[j], j);
            }
            elementIndices = indexMap;
        }
    }

    @Override
    public SerialKind s() {
        return StructureKind.CLASS.INSTANCE;
    }

    @Override
    public String toString() {
        return PluginGeneratedSerialDescriptorKt.toStringImpl(this);
    }
}
