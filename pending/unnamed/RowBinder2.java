/*
 * Holds a table, a column index and a row, and on bind casts the listener to RowListener and
 * passes those three values to its onRow.
 */
package unnamed;

public final class RowBinder2 implements Binder {
    public final int columnIndex;
    public final long row;
    public final TableRef table;

    public RowBinder2(TableRef table, int columnIndex, long row, long extra) {
        this.table = table;
        this.columnIndex = columnIndex;
        this.row = row;
    }

    @Override  // unnamed.Binder
    public void bind(Object listener) {
        long row = this.row;
        ((RowListener) listener).onRow(this.table, this.columnIndex, row);

    }
}
