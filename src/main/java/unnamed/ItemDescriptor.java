/*
 * Describes an item by name, type and version, with no subtitle by default.
 */
package unnamed;

public interface ItemDescriptor {
    String getName();

    ConnectorType getType();

    int getVersion();

    default String getSubtitle() {
        return null;
    }
}
