/*
 * Wraps a Placeable as a Coord, forwarding most queries to the node's coordinator. Conversions to
 * and from window, parent and root coordinates shift the position by getSize(), which is the
 * difference between this wrapper's offset from the root and the coordinator's own. Positions are
 * longs holding two 32-bit halves; localPositionOf converts between integer halves from node
 * positions and float halves in results. Parent lookup and root conversions require the
 * coordinator chain to be attached.
 */
package unnamed;

public final class LayoutCoordinatesWrapper implements Coord {

   public final Placeable node;

   public LayoutCoordinatesWrapper(Placeable node) {
      this.node = node;
   }

   @Override
   public final boolean isAttached() {
      // Attachment is read from the tail of the coordinator chain, not from the node itself.
      return this.node.getCoordinator().getTail().attached;
   }

   @Override
   public final long localToRoot(Coord source, long position) {
      // Delegates to localPositionOf with the given source; the root is not looked up here.
      return this.localPositionOf(source, position);
   }

   @Override
   public final long localToWindow(long position) {
      // getSize() is added before the coordinator converts, so the coordinator sees the shifted
      // position.
      return this.node.getCoordinator().localToWindow(PackedMath.plus(position, this.getSize()));
   }

   @Override
   public final long localToParent(long position) {
      return this.node.getCoordinator().localToParent(PackedMath.plus(position, this.getSize()));
   }

   @Override
   public final Coord getParentCoordinates() {
      if (!this.isAttached()) {
         Preconditions.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
      }

      // Walks from the layout node's outer coordinator to its wrapping coordinator; the result is
      // null when there is no wrapper or the wrapper has no lookahead delegate.
      LayoutNodeWrapper parent = ((LayoutNodeWrapper)this.node.getCoordinator().layoutNode.nodes.outerCoordinator).wrappedBy;
      if (parent != null) {
         Placeable delegate = parent.getLookaheadDelegate();
         if (delegate != null) {
            return delegate.getCoordinates();
         }
      }

      return null;
   }

   /**
    * Takes one of three paths: a wrapped source sharing a lookahead ancestor, a wrapped source
    * without one, which is resolved through both roots, or any other Coord, resolved through this
    * node's root coordinates.
    */
   @Override
   public final long localPositionOf(Coord source, long position) {
      Placeable node = this.node;
      if (source instanceof LayoutCoordinatesWrapper) {
         Placeable sourceNode = ((LayoutCoordinatesWrapper)source).node;
         sourceNode.getCoordinator().onCoordinatesUsed();
         Placeable common = node.getCoordinator().findCommonAncestor(sourceNode.getCoordinator()).getLookaheadDelegate();
         if (common != null) {
            // The offset is measured in the common ancestor: source at (10, 20), node at (4, 5)
            // and position (1, 2) give (10 + 1 - 4, 20 + 2 - 5) = (7, 17).
            long offset = PackedOffsets.minus(PackedOffsets.plus(sourceNode.positionIn(common, false), OffsetRounding.roundToPacked(position)), node.positionIn(common, false));
            // integer offset components converted to packed float components
            return (long)Float.floatToRawIntBits((int)(offset >> 32)) << 32
                    | Float.floatToRawIntBits((int)(offset & 0xffffffffL)) & 0xffffffffL;
         }

         // Without a shared lookahead ancestor, both positions are first made relative to their
         // own roots plus each root's position.
         Placeable sourceRoot = ReconcileEngine.rootOf(sourceNode);
         long sourceOffset = PackedOffsets.plus(PackedOffsets.plus(sourceNode.positionIn(sourceRoot, false), sourceRoot.getPosition()), OffsetRounding.roundToPacked(position));
         Placeable root = ReconcileEngine.rootOf(node);
         long offset = PackedOffsets.minus(sourceOffset, PackedOffsets.plus(node.positionIn(root, false), root.getPosition()));
         long packed = (long)Float.floatToRawIntBits((int)(offset >> 32)) << 32
                 | Float.floatToRawIntBits((int)(offset & 0xffffffffL)) & 0xffffffffL;
         LayoutNodeWrapper rootParent = root.getCoordinator().wrappedBy;
         LayoutNodeWrapper sourceParent = sourceRoot.getCoordinator().wrappedBy;
         // getClass() forces a NullPointerException here if the source root has no wrapping
         // coordinator.
         sourceParent.getClass();
         // The root-relative difference is handed to the roots' wrapping coordinators to finish
         // the conversion across the two trees.
         return rootParent.localPositionOf(sourceParent, packed);
      } else {
         Placeable root = ReconcileEngine.rootOf(node);
         long local = this.localPositionOf(root.getLookaheadCoordinates(), position);
         long rootPosition = root.getPosition();
         // The root position is repacked as float halves so that it can be subtracted from the
         // float-packed local result.
         long offset = PackedMath.minus(local,
                 (long)Float.floatToRawIntBits((int)(rootPosition >> 32)) << 32
                 | Float.floatToRawIntBits((int)(rootPosition & 0xffffffffL)) & 0xffffffffL);
         LayoutNodeWrapper coordinator = root.getCoordinator();
         if (!coordinator.getTail().attached) {
            Preconditions.illegalState("LayoutCoordinate operations are only valid when isAttached is true");
         }

         coordinator.onCoordinatesUsed();
         LayoutNodeWrapper parent = coordinator.wrappedBy;
         // A root with no wrapping coordinator falls back to its own coordinator for the final
         // lookup.
         if (parent == null) {
            parent = root.getCoordinator();
         }

         return PackedMath.plus(offset, parent.localPositionOf(source, 0L));
      }
   }

   @Override
   public final Rect2 boundsIn(Coord source, boolean clip) {
      return this.node.getCoordinator().boundsIn(source, clip);
   }

   public final long getSize() {
      Placeable node = this.node;
      Placeable root = ReconcileEngine.rootOf(node);
      // The result is the difference between this wrapper's offset from the root and the
      // coordinator's offset from the root's coordinator, both taken at position 0.
      return PackedMath.minus(this.localPositionOf(root.getCoordinates(), 0L), node.getCoordinator().localPositionOf(root.getCoordinator(), 0L));
   }

   @Override
   public final long windowToLocal(long position) {
      return PackedMath.plus(this.node.getCoordinator().windowToLocal(position), this.getSize());
   }

   @Override
   public final void transformToLocal(float[] matrix) {
      this.node.getCoordinator().transformToLocal(matrix);
   }

   @Override
   public final void transformFrom(Coord source, float[] matrix) {
      this.node.getCoordinator().transformFrom(source, matrix);
   }

   @Override
   public final long windowToRoot(long position) {
      return PackedMath.plus(this.node.getCoordinator().windowToRoot(position), this.getSize());
   }

   @Override
   public final long getPositionPacked() {
      MeasuredBox box = this.node;
      // Width goes to the high half and height to the low half; masking height stops a negative
      // value from filling the high half, so width 100 and height 50 pack to 0x0000006400000032.
      return (long)box.width << 32 | box.height & 0xffffffffL;
   }

   @Override
   public final long parentToLocal(long position) {
      return this.node.getCoordinator().parentToLocal(PackedMath.plus(position, this.getSize()));
   }
}
