/*
 * Exposes an index and a label for an item.
 */
package unnamed;

public interface Described {
    Integer getIndex();

    String getLabel();
}
