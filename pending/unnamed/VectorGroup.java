/*
 * A group node of a vector image tree. It holds a pivot, scale, translation and rotation, optional
 * clip path data and an ordered child list. insertAt attaches a child, points its parent link at
 * internalInvalidateProxy and updates a running check of whether every filled or stroked path
 * beneath shares one solid color. bindTo rebuilds the transform matrix and clip path only when
 * their dirty flags are set. It then draws each child under that transform and clip, between a
 * canvas save and a reset in a finally block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup extends ParentHolder {

    public float pivotX;
    public float pivotY;

    public float scaleX;
    public float scaleY;

    public float translationX;
    public float translationY;

    public float rotation;
    /**
     * Path commands for the clip; when this is empty, no clip is applied.
     */
    public List clipPathData;
    public final ArrayList children = new ArrayList();
    /**
     * Allocated on the first rebuild and reused afterwards.
     */
    public float[] pathMatrix;

    @Override
    public final Invokable getParent() {
        return invalidateListener;
    }

    @Override
    public final void setParent(TaggedLambda listener) {
        invalidateListener = listener;
    }


    /**
     * The listener that getParent returns and setParent replaces.
     */
    public Invokable invalidateListener;
    public VectorPath clipPath;
    /**
     * Starts true so that the first bindTo builds the clip path.
     */
    public boolean clipPathDirty = true;
    /**
     * Handed to each inserted child as its parent link.
     */
    public final TaggedLambda internalInvalidateProxy = new TaggedLambda(this, (byte) 12);

    public void insertAt(int index, ParentHolder node) {
        // An index inside the list replaces the child there, and any other index appends. With two
        // children, index 5 lands at position 2.
        if (index < children.size()) {
            children.set(index, node);
        } else {
            children.add(node);
        }
    trackChildColor(node);

        node.setParent(internalInvalidateProxy);
        notifyParent();
    }

    /**
     * Once this is cleared, nothing in this class sets it back to true.
     */
    public boolean colorTrackable = true;
    public long trackedColor = ColorValue.Unspecified;

    public void updateColorTracking(long color) {
        // A color of 16L is ignored, and a tracked value of 16L takes the first color offered.
        if (colorTrackable && color != 16L) {
            if (trackedColor == 16L) {
                trackedColor = color;
            } else {
                int defaultMax = Constants3.DEFAULT_MAX;
                // Only the red, green and blue reads are compared, so colors that differ only
                // outside them keep tracking; any difference in these three stops it.
                if (ColorValue.red(trackedColor) != ColorValue.red(color)
                        || ColorValue.green(trackedColor) != ColorValue.green(color)
                || ColorValue.blue(trackedColor) != ColorValue.blue(color)) {
                    colorTrackable = false;
                    trackedColor = ColorValue.Unspecified;
                }
            }
        }
    }

    public void trackChildColor(ParentHolder node) {
    if (node instanceof ClipPathHolder) {
        ClipPathHolder path = (ClipPathHolder) node;
        
        // A null fill or stroke leaves tracking as it is, while a non-solid one stops it.
        if (colorTrackable && path.fill != null) {
            if (path.fill instanceof SolidFill) {
                updateColorTracking(((SolidFill) path.fill).color);
            } else {
                colorTrackable = false;
                trackedColor = ColorValue.Unspecified;
            }
        }
    if (colorTrackable && path.stroke != null) {
            if (path.stroke instanceof SolidFill) {
                updateColorTracking(((SolidFill) path.stroke).color);
            } else {
                colorTrackable = false;
                trackedColor = ColorValue.Unspecified;
            }
        }
    } else if (node instanceof VectorGroup) {
        VectorGroup group = (VectorGroup) node;
        
        // A child group merges its tracked color only if both groups are still trackable.
        if (group.colorTrackable && colorTrackable) {
                updateColorTracking(group.trackedColor);
            } else {
                colorTrackable = false;
                trackedColor = ColorValue.Unspecified;
            }
        }
    }

    public boolean matrixDirty = true;

    @Override
    public void bindTo(PaintScope drawScope) {
        if (matrixDirty) {
            float[] matrix = pathMatrix;
            if (matrix == null) {
                matrix = MatrixUtils.identity();
                pathMatrix = matrix;
            } else {
                MatrixUtils.reset(matrix);
            }
            // The matrix is built as: translate to translation plus pivot, rotate, scale, then
            // translate back by the pivot. That order makes rotation and scale happen about the
            // pivot.
            MatrixUtils.translate(matrix, translationX + pivotX, translationY + pivotY);

            float angleInDegrees = rotation;

            if (matrix.length >= 16) {
                // Converts degrees to radians. Rotation 90 gives sin 1 and cos 0, so the first row
                // becomes the old second row and the second row becomes the negated old first row.
                double angleRad = angleInDegrees * 0.017453292519943295;
                float sinRad = (float) Math.sin(angleRad);
                float cosRad = (float) Math.cos(angleRad);

                float m00 = matrix[0];
                float m10 = matrix[4];
                float m20 = -sinRad;
                float m01 = matrix[1];
                float m11 = matrix[5];
                float m21 = matrix[2];
                float m12 = matrix[6];
                float m03 = matrix[3];
                float m22 = matrix[7];

                matrix[0] = (cosRad * m00) + (sinRad * m10);
                matrix[1] = (cosRad * m01) + (sinRad * m11);
                matrix[2] = (cosRad * m21) + (sinRad * m12);
                matrix[3] = (cosRad * m03) + (sinRad * m22);
                //noinspection SuspiciousNameCombination
                matrix[4] = (m10 * cosRad) + (m00 * m20);
                //noinspection SuspiciousNameCombination
                matrix[5] = (m11 * cosRad) + (m01 * m20);
                //noinspection SuspiciousNameCombination
                matrix[6] = (m12 * cosRad) + (m21 * m20);
                //noinspection SuspiciousNameCombination
                matrix[7] = (cosRad * m22) + (m20 * m03);
            }

            float scaleXVal = this.scaleX;
            float scaleYVal = this.scaleY;
            // A z scale of 1 leaves the third row unchanged.
            float scaleZVal = 1.0f;

            if (matrix.length >= 16) {
                matrix[0] *= scaleXVal;
                matrix[1] *= scaleXVal;
                matrix[2] *= scaleXVal;
                matrix[3] *= scaleXVal;
                matrix[4] *= scaleYVal;
                matrix[5] *= scaleYVal;
                matrix[6] *= scaleYVal;
                matrix[7] *= scaleYVal;
                matrix[8] *= scaleZVal;
                matrix[9] *= scaleZVal;
                matrix[10] *= scaleZVal;
                matrix[11] *= scaleZVal;
            }

            MatrixUtils.translate(matrix, -pivotX, -pivotY);
            // Cleared here so later draws reuse the matrix until something sets the flag again.
            matrixDirty = false;
        }
        if (clipPathDirty) {
            // With empty clip data the old path object is kept but not applied, because drawing
            // checks the data again.
            if (!clipPathData.isEmpty()) {
                VectorPath path = clipPath;
                if (path == null) {
                    path = PathFactory.create();
                    clipPath = path;
                }
                AtomicHelper.toPath(clipPathData, path);
            }
            clipPathDirty = false;
        }

        CacheStore canvas = drawScope.getDrawContext();

        long save = canvas.getSize();
        // The matching reset in finally runs even if a child's bindTo throws.
        canvas.getCallback().save();
        try {
            CacheStore target = (CacheStore) ((CanvasHolder) canvas.first).value;
            float[] matrix = this.pathMatrix;
            if (matrix != null) {
                target.getCallback().concat(matrix);
            }
            VectorPath clipPath = this.clipPath;
            if (!clipPathData.isEmpty() && clipPath != null) {
                target.getCallback().clipPath(clipPath, 1);
            }
            ArrayList nodes = this.children;
            int i = 0;
            int size = nodes.size();
        while (i < size) {
            ((ParentHolder) nodes.get(i)).bindTo(drawScope);
                i++;
            }
        } finally {
            StringHelpers.resetAndSeek(canvas, save);
        }
    }

    @Override
    public String toString() {
        // Each child is prefixed with a tab and followed by a newline.
        StringBuilder builder = new StringBuilder("VGroup: ").append(name);
        for (Object child : children) {
            builder.append("\t").append(((ParentHolder) child).toString()).append("\n");
        }
        return builder.toString();
    }

    public String name = "";

    public VectorGroup() {
        int defaultMax = Constants3.DEFAULT_MAX;
        // A new group starts with no clip data, unit scale and zero translation, pivot and
        // rotation, so it draws its children untransformed.
        clipPathData = EmptyEntries.INSTANCE;
        scaleX = 1.0f;
        scaleY = 1.0f;
        matrixDirty = true;
    }
}
