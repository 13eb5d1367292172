/*
 * Runs one of two bodies chosen by kind. Kind 0 reads the indication currently provided to the
 * clickable node, requires it to be an IndicationFactory, stores it, and rebuilds the node's
 * delegated indication when it replaces a different earlier factory. Every other kind runs the
 * node's action and returns TRUE.
 */
package unnamed;

public final class ClickableIndicationProvider implements Supplier2 {
    public final byte kind;
    public final ClickableElementNode node;

    public ClickableIndicationProvider(ClickableElementNode clickableNode, byte b) {
        this.kind = b;
        this.node = clickableNode;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClickableElementNode clickableNode = this.node;
                Object provided = ComposeHelpers.currentValueOf(clickableNode, LocalIndications.INDICATION);
                if (!(provided instanceof IndicationFactory)) {
                    StateErrors.fail("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + provided);
                }
                IndicationFactory indication = (IndicationFactory) provided;
                IndicationFactory previous = clickableNode.indicationFactory;
                clickableNode.indicationFactory = indication;
                // The first assignment, when previous is null, only stores the factory. A later,
                // different factory drops any delegated indication node so that refreshIndication
                // starts again from the new one. With lazyIndication set and no node yet, nothing
                // is rebuilt here.
                if (previous != null && !ObjectsUtil.areEqual(indication, previous)) {
                    IndicationNode indicationNode = clickableNode.indicationNode;
                    if (indicationNode == null) {
                        if (!clickableNode.lazyIndication) {
                            clickableNode.indicationNode = null;
                            clickableNode.refreshIndication();
                        }
                    } else {
                        clickableNode.undelegate(indicationNode);
                        clickableNode.indicationNode = null;
                        clickableNode.refreshIndication();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                this.node.handleAction();
                return Boolean.TRUE;
        }
    }
}
