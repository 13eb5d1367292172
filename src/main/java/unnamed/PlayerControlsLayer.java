/*
 * Places the player controls on a canvas using layout items and coordinates passed to the
 * constructor, which only stores them. invoke takes the canvas as its argument, places each
 * non-null item and returns the Unit instance. Items come from two sources: the icons map, keyed
 * by control kind, and the separately held metadata, back, clock, preview and time-left value
 * items. Most items share the left x and differ only in their y.
 */
package unnamed;

import java.util.HashMap;

public final class PlayerControlsLayer implements Invokable {
   public final HashMap<ControlKind, LayoutItem> icons;
   public final int left;
   public final int top;
   public final LayoutItem metadata;
   public final int metadataY;
   public final LayoutItem back;
   public final int backY;
   public final LayoutItem clock;
   public final int clockY;
   public final int buttonsY;
   public final int barY;
   public final LayoutItem timeLeftPreview;
   public final int previewX;
   public final int previewY;
   public final LayoutItem timeLeftValue;
   public final int height;
   public final int width;
   public final int timeLabelGap;
   public final int timeLabelWidth;
   public PlayerControlsLayer(HashMap<ControlKind, LayoutItem> icons, int left, int top, LayoutItem metadata, int metadataY, LayoutItem back, int backY, LayoutItem clock, int clockY, int buttonsY, int barY, LayoutItem timeLeftPreview, int previewX, int previewY, LayoutItem timeLeftValue, int height, int width, int timeLabelGap, int timeLabelWidth) {
      this.icons = icons;
      this.left = left;
      this.top = top;
      this.metadata = metadata;
      this.metadataY = metadataY;
      this.back = back;
      this.backY = backY;
      this.clock = clock;
      this.clockY = clockY;
      this.buttonsY = buttonsY;
      this.barY = barY;
      this.timeLeftPreview = timeLeftPreview;
      this.previewX = previewX;
      this.previewY = previewY;
      this.timeLeftValue = timeLeftValue;
      this.height = height;
      this.width = width;
      this.timeLabelGap = timeLabelGap;
      this.timeLabelWidth = timeLabelWidth;
   }

   // Draws every element that is present at its precomputed position.
   @Override
   public final Object invoke(Object value) {
      Canvas2 canvas = (Canvas2)value;
      LayoutItem item = this.icons.get(ControlKind.Metadata);
      if (item != null) {
         // The metadata icon is pinned at 0,0 and ignores left and top.
         canvas.place(item, 0, 0, 0.0F);
      }

      item = this.icons.get(ControlKind.Back);
      int x = this.left;
      int y = this.top;
      if (item != null) {
         canvas.place(item, x, y, 0.0F);
      }

      item = this.icons.get(ControlKind.Clock);
      if (item != null) {
         // The clock icon is right-aligned at the top offset: width 1920 and item width 200 place
         // it at x 1720.
         canvas.place(item, this.width - item.width, y, 0.0F);
      }

      item = this.metadata;
      if (item != null) {
         // The metadata, back and clock items share the left edge and each use their own stored y.
         canvas.place(item, x, this.metadataY, 0.0F);
      }

      item = this.back;
      if (item != null) {
         canvas.place(item, x, this.backY, 0.0F);
      }

      item = this.clock;
      if (item != null) {
         canvas.place(item, x, this.clockY, 0.0F);
      }

      item = this.icons.get(ControlKind.Buttons);
      if (item != null) {
         canvas.place(item, x, this.buttonsY, 0.0F);
      }

      item = this.icons.get(ControlKind.Bar);
      if (item != null) {
         canvas.place(item, x, this.barY, 0.0F);
      }

      item = this.icons.get(ControlKind.TimeLeft);
      if (item != null) {
         // The time-left icon sits past the label and its gap, so left 48, gap 16 and label width
         // 120 give x 184. It is bottom-aligned by subtracting its height from the layer height.
         canvas.place(item, x + this.timeLabelGap + this.timeLabelWidth, this.height - item.height, 0.0F);
      }

      item = this.timeLeftPreview;
      int previewLeft = this.previewX;
      if (item != null) {
         canvas.place(item, previewLeft, this.previewY, 0.0F);
      }

      item = this.timeLeftValue;
      if (item != null) {
         // The time-left value shares the preview's x and is bottom-aligned like the time-left
         // icon.
         canvas.place(item, previewLeft, this.height - item.height, 0.0F);
      }

      return UnitValue.INSTANCE;
   }
}
