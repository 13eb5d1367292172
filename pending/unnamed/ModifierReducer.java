/*
 * A function object whose behaviour is chosen by a kind byte fixed at construction. Kind 0 returns
 * a new Handler2 for the host. Kind 1 releases the host and returns UnitValue.INSTANCE. Any other
 * kind takes a Coord and computes a rectangle around the host's current text selection, mapped
 * into that target's coordinates.
 */
package unnamed;

public final class ModifierReducer implements Invokable {
    /**
     * Selects the branch taken by invoke; it never changes after construction.
     */
    public final byte switching_field;
    public final Host host;

    public ModifierReducer(Host host, byte kind) {
        this.switching_field = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.switching_field) {
            case 0:
                return new Handler2(host, (byte) 5);
            case 1:
                host.release();
                return UnitValue.INSTANCE;
            default:
                // Only this branch reads p0, and it must be a Coord or the cast throws.
                Coord target = (Coord) p0;
                Layer layer = host.layer;
                Rect2 result = Rect2.EMPTY;
                Rect2 visibleRect;
                if (layer != null) {
                    // A detached layer is treated as absent, so the visible rectangle stays
                    // Rect2.EMPTY.
                    if (layer.detached) {
                        layer = null;
                    }
                    if (layer != null) {
                        TextMeasurer textMeasurer = host.textMeasurer;
                        long selection = host.getSelection().range;
                        int stability = TextRange.STABILITY;
                        // Ranges and offsets pack the first value in the high 32 bits, the second in the low 32 bits.
                        int line = textMeasurer.toLine((int) (selection >> 32));
                        // line and line2 are the text lines that hold the selection's start and
                        // end offsets.
                        int line2 = host.textMeasurer.toLine((int) (host.getSelection().range & 0xffffffffL));
                        Layer startLayer = host.layer;
                        long end = 0L;
                        Coord startCoord;
                        long start;
                        // start and end are the two selection edge positions mapped through the
                        // layer's coordinates; each stays 0 when the layer or its coordinates are
                        // missing.
                        if (startLayer != null && (startCoord = startLayer.getCoord()) != null) {
                            start = startCoord.mapOffset(host.edgeOffset(true));
                        } else {
                            start = 0L;
                        }
                        Layer endLayer = host.layer;
                        if (endLayer != null) {
                            Coord endCoord = endLayer.getCoord();
                            if (endCoord != null) {
                                end = endCoord.mapOffset(host.edgeOffset(false));
                            }
                        }
                        Layer topLayer = host.layer;
                        float endTop = 0.0f;
                        Coord topCoord;
                        float startTop;
                        if (topLayer != null && (topCoord = topLayer.getCoord()) != null) {
                            TextLayout layout = layer.getTextLayout();
                            // The line's top is placed as float bits in the low 32 bits of a
                            // packed offset whose x bits are zero, mapped, and the low half is
                            // read back as the mapped y.
                            startTop = Float.intBitsToFloat((int) (topCoord.mapOffset(Float.floatToRawIntBits(layout != null
                                    ? layout.paragraphs.getLineBounds(line).top : 0.0f) & 0xffffffffL) & 0xffffffffL));
                        } else {
                            startTop = 0.0f;
                        }
                        Layer bottomLayer = host.layer;
                        if (bottomLayer != null) {
                            Coord bottomCoord = bottomLayer.getCoord();
                            if (bottomCoord != null) {
                                TextLayout layout = layer.getTextLayout();
                                if (layout != null) {
                                    endTop = layout.paragraphs.getLineBounds(line2).top;
                                }
                                endTop = Float.intBitsToFloat((int) (bottomCoord.mapOffset(Float.floatToRawIntBits(endTop) & 0xffffffffL)
                                        & 0xffffffffL));
                            }
                        }
                        // The x values sit in the high halves of start and end, the y values in
                        // the low halves.
                        int startX = (int) (start >> 32);
                        int endX = (int) (end >> 32);
                        float fMin = Math.min(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float fMax = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        // Top is the smaller of the two line tops. Bottom is the larger edge y
                        // plus 25 density-scaled units, so with density 2 and an edge y of 100 the
                        // bottom is 150.
                        float fMin2 = Math.min(startTop, endTop);
                        float fMax2 = Math.max(Float.intBitsToFloat((int) (start & 0xffffffffL)),
                                Float.intBitsToFloat((int) (end & 0xffffffffL)));
                        Density density = layer.config.density;
                        visibleRect = new Rect2(fMin, fMin2, fMax, density.getDensity() * 25.0f + fMax2);
                    } else {
                        visibleRect = result;
                    }
                } else {
                    visibleRect = result;
                }
                Layer layer2 = host.layer;
                if (layer2 != null) {
                    Coord layerCoord = layer2.getCoord();
                    if (layerCoord != null) {
                        // The rectangle is moved only when both coordinates are valid: the target
                        // is transformed by the inverse layer coordinates translated by the
                        // rectangle's offset, then sized like the rectangle; otherwise Rect2.EMPTY
                        // is returned.
                        if (layerCoord.isValid() && target.isValid()) {
                            long offset = visibleRect.getPackedOffset();
                            result = CoroutineIntrinsics.transformBounds(
                                    target.transformBy(Assertions.inverse(layerCoord).translate(offset)),
                                    visibleRect.getSize());
                        }
                        return result;
                    }
                }
                // null when the host has no layer or that layer has no coordinates, unlike the
                // empty rectangle returned when coordinates are invalid.
                return null;
        }
    }
}
