package unnamed;

import kotlinx.serialization.SerializationException;

/** Thrown when a decoder reports an element index the serializer does not know. */
public final class qn9 extends SerializationException {
    public qn9(int index) {
        super("An unknown field for index " + index);
    }
}
