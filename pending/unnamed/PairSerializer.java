package unnamed;

import kotlin.Unit;

/**
 * Declares the two elements of a class descriptor. Mode 0 names them key and value; any other mode
 * names them first and second.
 */
public final class PairSerializer implements Invokable {
    public final byte mode;
    public final Deserializer firstValue;
    public final Deserializer secondValue;

    public PairSerializer(Deserializer firstValue, Deserializer secondValue, byte mode) {
        this.mode = mode;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object buildClassSerialDescriptor) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Deserializer secondValue = this.secondValue;
        Deserializer firstValue = this.firstValue;
        ElementRegistry buildClassSerialDescriptor2 = (ElementRegistry) buildClassSerialDescriptor;
        switch (b) {
            case 0:
                buildClassSerialDescriptor2.getClass();
                // Declaration order fixes element indices: the first value is index 0 and the
                // second is index 1.
                ElementRegistry.elementDescriptor(buildClassSerialDescriptor2, "key", firstValue.getDescriptor());
                ElementRegistry.elementDescriptor(buildClassSerialDescriptor2, "value", secondValue.getDescriptor());
                return unit;
            default:
                buildClassSerialDescriptor2.getClass();
                ElementRegistry.elementDescriptor(buildClassSerialDescriptor2, "first", firstValue.getDescriptor());
                ElementRegistry.elementDescriptor(buildClassSerialDescriptor2, "second", secondValue.getDescriptor());
                return unit;
        }
    }
}
