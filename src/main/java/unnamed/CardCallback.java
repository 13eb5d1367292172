package unnamed;

/**
 * A browse card's select or long-select action (VodBrowseKt.VodBrowseRow, its class was lost): hands the cell's card
 * to the row's callback. Kind 2 is the select, kind 3 the long select; both do the same with their own callback.
 */
public final class CardCallback implements Supplier2 {
    public final Invokable callback;
    public final Object card;
    public final byte kind;

    public CardCallback(Invokable callback, Object card, byte kind) {
        this.callback = callback;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.callback.invoke(this.card);
    }
}
