/*
 * Canvas3 implementation in which every drawing, clipping, matrix and save/restore operation
 * throws UnsupportedOperationException, so any call on it fails at once. It holds no state, and
 * one shared instance serves every caller. Handing it out only makes sense where the receiver is
 * guaranteed not to draw, clip, transform or save through it.
 */
package unnamed;

public final class StubDrawScope implements Canvas3 {
    /**
     * Shared stateless instance; code that receives it must not call any of its methods.
     */
    public static final StubDrawScope instance = new StubDrawScope();

    @Override
    public final void drawColor(float f, long j, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(ImageData imageData, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPathAt(PathData pathData, long j, long j2, long j3, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageAt(ImageData imageData, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long j, long j2, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float f, float f2, float f3, float f4, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRectFrame(Rect2 rect2, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(PathData pathData, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float f, float f2, float f3, float f4, float f5, PaintData paintData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    /**
     * concat takes a matrix array but never reads it before throwing.
     */
    @Override
    public final void concat(float[] fArr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restoreMatrix() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    /**
     * save, restore, saveLayer and restoreLayer throw as well, so even a balanced save and restore
     * pair fails on this scope.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void saveLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restoreLayer() {
        throw new UnsupportedOperationException();
    }
}
