/*
 * Passes key input to a delegated KeyInputModifierNode, records whether it has focus and reports a
 * packed set of four pixel values.
 */
package unnamed;

public final class LayoutDelegateNode extends AggregateNode implements KeyEventListener, FocusPropertiesNode, DeviceMarker {

    public final KeyInputModifierNode delegate;
    public boolean isFocused;
    public Supplier2 onDelete;

    public LayoutDelegateNode(Supplier2 onDelete) {
        this.onDelete = onDelete;
        DelegateLambda handler = new DelegateLambda(this, (byte) 1);
        KeyEvent emptyEvent = KeyEventDefaults.EMPTY;
        KeyInputModifierNode node = new KeyInputModifierNode(null, null, handler);
        // The node is registered as a delegate before being stored, so release and prepare reach a
        // node that is already attached.
        delegate(node);
        delegate = node;
    }

    @Override
    public void onFocusChanged(SubscriptionContext focusState) {
        this.isFocused = focusState.isFocused();
    }

    @Override
    public void release() {
        this.delegate.release();
    }

    @Override
    public long currentPosition() {
        SizeDefaults defaults = LayoutDefaults.sizeDefaults;
        PixelDensity density = ObjectsUtil.requireLayoutNode(this).density;
        int base = IntSizes.base;
        // Each value is 10 or 40 converted to whole pixels at the layout node's current density.
        return Bounds.pack(density.roundToPx(10.0F), density.roundToPx(40.0F), density.roundToPx(10.0F), density.roundToPx(40.0F));
    }

    @Override
    public void prepare(KeyEvent keyEvent, KeyAction keyAction, long j) {
        this.delegate.prepare(keyEvent, keyAction, j);
    }
}
