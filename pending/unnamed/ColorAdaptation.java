/*
 * Converts packed colors between two RGB spaces through one 3x3 matrix built once in the
 * constructor. adaptColor linearizes each channel with the source's toLinear curve, applies the
 * matrix, re-encodes with the target's fromLinear curve and packs the result with the unchanged
 * alpha. createTransform combines the source's transform with the destination's inverse. When the
 * white points differ, it applies a Bradford adaptation toward the reference white for each side
 * whose white point is not already the reference.
 */
package unnamed;

public final class ColorAdaptation extends ColorTransform {

    public final RgbSpace source;
    public final RgbSpace target;
    public final float[] transform;

    public ColorAdaptation(RgbSpace source, RgbSpace destination) {
        super(destination, source, destination, null);
        this.source = source;
        this.target = destination;
        this.transform = this.createTransform(source, destination);
    }

    @Override
    public final long adaptColor(long l) {
        TransferCurve curve = this.source.toLinear;
        float r = (float) curve.apply((double) ColorValue.red(l));
        float g = (float) curve.apply((double) ColorValue.green(l));
        float b = (float) curve.apply((double) ColorValue.blue(l));
        // The matrix is read column-major: entries 0, 3 and 6 form the first row, so x = t0*r +
        // t3*g + t6*b.
        float x = this.transform[0] * r + this.transform[3] * g + this.transform[6] * b;
        float y = this.transform[1] * r + this.transform[4] * g + this.transform[7] * b;
        float z = this.transform[2] * r + this.transform[5] * g + this.transform[8] * b;
        float alpha = ColorValue.alpha(l);
        curve = this.target.fromLinear;
        r = (float) curve.apply((double) x);
        g = (float) curve.apply((double) y);
        b = (float) curve.apply((double) z);
        return CoroutineLauncher.fromLinear(r, g, b, alpha, this.target);
    }

    private float[] createTransform(RgbSpace source, RgbSpace destination) {
        float[] bradford = (float[]) AttributeKey.BRADFORD.transform;
        ChromaticityPoint srcWhitePoint = source.whitePoint;
        float[] srcMatrix = source.transform;
        ChromaticityPoint dstWhitePoint = destination.whitePoint;
        float[] dstInverse = destination.inverseTransform;
        if (ColorMath.sameWhitePoint(srcWhitePoint, dstWhitePoint)) {
            // Equal white points need no adaptation, so the destination inverse and the source
            // matrix are combined directly.
            return ColorMath.multiply(dstInverse, srcMatrix);
        }

        float[] srcXyz = srcWhitePoint.toXyz();
        float[] destXyz = dstWhitePoint.toXyz();
        ChromaticityPoint reference = CursorUtils.REFERENCE_WHITE;
        // adapt both spaces to the reference white (XYZ 0.964212, 1.0, 0.825188) where needed
        float[] srcTransform = !ColorMath.sameWhitePoint(srcWhitePoint, reference)
                ? ColorMath.multiply(ColorMath.adapt(bradford, srcXyz, new float[]{0.964212F, 1.0F, 0.825188F}), srcMatrix)
                : srcMatrix;
        // The destination side is adapted on its forward matrix and then inverted, because it has
        // to lead back into destination RGB. Without adaptation the stored inverse is reused.
        float[] dstTransform = !ColorMath.sameWhitePoint(dstWhitePoint, reference)
                ? ColorMath.invert(ColorMath.multiply(ColorMath.adapt(bradford, destXyz, new float[]{0.964212F, 1.0F, 0.825188F}), destination.transform))
                : dstInverse;
        return ColorMath.multiply(dstTransform, srcTransform);
    }
}
