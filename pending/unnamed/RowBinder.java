/*
 * Callback that binds a Segment's data to the row at the given index.
 */
package unnamed;

public interface RowBinder {
    void bindRow(Segment segment, int index);
}
