/*
 * Stores the arguments of one text-render call and replays them later. Every field is set once in
 * the constructor. Each invoke call takes a Composer, packs the two minimum sizes through
 * Assertions.packInt, and passes everything to DisplayTextUtils.renderText.
 */
package unnamed;

import kotlin.Unit;

/**
 * Holds the arguments of one renderText call so they can be run later as a composable lambda.
 */
public final class RenderArguments implements SuspendFunction2 {
    /**
     * Public and final, so each invoke reads the same captured values.
     */
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    public final boolean enabled;
    public final Supplier2 leadingSlot;
    public final Supplier2 trailingSlot;
    public final Supplier2 headerSlot;
    public final Supplier2 footerSlot;
    public final ShapeSpec shapeSpec;
    public final boolean visible;
    public final Typography typography;
    public final int minWidth;
    public final int minHeight;
    public final short elevationFlags;

    public RenderArguments(String primaryText, String secondaryText, String tertiaryText, boolean enabled, Supplier2 leadingSlot, Supplier2 trailingSlot, Supplier2 headerSlot, Supplier2 footerSlot, ShapeSpec shapeSpec, boolean visible, Typography typography, int minWidth, int minHeight, int elevationFlags) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.enabled = enabled;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.shapeSpec = shapeSpec;
        this.visible = visible;
        this.typography = typography;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        // Only the low 16 bits of elevationFlags are kept.
        this.elevationFlags = (short) elevationFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer, or this cast throws ClassCastException.
        Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 of minWidth is forced on before packing. Example: 6 becomes 7, and 7 stays 7.
        int packedWidth = Assertions.packInt(this.minWidth | 1);
        // Unlike the width, minHeight is packed as it is.
        int packedHeight = Assertions.packInt(this.minHeight);
        // The short elevationFlags widens back to an int with its sign kept. For example, an input
        // of 0x18000 was stored as -32768 and arrives here as -32768.
        DisplayTextUtils.renderText(this.primaryText, this.secondaryText, this.tertiaryText, this.enabled, this.leadingSlot, this.trailingSlot, this.headerSlot, this.footerSlot, this.shapeSpec, this.visible, this.typography, $composer, packedWidth, packedHeight, this.elevationFlags);
        // Unit.INSTANCE is the result the two-argument lambda is expected to return.
        return Unit.INSTANCE;
    }
}
