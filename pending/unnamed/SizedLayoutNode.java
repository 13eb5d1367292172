/*
 * Layout and draw node that lets its child be wider than itself and scrolls it inside a clip.
 * measure stores the child's width in leftOffset and this node's constrained width in rightOffset.
 * draw uses those widths together with the animated shift value and derivedWidth to choose a
 * shift. It draws one copy of the content, plus a second copy one child width and currentWidth
 * further along when needed. onAttach creates a graphics layer and starts a refresh job, onDetach
 * cancels the job and releases the layer, and focus events update visibleState.
 */
package unnamed;

public final class SizedLayoutNode extends ModifierNode implements FocusNode, DensityAwareNode, FocusPropertiesNode {
   public final SourceStateHolder ceState;
   /**
    * Measured width of the child, written in measure.
    */
   public final Counter leftOffset;
   public final SearchIndexer shift;
   public final SourceStateHolder visibleState;
   public RenderLayer graphicsLayer;
   public final ActionBinding derivedWidth;
   /**
    * Width of this node after constraining the child width, written in measure and used as the
    * clip width in draw.
    */
   public final Counter rightOffset;
   public final SourceStateHolder fnState;
   public short duration;
   public int maxLength;
   public RefreshJob refreshJob;
   /**
    * Its sign decides which pair of position formulas draw uses.
    */
   public float offset;

   public SizedLayoutNode(Unreachable unreachable, float fValue) {
      this.maxLength = Integer.MAX_VALUE;
      this.duration = 1200;
      this.offset = fValue;
      this.leftOffset = new Counter(0);
      this.rightOffset = new Counter(0);
      // Starts false and follows focus through onFocusEvent.
      this.visibleState = StateFactory.mutableStateOf(Boolean.FALSE);
      this.fnState = StateFactory.mutableStateOf(unreachable);
      this.ceState = StateFactory.mutableStateOf(new StateSnapshot());
      this.shift = CharUtils.animatableOf(0.0F);
      this.derivedWidth = UpSupplier.derivedOf(new ValueSupplier(unreachable, this));
   }

   @Override
   public final void onAttach() {
      RenderLayer layer = this.graphicsLayer;
      LayerContext context = ObjectsUtil.requireOwner(this).getGraphicsContext();
      // A layer left from an earlier attach is released before a new one is created, so only the
      // newest layer stays referenced.
      if(layer != null) {
         context.release(layer);
      }

      this.graphicsLayer = context.createLayer();
      // Runs after the layer exists, and needs isAttached to be true to launch.
      this.launchRefresh();
   }

   @Override
   public final void onDetach() {
      // The job is cancelled before the reference is cleared. The layer is released only if one
      // was created.
      RefreshJob job = this.refreshJob;
      if(job != null) {
         job.cancel(null);
      }

      this.refreshJob = null;
      RenderLayer layer = this.graphicsLayer;
      if(layer != null) {
         ObjectsUtil.requireOwner(this).getGraphicsContext().release(layer);
         this.graphicsLayer = null;
      }

   }

   public final int currentWidth() {
      return ((Number)this.derivedWidth.getValue()).intValue();
   }

   public final void launchRefresh() {
      // A running job is cancelled first, so at most one refresh is live, and the old job is also
      // handed to the new Transform. When the node is not attached, refreshJob keeps the cancelled
      // previous job.
      RefreshJob previous = this.refreshJob;
      if(previous != null) {
         previous.cancel(null);
      }

      if(this.isAttached) {
         this.refreshJob = Coroutines.launch(this.getCoroutineScope(), null, null, new Transform((byte)8, null, previous, this), 3);
      }

   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
      // Asks the child with Integer.MAX_VALUE and ignores the given width. The max-width and
      // min-height queries do the same, while the min-width query passes the given height on.
      return measurable.maxHeightFor(Integer.MAX_VALUE);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
      return measurable.maxWidthFor(Integer.MAX_VALUE);
   }

   @Override
   public final LayoutResult measure(MeasureScope2 scope, MeasurableItem measurable, long constraints) {
      // The child is measured under copied constraints and may keep its own width, while this node
      // takes the constrained width. If constraining gives 300 for a 500-pixel child, rightOffset
      // is 300, leftOffset 500 and the layout is 300 wide.
      PlacedItem placed = measurable.measure(ConstraintsB.copyWith(constraints, 0, Integer.MAX_VALUE, 0, 0, 13));
      int width = ConstraintMath.constrainWidth(placed.width, constraints);
      this.rightOffset.set(width);
      width = placed.width;
      this.leftOffset.set(width);
      width = this.rightOffset.get();
      int height = placed.height;
      LayoutItem placement = new LayoutItem(placed, (byte)3);
      return scope.layout(width, height, NoEntriesMap.INSTANCE, placement);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
      return measurable.minHeightFor(Integer.MAX_VALUE);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
      return measurable.minWidthFor(height);
   }

   @Override
   public final void draw(DrawScopeDelegate scope) {
      CanvasScope drawScope = scope.drawScope;
      float position;
      // position is how far the content is shifted left. With offset ≤ 0, ordinal 0, shift 20,
      // leftOffset 500 and currentWidth 40, it is -20+500+40 = 520.
      if(DpMath.compare(this.offset, 0.0F) > 0) {
         switch(scope.getLayoutDirection().ordinal()) {
         case 0:
            position = ((Number)this.shift.currentValue()).floatValue();
            break;
         case 1:
            position = -((Number)this.shift.currentValue()).floatValue() + (float)(this.leftOffset.get() << 1) + (float)this.currentWidth() - (float)this.rightOffset.get();
            break;
         default:
            Errors.unexpectedBranch();
            return;
         }
      } else {
         switch(scope.getLayoutDirection().ordinal()) {
         case 0:
            position = -((Number)this.shift.currentValue()).floatValue() + (float)this.leftOffset.get() + (float)this.currentWidth();
            break;
         case 1:
            position = ((Number)this.shift.currentValue()).floatValue() + (float)this.leftOffset.get() - (float)this.rightOffset.get();
            break;
         default:
            Errors.unexpectedBranch();
            return;
         }
      }

      boolean startVisible;
      // The first copy is still in view while the shift is less than the child's width.
      if(position < (float)this.leftOffset.get()) {
         startVisible = true;
      } else {
         startVisible = false;
      }

      // A second copy is needed once the window's right edge passes the first copy plus
      // currentWidth. With leftOffset 500, currentWidth 40, rightOffset 300 and position 300, the
      // edge is 600 > 540, so both copies are drawn.
      float endPosition = (float)this.rightOffset.get() + position;
      int left = this.leftOffset.get();
      boolean endVisible;
      if(endPosition > (float)(this.currentWidth() + left)) {
         endVisible = true;
      } else {
         endVisible = false;
      }

      int leftEdge = this.leftOffset.get();
      // The second copy is drawn one full width further along
      float wrapOffset = (float)(this.currentWidth() + leftEdge);
      // Height is the low 32 bits of the packed size, read back as float bits.
      float height = Float.intBitsToFloat((int)(drawScope.getSize() & 4294967295L));
      RenderLayer layer = this.graphicsLayer;
      if(layer != null) {
         // The layer is sized to the child's full width in the high half and the rounded height in
         // the low half, so the recorded content is not clipped.
         long size = (long)this.leftOffset.get() << 32 | IntConversions.roundToInt(height) & 4294967295L;
         DrawLambda drawBlock = new DrawLambda(scope, (byte)15);
         DensityAwareNode node = scope.currentNode;
         layer.record(scope, scope.getLayoutDirection(), size, new RecordBlock(scope, node, drawBlock, (byte)13));
      }

      float clipWidth = (float)this.rightOffset.get();
      float clipHeight = Float.intBitsToFloat((int)(drawScope.getSize() & 4294967295L));
      CacheStore drawContext = drawScope.drawContext;
      long previousSize = drawContext.getSize();
      // The canvas is saved and clipped to rightOffset by full height, then translated by
      // -position. Every translate is undone in a finally block and the canvas is restored at the
      // end, even if drawing throws.
      drawContext.getCanvas().save();
      try {
         ((ProviderHolder)drawContext.first).clipRect(0.0F, 0.0F, clipWidth, clipHeight, 1);
         float shiftX = -position;
         ((ProviderHolder)drawScope.drawContext.first).translate(shiftX, 0.0F);
         try {
            RenderLayer currentLayer = this.graphicsLayer;
            // Without a layer, the content is drawn directly, with the same visibility rules.
            if(currentLayer != null) {
               if(startVisible) {
                  SharedHelpers.drawLayer(scope, currentLayer);
               }

               if(endVisible) {
                  ((ProviderHolder)drawScope.drawContext.first).translate(wrapOffset, 0.0F);
                  try {
                     SharedHelpers.drawLayer(scope, currentLayer);
                  } finally {
                     ((ProviderHolder)drawScope.drawContext.first).translate(-wrapOffset, -0.0F);
                  }
               }
            } else {
               if(startVisible) {
                  scope.drawContent();
               }

               if(endVisible) {
                  ((ProviderHolder)drawScope.drawContext.first).translate(wrapOffset, 0.0F);
                  try {
                     scope.drawContent();
                  } finally {
                     ((ProviderHolder)drawScope.drawContext.first).translate(-wrapOffset, -0.0F);
                  }
               }
            }
         } finally {
            ((ProviderHolder)drawScope.drawContext.first).translate(-shiftX, -0.0F);
         }
      } finally {
         StringHelpers.restoreCanvas(drawContext, previousSize);
      }
   }

   @Override
   public final void onFocusEvent(FocusEvent focusState) {
      boolean focused = focusState.isFocused();
      // Focus gain or loss is mirrored into visibleState.
      this.visibleState.setValue(Boolean.valueOf(focused));
   }
}
