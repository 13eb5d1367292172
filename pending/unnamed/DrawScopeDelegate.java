/*
 * Forwards drawing and unit conversions to one CanvasDrawScope and tracks which draw node is
 * drawing, so that node can hand off to the rest of the chain. drawWithNode saves the draw
 * context's density, direction, canvas, size and layer. It installs the coordinator's values, runs
 * the node's draw with this scope and restores them all afterwards. drawContent works only inside
 * that call: it draws the next draw node after the current one, or, when there is none, the
 * coordinator's content.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class DrawScopeDelegate implements DrawScope {
   /**
    * Node whose draw is running; it is null outside drawWithNode.
    */
   public DensityAwareNode currentNode;
   public final CanvasDrawScope drawScope = new CanvasDrawScope();

   @Override
   public final void drawLine(long color, long start, long end, float strokeWidth, AsyncBuilder style, int mode) {
      this.drawScope.drawLine(color, start, end, strokeWidth, style, mode);
   }

   @Override
   public final void drawImage(Modifier2 path, Canvas3 brush, float alpha, AsyncBuilder style, int mode) {
      this.drawScope.drawImage(path, brush, alpha, style, mode);
   }

   @Override
   public final void drawRect(long color, long topLeft, long size, float alpha) {
      this.drawScope.drawRect(color, topLeft, size, alpha);
   }

   @Override
   public final void drawImageOffset(Canvas3 brush, long topLeft, long size, float alpha, AsyncBuilder style, int mode) {
      this.drawScope.drawImageOffset(brush, topLeft, size, alpha, style, mode);
   }

   @Override
   public final long toSp(float value) {
      return this.drawScope.toSp(value);
   }

   @Override
   public final float intToDp(int value) {
      return this.drawScope.intToDp(value);
   }

   @Override
   public final float toDp(float value) {
      // With density 2, toDp(10) gives 5 and toPx(10) gives 20.
      return value / this.drawScope.getDensity();
   }

   @Override
   public final void drawArc(long color, float value, long topLeft, long size, AsyncBuilder style) {
      this.drawScope.drawArc(color, value, topLeft, size, style);
   }

   @Override
   public final float getFontScale() {
      return this.drawScope.getFontScale();
   }

   @Override
   public final void drawCircle(long color, float radius, long center, float alpha, AsyncBuilder style) {
      this.drawScope.drawCircle(color, radius, center, alpha, style);
   }

   public final void drawContent() {
      CanvasDrawScope scope = this.drawScope;
      CacheStore context = scope.drawContext;
      DrawCanvas canvas = scope.drawContext.getCanvas();
      DensityAwareNode node = this.currentNode;
      // A null node means drawContent was reached outside a drawWithNode call.
      if (node == null) {
         throw StringHelpers.requireNonNullStringHolder("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
      }

      ModifierNode modifierNode = (ModifierNode) node;
      // The search begins after the current node's owner.
      ModifierNode next = modifierNode.owner.child;
      // Finds the next drawing node in the chain before the next layout node.
      findNext: {
         // If the aggregate mask shows no later node with bit 4, the walk is skipped. Otherwise
         // the walk keeps the first node with bit 4, unless a node with bit 2 comes first.
         if (next != null && (next.aggregateMask & 4) != 0) {
            for (; next != null; next = next.child) {
               int kind = next.kindMask;
               if ((kind & 2) != 0) {
                  break;
               }

               if ((kind & 4) != 0) {
                  break findNext;
               }
            }
         }

         // Reached when the aggregate check fails, a bit-2 node comes first or the chain runs out.
         next = null;
      }

      if (next != null) {
         MutableNodeList stack = null;

         while (next != null) {
            // The owner's shared draw scope draws the node, using the coordinator's measured size
            // and the current layer. That scope re-enters drawWithNode for it.
            if (next instanceof DensityAwareNode) {
               DensityAwareNode drawNode = (DensityAwareNode) next;
               GraphicsLayer layer = (GraphicsLayer) context.graphicsLayer;
               LayoutNode coordinator = Equality.requireCoordinator(drawNode, 4);
               long size = ListFactory.swapFloatHalves(coordinator.measuredSize);
               TreeNode treeNode = coordinator.treeNode;
               treeNode.getClass();
               OwnerProvider.requireOwner(treeNode).getSharedDrawScope().drawWithNode(canvas, size, coordinator, drawNode, layer);
            } else if ((next.kindMask & 4) != 0 && next instanceof AggregateNode) {
               ModifierNode delegate = ((AggregateNode) next).firstDelegate;
               int count = 0;

               for (; delegate != null; delegate = delegate.child) {
                  if ((delegate.kindMask & 4) != 0) {
                     if (++count == 1) {
                        next = delegate;
                     } else {
                        if (stack == null) {
                           // The stack is created only when a second drawing delegate appears,
                           // starting with room for 16 nodes.
                           stack = new MutableNodeList(new ModifierNode[16]);
                        }

                        if (next != null) {
                           stack.add(next);
                           next = null;
                        }

                        stack.add(delegate);
                     }
                  }
               }

               if (count == 1) {
                  continue;
               }
            }

            // After a node is drawn or a delegating node is expanded, the next node comes from the
            // stack; the loop ends when that yields null.
            next = Equality.popNext(stack);
         }

         // Once any later draw node exists, that chain does the drawing and the coordinator is not
         // drawn here.
         return;
      }

      LayoutNode coordinator = Equality.requireCoordinator(node, 4);
      // When the current node's owner is the coordinator's tail, drawing moves to the wrapped
      // coordinator.
      if (coordinator.getTail() == modifierNode.owner) {
         coordinator = coordinator.wrapped;
         coordinator.getClass();
      }

      coordinator.performDraw(canvas, (GraphicsLayer) context.graphicsLayer);
   }

   @Override
   public final float toPx(float value) {
      return this.drawScope.getDensity() * value;
   }

   @Override
   public final float getDensity() {
      return this.drawScope.getDensity();
   }

   @Override
   public final void drawPath(Modifier2 path, long color, AsyncBuilder style) {
      this.drawScope.drawPath(path, color, style);
   }

   /**
    * The previous node is kept because drawContent can nest another drawWithNode call inside
    * node.draw.
    */
   public final void drawWithNode(DrawCanvas canvas, long size, LayoutNode coordinator, DensityAwareNode node, GraphicsLayer layer) {
      DensityAwareNode previousNode = this.currentNode;
      this.currentNode = node;
      LayoutDirection direction = coordinator.treeNode.layoutDirection;
      CacheStore context = this.drawScope.drawContext;
      Density previousDensity = context.getDensity();
      LayoutDirection previousDirection = context.getLayoutDirection();
      DrawCanvas previousCanvas = context.getCanvas();
      long previousSize = context.getSize();
      GraphicsLayer previousLayer = (GraphicsLayer) context.graphicsLayer;
      // The coordinator itself serves as the density for this node's drawing.
      context.setDensity(coordinator);
      context.setLayoutDirection(direction);
      context.setCanvas(canvas);
      context.setSize(size);
      context.graphicsLayer = layer;
      canvas.save();

      try {
         node.draw(this);
      } finally {
         canvas.restore();
         context.setDensity(previousDensity);
         context.setLayoutDirection(previousDirection);
         context.setCanvas(previousCanvas);
         context.setSize(previousSize);
         context.graphicsLayer = previousLayer;
      }

      // Restoring the previous node lets an outer drawContent carry on with its own node after a
      // nested draw returns.
      this.currentNode = previousNode;
   }

   @Override
   public final long getSize() {
      return this.drawScope.getSize();
   }

   @Override
   public final CacheStore getDrawContext() {
      return this.drawScope.drawContext;
   }

   @Override
   public final LayoutDirection getLayoutDirection() {
      // Layout direction is read from drawParams, not through the draw context's getter.
      return this.drawScope.drawParams.layoutDirection;
   }

   @Override
   public final void drawRoundRectBrush(Canvas3 brush, long topLeft, long size, long radius, float alpha, AsyncBuilder style) {
      this.drawScope.drawRoundRectBrush(brush, topLeft, size, radius, alpha, style);
   }

   @Override
   public final int roundToPx(float value) {
      return this.drawScope.roundToPx(value);
   }

   @Override
   public final long pxToSp(float value) {
      return this.drawScope.pxToSp(value);
   }

   @Override
   public final long toSize(long value) {
      return this.drawScope.toSize(value);
   }

   @Override
   public final void drawImageRect(ImageBitmap image, long srcOffset, long dstOffset, long dstSize, float alpha, Matrix filter, int mode) {
      this.drawScope.drawImageRect(image, srcOffset, dstOffset, dstSize, alpha, filter, mode);
   }

   @Override
   public final long getCenter() {
      return this.drawScope.getCenter();
   }

   @Override
   public final void drawRoundRect(long color, long topLeft, long size, long radius, AsyncBuilder style) {
      this.drawScope.drawRoundRect(color, topLeft, size, radius, style);
   }

   @Override
   public final long toDpSize(long value) {
      return this.drawScope.toDpSize(value);
   }

   @Override
   public final float spToPx(long value) {
      return this.drawScope.spToPx(value);
   }

   @Override
   public final float spToDp(long value) {
      return this.drawScope.spToDp(value);
   }
}
