/*
 * A draw node keyed by its DisappearingAnimator. Equality and hashing follow the animator alone.
 * Leaving the tree resets the animator and clears its attached node. Layout draws the node's
 * content when the animator's disappearing-items list is empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Draws its content as long as the animator holds no disappearing items.
 */
public final class DisappearingItemsNode extends Modifier2 implements DrawNode {
    public DisappearingAnimator animator;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisappearingItemsNode)) {
            return false;
        }
        DisappearingItemsNode that = (DisappearingItemsNode) other;
        return ObjectsUtil.areEqual(animator, that.animator);
    }

    @Override
    public int hashCode() {
        return animator.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + animator + ")";
    }

    @Override
    public void onEnter() {
        // Entering only checks that animator is set; nothing is attached here.
        animator.getClass();
    }

    @Override
    public void onExit() {
        // The animator is reset before attachedNode is cleared, so once this node leaves, the
        // animator no longer refers to it.
        DisappearingAnimator current = animator;
        current.reset();
        current.attachedNode = null;
    }

    @Override
    public void performLayout(DrawScopeDelegate delegate) {
        // The list must be an ArrayList, or this cast throws.
        ArrayList disappearingItems = (ArrayList) animator.disappearingItems;
        if (disappearingItems.size() > 0) {
            StringHelpers.fatalIfNonNull(disappearingItems.get(0));
            throw null;
        }
        delegate.drawContent2();
    }
}
