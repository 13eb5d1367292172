/*
 * Describes a serial structure of kind SerialKind.d with a name and i elements, whose element
 * descriptors come from a KeyRegistry built over a DeferredTask. Equality, hashing and toString
 * all work from the serial name and the element names, not from the element descriptors.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EpisodeList extends EmptyDiffCallback {
    public final SerialKind type;
    public final KeyRegistry items;

    public EpisodeList(String str, int i) {
        super(str, null, i);
        this.type = SerialKind.d;
        DeferredTask defaultFactory = new DeferredTask(i, str, this);
        this.items = new KeyRegistry(defaultFactory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal to any SerialDescriptor of kind SerialKind.d with the same serial name and element
            // names, not only to another EpisodeList.
            if ((obj instanceof SerialDescriptor) && ((SerialDescriptor)obj).getItemType() == SerialKind.d && serialName.equals(((SerialDescriptor)obj).getSerialName())) {
                SerialDescriptor writeBuffer = (SerialDescriptor)obj;
                Object names1 = Equality.elementNamesOf(this);
                Object names2 = Equality.elementNamesOf(writeBuffer);
                if (Equality.areEqual(names1, names2)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: elements a and b give elementsHash (31 + "a".hashCode()) * 31 + "b".hashCode(),
        // and the result is serialName.hashCode() * 31 plus that. A null element name adds 0.
        int result = serialName.hashCode();
        Iterator elementIterator = new Iterator(this);
        int elementsHash = 1;
        while (elementIterator.hasNext()) {
            String elementName = (String)elementIterator.next();
            int hash = 0;
            if (elementName != null) {
                hash = elementName.hashCode();
            }
            elementsHash = elementsHash * 31 + hash;
        }
        return result * 31 + elementsHash;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // The registry's value is cast to an array on each call. An index outside that array
        // throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[])items.getValue())[index];
    }

    @Override
    public final DescriptorKind getItemType() {
        return type;
    }

    @Override
    public final String toString() {
        ElementNames defaultSelector = new ElementNames(this, (byte) 1);
        // Produces text such as name(a, b): the serial name and an opening parenthesis, then the
        // element names joined by comma and space, then a closing parenthesis.
        return ListUtils.joinToString(defaultSelector, ", ", serialName.concat("("), ")", null, 56);
    }
}
