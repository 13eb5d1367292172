package unnamed;

import androidx.compose.ui.layout.Placeable;

/** A measured child as the compiled layouts read it (public width and height): the runtime's {@link Placeable}. */
public final class LayoutItem {
    public final Placeable placeable;
    public final int width;
    public final int height;

    public LayoutItem(Placeable placeable) {
        this.placeable = placeable;
        this.width = placeable.getWidth();
        this.height = placeable.getHeight();
    }

    public int measuredWidth() {
        return placeable.getMeasuredWidth();
    }

    public int measuredHeight() {
        return placeable.getMeasuredHeight();
    }

    public Object getParentData() {
        return placeable.getParentData();
    }
}
