/*
 * Immutable record of a layout node's parent, its key and its integer index.
 */
package unnamed;

public final class LayoutInfo {
  public final LayoutNode parent;
  public final LayoutKey key;
  public final int index;

  public LayoutInfo(LayoutNode layoutNode, LayoutKey layoutKey, int i, long j) {
    this.parent = layoutNode;
    this.key = layoutKey;
    this.index = i;
  }
}
