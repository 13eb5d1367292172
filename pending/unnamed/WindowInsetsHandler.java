/*
 * Base class that snapshots per-type inset rectangles from a window insets object and lets
 * subclasses receive inset values by type. computeRects runs from the constructor and fills both
 * rect tables through InsetTypes.indexOf. setInsets records values for each type bit in a mask.
 * applyInsets passes the combined values of the first two slots to applyCombinedInsets, then calls
 * the optional hooks for types 16, 32 and 64 when they were set.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class WindowInsetsHandler {
    public final InsetsSnapshot config;
    /**
     * Ten slots, one for each single-bit type from 1 to 512, addressed through InsetTypes.indexOf.
     */
    public final Rect[][] systemRects = new Rect[10][];
    public final Rect[][] stableRects = new Rect[10][];
    public InsetValues[] typeInsets;

    public WindowInsetsHandler() {
        // The no-argument form wraps a new snapshot built from null.
        this(new InsetsSnapshot((InsetsSnapshot) null));
    }

    public WindowInsetsHandler(InsetsSnapshot windowInsets) {
        this.config = windowInsets;
        computeRects(windowInsets);
    }

    public abstract void applyCombinedInsets(InsetValues insets);

    public abstract InsetsSnapshot createConfig();

    public void computeRects(InsetsSnapshot windowInsets) {
        // Inset types are single-bit flags from 1 to 512.
        for (int i = 1; i <= 512; i <<= 1) {
            List rects = windowInsets.impl.getRects(i);
            int index = InsetTypes.indexOf(i);
            Rect[] systemRects = (Rect[]) rects.toArray(new Rect[rects.size()]);
            this.systemRects[index] = systemRects;
            // Type 8 gets no stable rects, so its stableRects slot stays null.
            if (i != 8) {
                List stable = windowInsets.impl.getStableRects(i);
                this.stableRects[index] = (Rect[]) stable.toArray(new Rect[stable.size()]);
            }
        }
    }

    public void setInsets(int typeMask, InsetValues insets) {
        if (this.typeInsets == null) {
            // Created on first use, so applyInsets does nothing until setInsets has run.
            this.typeInsets = new InsetValues[10];
        }
        for (int i = 1; i <= 512; i <<= 1) {
            // Every set bit of typeMask stores the same insets. For example, mask 3 fills the
            // slots for types 1 and 2.
            if ((typeMask & i) != 0) {
                this.typeInsets[InsetTypes.indexOf(i)] = insets;
            }
        }
    }

    public final void applyInsets() {
        InsetValues[] insets = this.typeInsets;
        if (insets != null) {
            // An unset slot 0 or 1 falls back to the snapshot's own insets for type 1 or type 2
            // respectively.
            InsetValues first = insets[0];
            InsetValues second = insets[1];
            InsetsSnapshot config = this.config;
            InsetValues secondOrDefault = second == null ? config.impl.getInsets(2) : second;
            applyCombinedInsets(InsetValues.combine(first == null ? config.impl.getInsets(1) : first, secondOrDefault));
            InsetValues insetsExtra = this.typeInsets[InsetTypes.indexOf(16)];
            if (insetsExtra != null) {
                onTopInsets(insetsExtra);
            }
            InsetValues insetsExtra2 = this.typeInsets[InsetTypes.indexOf(32)];
            if (insetsExtra2 != null) {
                onBottomInsets(insetsExtra2);
            }
            InsetValues insetsExtra3 = this.typeInsets[InsetTypes.indexOf(64)];
            if (insetsExtra3 != null) {
                onExtraInsets(insetsExtra3);
            }
        }
    }

    /**
     * Default hooks do nothing, so subclasses override only the types they handle.
     */
    public void onBottomInsets(InsetValues insets) {
    }

    public void onExtraInsets(InsetValues insets) {
    }

    public abstract void onSystemInsets(InsetValues insets);

    public void onTopInsets(InsetValues insets) {
    }
}
