/*
 * Handles metadata events; implementers must supply onPrimary, while onSecondary does nothing
 * unless overridden.
 */
package unnamed;

public interface MetadataListener {
    void onPrimary(PrimaryMetadata metadataEvent);

    default void onSecondary(SecondaryMetadata metadataEvent) {
    }
}
