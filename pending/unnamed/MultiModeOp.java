/*
 * One function object with three behaviours, chosen by tag: tag 0 lays out overlays for a drawing
 * scope, tag 1 fills in a semantics builder, and any other tag places canvas items. Each
 * constructor fixes the tag and stores its arguments in the shared fields first, second, third,
 * enabled and selected, whose meaning depends on the tag; invoke casts them back to match.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class MultiModeOp implements Invokable {
    public final byte tag;
    public final Object first;
    public final boolean enabled;
    public final boolean selected;
    public final Object second;
    public final Object third;

    /**
     * Tag 0: first holds the focusable list, second the layout, and third a function from the
     * layout size to a bounds value.
     */
    public MultiModeOp(final boolean enabled, final List firstFocusable, final OverlayLayout used, final boolean gridScrollingState, final Invokable bounds) {
        this.tag = (byte)0;
        this.enabled = enabled;
        this.first = firstFocusable;
        this.second = used;
        this.selected = gridScrollingState;
        this.third = bounds;
    }

    /**
     * Tag 1: first is the description, second the action label, and enabled the checked state.
     */
    public MultiModeOp(final String role, final boolean checked, final boolean selected, final String key, final Supplier2 block) {
        this.tag = (byte)1;
        this.first = role;
        this.enabled = checked;
        this.selected = selected;
        this.second = key;
        this.third = block;
    }

    /**
     * Tag 2: second holds the items to place and first their layouts, which invoke reads by
     * matching index.
     */
    public MultiModeOp(final ArrayList ops, final List postOps, final boolean drawImages, final boolean noFilters, final Integer offset) {
        this.tag = (byte)2;
        this.second = ops;
        this.first = postOps;
        this.enabled = drawImages;
        this.selected = noFilters;
        this.third = offset;
    }

    @Override
    public final Object invoke(final Object value) {
        byte tag = this.tag;
        Unit unit = Unit.INSTANCE;
        boolean selected = this.selected;
        Object third = this.third;
        boolean enabled = this.enabled;
        Object first = this.first;
        Object second = this.second;
        float zero = 0.0F;
        switch (tag) {
            case 0: {
                List el = (List) first;
                OverlayLayout layout = (OverlayLayout) second;
                Invokable bounds = (Invokable) third;
                OverlayScope scope = (OverlayScope) value;
                List overlays;
                // A disabled op or an empty list still draws, just with an empty overlay list.
                if (enabled && !el.isEmpty()) {
                    float height = Float.intBitsToFloat((int) (scope.drawScope.getSize() & 0xffffffffL));

                    // Base rectangle in density-scaled units; at density 2 it spans from (96, 54)
                    // to (1824, 1026).
                    RectF path = new RectF(
                            scope.getDensity() * 48.0F,
                            scope.getDensity() * 27.0F,
                            scope.getDensity() * 912.0F,
                            scope.getDensity() * 513.0F);

                    RectF path2;
                    // When selected, the rectangle keeps its left and right, but its top becomes
                    // 63 times the density and its bottom comes from the bounds function, scaled
                    // by the density.
                    if (selected) {
                        float top = scope.getDensity() * 63.0F;
                        float boundsHeight = ((ObjectsEquality) bounds.apply(scope.getLayoutSize())).value;
                        path2 = new RectF(path.left, top, path.right, scope.getDensity() * boundsHeight);
                    } else {
                        path2 = path;
                    }

                    // The vertical scale is 5.33 percent of the drawing height, e.g. about 57.6
                    // for a height of 1080; the inset of 14 times the density applies only when
                    // not selected.
                    float sy = height * 0.0533F;
                    float inset = !selected ? scope.getDensity() * 14.0F : zero;
                    float w2 = scope.getDensity() * 2.0F;
                    OverlayParams params = new OverlayParams(path2, path, sy, inset, w2, selected);
                    overlays = ComposeHelpers2.layoutOverlays(el, layout, params);
                } else {
                    overlays = EmptyList.INSTANCE;
                }

                return scope.drawOverlay(new ListDrawCommand(overlays, (byte)3));
            }

            case 1: {
                String description = (String) first;
                String label = (String) second;
                Supplier2 block = (Supplier2) third;
                Builder2 semantics = (Builder2) value;
                BuilderHelper.setDescription(semantics, description);
                Boolean checked = enabled;
                semantics.set(SemanticKeys.CHECKED, checked);
                float level = selected ? SelectionDefaults.SELECTED_LEVEL : zero;
                Float levelValue = level;
                semantics.set(SemanticKeys.LEVEL, levelValue);
                BuilderHelper.setAction(semantics, label, new ClickAction(block, (byte)3));
                return unit;
            }

            default: {
                ArrayList items = (ArrayList) second;
                List layouts = (List) first;
                Integer focused = (Integer) third;
                Canvas2 canvas = (Canvas2) value;
                int index = 0;
                for (Object item : items) {
                    int nextIndex = index + 1;
                    // The index goes negative only after int overflow, which is reported instead
                    // of being allowed to wrap.
                    if (index < 0) {
                        ComposeUtilKt.throwIndexOverflow();
                        throw null;
                    }

                    LayoutItem layoutItem = (LayoutItem) item;
                    TileRect layout = (TileRect) CollectionUtils.getOrNull(index, layouts);
                    // Placement rules in priority order: enabled moves every item one width to the
                    // left. Otherwise, when selected, the focused index sits at the origin with
                    // last argument 1 and the rest move left. Otherwise each item goes to its
                    // layout's rounded position, and an item without a layout is not placed.
                    if (enabled) {
                        canvas.place(layoutItem, -layoutItem.width, 0, 0.0F);
                    } else if (selected && focused != null && index == focused.intValue()) {
                        canvas.place(layoutItem, 0, 0, 1.0F);
                    } else if (selected) {
                        canvas.place(layoutItem, -layoutItem.width, 0, 0.0F);
                    } else if (layout != null) {
                        canvas.place(layoutItem, canvas.roundToPx(layout.left), canvas.roundToPx(layout.top), 0.0F);
                    }
                    index = nextIndex;
                }

                return unit;
            }
        }
    }
}
