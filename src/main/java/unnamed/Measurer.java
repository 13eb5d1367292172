package unnamed;

/**
 * Arranges items along one axis.
 */
public interface Measurer {
    /**
     * Returns the space to put between two items.
     */
    default float getExtraSpacing() {
        // Zero unless an implementation overrides it, so items get no extra gap.
        return 0.0F;
    }

    /**
     * Lays out all the items.
     */
    void arrange(Density density, int totalSize, int[] sizes, int[] outPositions);
}
