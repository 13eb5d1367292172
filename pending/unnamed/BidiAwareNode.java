/*
 * A modifier node that attaches one of two node holders as a delegate and feeds its settings into
 * a LayoutNodeImpl. When verticalFlag is set the holder comes from rtlFlag, otherwise from
 * ltrLayout, and that choice is made again wherever the delegate or layout node is touched.
 * onAttach builds the layout node once, and ensureAttached attaches the chosen delegate.
 * onObservedReadsChanged, onLayoutDirectionChange and updateLayout each store new values,
 * re-attach the delegate when needed, and end by passing the current settings to updateParams.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BidiAwareNode extends AbstractRunList implements NodeCallbacks, Modifier2 {
    public NodeHolder rtlFlag;
    public boolean verticalFlag;
    public boolean reverseFlag;
    public ObservableHolder density;
    public ConstraintsB rtlLayout;
    /**
     * Cached result of isLayoutRtl, passed to the layout node as its last argument and refreshed
     * in onAttach, onLayoutDirectionChange and updateLayout.
     */
    public boolean directionFlag;
    /**
     * The delegate attached through attachNode. Null tells ensureAttached to pick one from the
     * active holder, while a non-null value that is detached is simply re-attached.
     */
    public AttachableNode attachedNode;
    public ImportStep textStyle;
    /**
     * Created once in onAttach and not cleared on detach, so later attaches reuse it and only
     * update its parameters.
     */
    public LayoutNodeImpl layoutNode;
    public AxisOrientation orientation;
    public FlexState state;
    public NodeHolder ltrLayout;
    public EasingHolder fontFamily;

    @Override
    public final void onAttach() {
        // Computed before the layout node is built so the new LayoutNodeImpl starts with the
        // current direction.
        this.directionFlag = isLayoutRtl();
        ensureAttached();
        if (layoutNode == null) {
            FlexState fs = this.state;
            // verticalFlag picks rtlFlag, otherwise ltrLayout, the same choice ensureAttached
            // makes.
            NodeHolder mod = verticalFlag ? this.rtlFlag : this.ltrLayout;
            ObservableHolder den = this.density;
            AxisOrientation ori = this.orientation;
            boolean rev = this.reverseFlag;
            boolean isRtl = this.directionFlag;
            ImportStep ts = this.textStyle;
            EasingHolder ffr = this.fontFamily;

            LayoutNodeImpl ln = new LayoutNodeImpl(
                    mod,
                    den,
                    ts,
                    ori,
                    fs,
                    ffr,
                    rev,
                    isRtl
            );
            this.attachNode(ln);
            layoutNode = ln;
        }
    }

    @Override
    public final void onDetach() {
        // Only the delegate is detached. attachedNode keeps its reference, so the next
        // ensureAttached re-attaches that same node instead of choosing a new one.
        AttachableNode node = this.attachedNode;
        if (node != null) {
            this.detachNode(node);
        }
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    public final void ensureAttached() {
        AttachableNode attached = this.attachedNode;
        if (attached == null) {
            // Read observation is registered only on the vertical path. It is what drives
            // onObservedReadsChanged.
            if (this.verticalFlag) {
                ComposeHelpers.observeReads(this, new NodeLambda(this, (byte) 17));
            }

            NodeHolder holder = this.verticalFlag ? this.rtlFlag : this.ltrLayout;
            if (holder != null) {
                NodeBase newNode = holder.node;
                // A holder whose node is already attached is skipped, leaving attachedNode null.
                if (!newNode.node.isAttached) {
                    this.attachNode(newNode);
                    this.attachedNode = newNode;
                }
            }
        } else {
            if (((NodeBase) attached).node.isAttached) {
                return;
            }
            this.attachNode(attached);
        }
    }

    @Override
    public final void onObservedReadsChanged() {
        ConstraintsB newRtl = (ConstraintsB) KotlinFacade.currentValueOf(this, LocalKeys.nodeFactory);
        // An equal value from LocalKeys.nodeFactory leaves everything as it is.
        if (!Equality.areEqual(newRtl, this.rtlLayout)) {
            this.rtlLayout = newRtl;
            this.rtlFlag = null;
            AttachableNode attached = this.attachedNode;
            if (attached != null) {
                this.detachNode(attached);
            }

            // Clearing the reference makes ensureAttached choose from the holder again rather than
            // re-attach the old node.
            this.attachedNode = null;
            this.ensureAttached();
            LayoutNodeImpl ln = this.layoutNode;
            if (ln != null) {
                FlexState fs = this.state;
                AxisOrientation ori = this.orientation;
                NodeHolder mod = this.verticalFlag ? this.rtlFlag : this.ltrLayout;
                boolean rev = this.reverseFlag;
                boolean tRef = this.directionFlag;
                ln.updateParams(
                        mod,
                        this.density,
                        this.textStyle,
                        ori,
                        fs,
                        this.fontFamily,
                        rev,
                        tRef
                );
            }
        }
    }

    @Override
    public final void onLayoutDirectionChange() {
        boolean newT = this.isLayoutRtl();
        if (this.directionFlag != newT) {
            this.directionFlag = newT;
            FlexState fs = this.state;
            AxisOrientation ori = this.orientation;
            boolean vert = this.verticalFlag;
            boolean rev = this.reverseFlag;
            this.updateLayout(vert ? this.rtlFlag : this.ltrLayout, this.density, this.textStyle, ori, fs, this.fontFamily, vert, rev);
        }
    }

    public final boolean isLayoutRtl() {
        LayoutDirection direction = this.isAttached ? Equality.requireLayoutNode(this).layoutDirection : LayoutDirection.Ltr;
        AxisOrientation ori = this.orientation;
        // Any direction other than Rtl, including the Ltr assumed while detached, returns true.
        // Under Rtl the result is true only for Vertical orientation.
        if (direction != LayoutDirection.Rtl) {
            return true;
        } else {
            return ori == AxisOrientation.Vertical;
        }
    }

    /**
     * Stores the new parameters, re-attaches the delegated node when the vertical flag changed
     * or a new holder arrived while not vertical, and forwards everything to the layout node.
     */
    public final void updateLayout(
            NodeHolder mod,
            ObservableHolder density,
            ImportStep textStyle,
            AxisOrientation orientation,
            FlexState state,
            EasingHolder fontFamily,
            boolean verticalFlag,
            boolean reverseFlag) {

        this.state = state;
        this.orientation = orientation;

        // Example: passing verticalFlag true while the field is false forces a detach and
        // re-attach. A new mod alone triggers that only when verticalFlag is false, because
        // otherwise the delegate comes from rtlFlag.
        boolean verticalChanged = false;
        if (this.verticalFlag != verticalFlag) {
            this.verticalFlag = verticalFlag;
            verticalChanged = true;
        }

        boolean conditionTrue = false;
        if (!Equality.areEqual(this.ltrLayout, mod)) {
            this.ltrLayout = mod;
            conditionTrue = true;
        }

        // Re-attach if the vertical flag changed or the holder in use was replaced
        if (verticalChanged || (conditionTrue && !verticalFlag)) {
            AttachableNode existing = this.attachedNode;
            if (existing != null) {
                this.detachNode(existing);
            }

            this.attachedNode = null;
            this.ensureAttached();
        }

        this.reverseFlag = reverseFlag;
        this.density = density;
        this.textStyle = textStyle;
        this.fontFamily = fontFamily;
        // Recomputed after orientation is stored, since isLayoutRtl reads this.orientation.
        boolean rtl = this.isLayoutRtl();
        this.directionFlag = rtl;
        LayoutNodeImpl ln = this.layoutNode;
        if (ln != null) {
            ln.updateParams(
                    this.verticalFlag ? this.rtlFlag : this.ltrLayout,
                    density,
                    textStyle,
                    orientation,
                    state,
                    fontFamily,
                    reverseFlag,
                    rtl
            );
        }
    }
}
