/*
 * Pairs a MediaItemConverter built from a ConverterSource with an int array that is stored by
 * reference.
 */
package unnamed;

public final class IntArrayHolder {
    public final MediaItemConverter source;
    public final int[] values;

    // Every variant builds the same state.
    public IntArrayHolder(ConverterSource source, int[] values, byte variant) {
        this.source = MediaItemConverter.from(source);
        this.values = values;
    }
}
