/*
 * Runs a stored measure block for a layout node after copying the caller's layout direction,
 * density and font scale into the node's state. If the pass is not a lookahead pass but the node
 * has a pending lookahead, the block runs against the node's lookahead scope and its result is
 * wrapped with the lookahead index. Otherwise it runs against the node's state and is wrapped with
 * the main index.
 */
package unnamed;

import java.util.List;

public final class ConstrainedMeasurePolicy extends UnsupportedRenderer {
    public final LayoutNode layoutNode;
    public final SuspendFunction2 measureBlock;

    public ConstrainedMeasurePolicy(LayoutNode layoutNode, SuspendFunction2 suspendFunction2, String str) {
        super(str);
        this.layoutNode = layoutNode;
        this.measureBlock = suspendFunction2;
    }

    @Override
    public final PlayerHost measure(MeasurePolicyContext measurePolicyContext, List list, long j) {
        LayoutNode layoutNode = this.layoutNode;
        MeasureState measureState = layoutNode.state;
        measureState.layoutDirection = measurePolicyContext.getLayoutDirection();
        measureState.density = measurePolicyContext.getDensity();
        measureState.fontScale = measurePolicyContext.getFontScale();
        boolean lookingAhead = measurePolicyContext.isLookingAhead();
        SuspendFunction2 suspendFunction2 = this.measureBlock;
        // Each branch sets its counter to zero before invoking the block and reads it afterwards,
        // so the wrapper records whatever value the counter holds once the block returns.
        if (!lookingAhead && layoutNode.lookaheadPass.pending != null) {
            layoutNode.lookaheadIndex = 0;
            PlayerHost playerHostInvoke = (PlayerHost) suspendFunction2.invoke(layoutNode.lookaheadScope, new ConstraintsUtil(j));
            return new LookaheadMeasureResult(playerHostInvoke, layoutNode, layoutNode.lookaheadIndex, playerHostInvoke);
        }
        layoutNode.index = 0;
        PlayerHost playerHostInvoke2 = (PlayerHost) suspendFunction2.invoke(measureState, new ConstraintsUtil(j));
        return new MeasureResultImpl(playerHostInvoke2, layoutNode, layoutNode.index, playerHostInvoke2);
    }
}
