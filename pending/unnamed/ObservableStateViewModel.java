/*
 * A node that keeps the latest layout element it is told about in an observable state. On
 * construction it attaches a delegate node built around itself.
 */
package unnamed;

public final class ObservableStateViewModel extends AggregateNode implements StateHolder2, LegacyNode {
    public Reference2 handle;
    public final AnimatableValue state;

    public ObservableStateViewModel(Reference2 reference2) {
        this.handle = reference2;
        CommonUtils3 commonUtils3 = CommonUtils3.TypeTwentyEight;
        this.state = new AnimatableValue(null, commonUtils3);
        DelegateLambda delegateLambda = new DelegateLambda(this, (byte) 2);
        KeyEvent2 keyEvent2 = Dispatcher2.keyEvent;
        addNode(new ModifierNodeDelegate(null, null, delegateLambda));
    }

    @Override
    public final void onNodeChanged(LayoutElement layoutElement) {
        // Each change replaces the stored element. The state starts out null.
        this.state.setValue(layoutElement);
    }
}
