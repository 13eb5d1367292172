/*
 * Adapts a GraphicsLayer into a draw layer tied to a Handler3 view. Size and position are packed
 * longs, with width or x in the high 32 bits and height or y in the low 32. invalidate asks the
 * view to redraw and enlists the layer through setInDrawList in the view's dirty-layer set, or in
 * a postponed set while the view is drawing; draw later records content through drawBlock and
 * leaves the set. updateMatrix rebuilds a 4x4 transform from the layer's translation, rotations,
 * scale and pivot only when matrixDirty is set. getInverseMatrix caches its inverse and refreshes
 * it only when inverseDirty is set.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.view.ViewParent;

public final class GraphicsLayer3 implements DrawLayer {
    public int compositing;
    public final Handler3 view;
    public final RenderOwner owner;
    public LayoutDirection layoutDirection;
    public SuspendFunction2 density;
    public Resolver resolver;
    public GraphicsLayer layerImpl;
    public CursorUtils renderMatrix;
    /**
     * True while this layer is enlisted in the view's dirty or postponed set; change it only
     * through setInDrawList so the sets stay in step.
     */
    public boolean inDrawList;
    /**
     * A fraction of size, not pixels: draw multiplies it by width and height, and Offset.DEFAULT
     * means no pivot is pushed.
     */
    public long pivotOffset;
    public final TaggedLambda drawBlock;
    public final CanvasDrawScope canvasDrawScope;
    public Density drawScope;
    public long size;
    public final float[] matrix;
    public boolean matrixDirty;
    public boolean inverseValid;
    public boolean inverseDirty;
    /**
     * Allocated on first use. NaN in element 0 records that the last inversion failed, so later
     * calls return null until inverseDirty is set again.
     */
    public float[] inverseMatrix;
    public boolean clipEnabled;
    public boolean released;

    public GraphicsLayer3(GraphicsLayer layerImpl, RenderOwner owner, Handler3 view, SuspendFunction2 density, Resolver resolver) {
        this.layerImpl = layerImpl;
        this.owner = owner;
        this.view = view;
        this.density = density;
        this.resolver = resolver;
        // width and height packed into one long, both Integer.MAX_VALUE
        size = 9223372034707292159L;
        matrix = MatrixUtils.create();
        drawScope = CursorUtils.defaultDensity();
        layoutDirection = LayoutDirection.Ltr;
        canvasDrawScope = new CanvasDrawScope();
        pivotOffset = Offset.DEFAULT;
        inverseValid = true;
        drawBlock = new TaggedLambda(this, (byte) 11);
    }

    /**
     * Returns the inverse of updateMatrix's result, or null when the matrix has none.
     */
    public final float[] getInverseMatrix() {
        float[] inverse = inverseMatrix;
        if (inverse == null) {
            inverse = MatrixUtils.create();
            inverseMatrix = inverse;
        }
        if (!inverseDirty) {
            if (Float.isNaN(inverse[0])) {
                return null;
            }
        } else {
            inverseDirty = false;
            float[] current = updateMatrix();
            // inverseValid holds CoroutineUtils.isIdentity of the matrix; in that case the matrix
            // is copied as its own inverse and the matrix array itself is returned.
            if (inverseValid) {
                System.arraycopy(current, 0, inverse, 0, current.length);
                return current;
            }
            // A failed inversion stores the NaN marker, so the non-dirty branch above returns null
            // without retrying.
            if (!Coroutines.invertInto(current, inverse)) {
                inverse[0] = Float.NaN;
                return null;
            }
        }
        return inverse;
    }

    /**
     * Translation goes in elements 12 to 14. The upper 3x3 applies rotation about X, then Y, then
     * Z, with elements 0 to 2 scaled by scaleX and 4 to 6 by scaleY. The pivot is folded into the
     * translation so it stays fixed: with no rotation, scale 2 and pivot (50, 50), element 12 is 2
     * * -50 + 50 = -50, so x 50 maps to 2 * 50 - 50 = 50.
     */
    public final float[] updateMatrix() {
        boolean dirty = matrixDirty;
        float[] matrix = this.matrix;
        if (dirty) {
            GraphicsLayer layer = layerImpl;
            long pivot = layer.pivotOffset;
            GraphicsLayer2 impl = layer.impl;
            // an unspecified pivot (both halves NaN) falls back to the centre of the layer
            if ((0x7fffffff7fffffffL & pivot) == 9205357640488583168L) {
                pivot = ResultKt.center(ComposeUtilKt.toSize(size));
            }
            float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
            float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
            float translationX = impl.getTranslationX();
            float translationY = impl.getTranslationY();
            float rotationX = impl.getRotationX();
            float rotationY = impl.getRotationY();
            float rotationZ = impl.getRotationZ();
            float scaleX = impl.getScaleX();
            float scaleY = impl.getScaleY();
            // Converts degrees to radians, since the rotations are read in degrees.
            double radiansX = rotationX * 0.017453292519943295d;
            float sinX = (float) Math.sin(radiansX);
            float cosX = (float) Math.cos(radiansX);
            float negSinX = -sinX;
            // The vector (translationX, translationY, 0) is rotated about X here and about Y
            // below, so translation follows the X and Y rotations but not Z.
            float rotatedY = translationY * cosX - 0.0f * sinX;
            float rotatedZ = 0.0f * cosX + translationY * sinX;
            double radiansY = rotationY * 0.017453292519943295d;
            float sinY = (float) Math.sin(radiansY);
            float cosY = (float) Math.cos(radiansY);
            float negSinY = -sinY;
            float sinXSinY = sinX * sinY;
            float sinXCosY = sinX * cosY;
            float cosXSinY = cosX * sinY;
            float cosXCosY = cosX * cosY;
            float rotatedX = rotatedZ * sinY + translationX * cosY;
            float rotatedDepth = rotatedZ * cosY + -translationX * sinY;
            double radiansZ = rotationZ * 0.017453292519943295d;
            float sinZ = (float) Math.sin(radiansZ);
            float cosZ = (float) Math.cos(radiansZ);
            float negSinZ = -sinZ;
            float m00 = (sinXSinY * sinZ + cosY * cosZ) * scaleX;
            float m01 = sinZ * cosX * scaleX;
            float m02 = (sinZ * sinXCosY + cosZ * negSinY) * scaleX;
            float m10 = (cosZ * sinXSinY + negSinZ * cosY) * scaleY;
            float m11 = cosX * cosZ * scaleY;
            float m12 = (cosZ * sinXCosY + negSinZ * negSinY) * scaleY;
            float m20 = cosXSinY * 1.0f;
            float m21 = negSinX * 1.0f;
            float m22 = cosXCosY * 1.0f;
            // A shorter array is left as it is, while matrixDirty is still cleared below.
            if (matrix.length >= 16) {
                matrix[0] = m00;
                matrix[1] = m01;
                matrix[2] = m02;
                matrix[3] = 0.0f;
                matrix[4] = m10;
                matrix[5] = m11;
                matrix[6] = m12;
                matrix[7] = 0.0f;
                matrix[8] = m20;
                matrix[9] = m21;
                matrix[10] = m22;
                matrix[11] = 0.0f;
                float negPivotX = -pivotX;
                matrix[12] = m00 * negPivotX - pivotY * m10 + rotatedX + pivotX;
                matrix[13] = m01 * negPivotX - pivotY * m11 + rotatedY + pivotY;
                matrix[14] = negPivotX * m02 - pivotY * m12 + rotatedDepth;
                matrix[15] = 1.0f;
            }
            matrixDirty = false;
            // Recomputed on every rebuild so getInverseMatrix can skip inversion for an identity
            // matrix.
            inverseValid = CoroutineUtils.isIdentity(matrix);
        }
        return matrix;
    }

    /**
     * Once queued, further calls do nothing until draw clears inDrawList. A released layer never
     * queues.
     */
    public final void invalidate() {
        if (!inDrawList && !released) {
            view.invalidate();
            setInDrawList(true);
        }
    }

    public final void setPosition(long position) {
        boolean tracing = Handler3.isTracing();
        Handler3 view = this.view;
        if (tracing) {
            view.traceFrame(-4.0f);
        }
        GraphicsLayer layer = layerImpl;
        // Only a changed position reaches the implementation, with x from the high 32 bits and y
        // from the low 32, together with the layer's current size.
        if (!Duration2.isEqual(layer.topLeft, position)) {
            layer.topLeft = position;
            long size = layer.size;
            layer.impl.setPosition((int) (position >> 32), (int) (position & 4294967295L), size);
        }
        // The parent is notified even when the position was unchanged, so it redraws this view.
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }

    public final void setSize(long size) {
        // An equal size does nothing. A new size is stored and the layer re-queued, so draw
        // records at that size.
        if (!LongUtils.isEqual(size, this.size)) {
            if (Handler3.isTracing()) {
                view.traceFrame(-4.0f);
            }
            this.size = size;
            invalidate();
        }
    }

    /**
     * While the view is drawing content, additions go to postponedDirtyLayers, created on first
     * need, so dirtyLayers is not changed during the draw. A removal during drawing is skipped,
     * which leaves the layer in whichever set holds it.
     */
    public final void setInDrawList(boolean value) {
        if (value != inDrawList) {
            inDrawList = value;
            Handler3 view = this.view;
            SourceRef dirtyLayers = view.dirtyLayers;
            boolean drawing = view.isDrawingContent;
            if (!value) {
                if (!drawing) {
                    // Outside drawing, a removal clears the layer from both sets.
                    dirtyLayers.remove(this);
                    SourceRef postponed = view.postponedDirtyLayers;
                    if (postponed != null) {
                        postponed.remove(this);
                        return;
                    }
                    return;
                }
                return;
            }
            if (!drawing) {
                dirtyLayers.add(this);
                return;
            }
            SourceRef postponed = view.postponedDirtyLayers;
            if (postponed == null) {
                postponed = new SourceRef();
                view.postponedDirtyLayers = postponed;
            }
            postponed.add(this);
        }
    }

    public final void draw() {
        Handler3.isTracing();
        // A layer not queued by invalidate records nothing.
        if (inDrawList) {
            // The pixel pivot is recomputed only when the layer's size differs from this size. For
            // example, fraction (0.5, 0.5) with size 200 by 100 gives (100, 50), packed as float
            // bits with x high and y low.
            if (!Offset.isEqual(pivotOffset, Offset.DEFAULT) && !LongUtils.isEqual(layerImpl.size, size)) {
                GraphicsLayer layer = layerImpl;
                float pivotX = Float.intBitsToFloat((int) (pivotOffset >> 32)) * ((int) (size >> 32));
                float pivotY = Float.intBitsToFloat((int) (pivotOffset & 4294967295L)) * ((int) (size & 4294967295L));
                long low = ((long) Float.floatToRawIntBits(pivotY)) & 4294967295L;
                long pivot = (((long) Float.floatToRawIntBits(pivotX)) << 32) | low;
                // Pushed to the implementation only when it changed.
                if (!OffsetValues.isEqual(layer.pivotOffset, pivot)) {
                    layer.pivotOffset = pivot;
                    layer.impl.setPivotOffset(pivot);
                }
            }
            // Recording comes before setInDrawList(false), so an invalidate made during recording
            // is still ignored.
            this.layerImpl.record(drawScope, layoutDirection, size, drawBlock);
            setInDrawList(false);
        }
    }
}
