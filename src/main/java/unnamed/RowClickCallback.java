package unnamed;

/**
 * A tap on a browse row's cell (VodBrowseKt.VodBrowseRow; the class was lost): the tapped card becomes the selection
 * (its row the first shown, its column the row's place), its cell takes the focus when it has registered, and the
 * row's card action runs.
 */
public final class RowClickCallback implements Invokable {
    public final StateOwner layout;
    public final int rowIndex;
    public final VodBrowseList row;
    public final int index;
    public final Supplier2 onCardAction;

    public RowClickCallback(StateOwner layout, int rowIndex, VodBrowseList row, int index, Supplier2 onCardAction) {
        this.layout = layout;
        this.rowIndex = rowIndex;
        this.row = row;
        this.index = index;
        this.onCardAction = onCardAction;
    }

    @Override
    public final Object invoke(Object offset) {
        Deferred2 cell = this.layout.moveTo(this.rowIndex, this.row.key, this.index);
        if (cell != null) {
            cell.requestFocus(7);
        }
        this.onCardAction.invoke();
        return UnitValue.INSTANCE;
    }
}
