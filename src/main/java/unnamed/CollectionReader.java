/*
 * Reads a collection from a record by creating an accumulator, handing each element the reader
 * yields to readElement, and then converting the accumulator into the result. Subclasses supply
 * readElement and may override how the accumulator is created, measured, iterated and finished.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionReader implements Deserializer {
    @Override
    public Object deserialize(Record record) {
        return readCollection(record);
    }

    public Object createAccumulator() {
        return new ArrayList();
    }

    public abstract void readElement(ValueAccessor valueAccessor, int i, Object obj);

    public int lengthOf(Object obj) {
        ByteSinkBase byteSinkBase = (ByteSinkBase) obj;
        byteSinkBase.getClass();
        return byteSinkBase.size();
    }

    public Iterator iteratorOf(Object obj) {
        Collection collection = (Collection) obj;
        collection.getClass();
        return collection.iterator();
    }

    public Object finish(Object obj) {
        ByteSinkBase byteSinkBase = (ByteSinkBase) obj;
        byteSinkBase.getClass();
        return byteSinkBase.build();
    }

    public int sizeOf(Object obj) {
        Collection collection = (Collection) obj;
        collection.getClass();
        return collection.size();
    }

    public final Object readCollection(Record record) {
        // beginRead and endRead bracket the whole loop with the same descriptor.
        ValueAccessor accessor = record.beginRead(descriptor());
        descriptor().getClass();
        Object accumulator = createAccumulator();
        // The accumulator's starting length is added to each index the reader returns, so starting
        // length 3 and returned index 0 write element 3.
        int lengthOf = lengthOf(accumulator);
        while (true) {
            int readCount = accessor.readCount(descriptor());
            // A return of -1 ends the loop; any other value is treated as the next element index.
            if (readCount == -1) {
                break;
            }
            readElement(accessor, lengthOf + readCount, accumulator);
        }
        accessor.endRead(descriptor());
        // finish runs after endRead, so it sees every element read.
        return finish(accumulator);
    }
}
