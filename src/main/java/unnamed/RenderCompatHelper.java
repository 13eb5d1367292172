/*
 * Static forwarding helpers for single Android framework calls on MotionEvent, SweepGradient,
 * RenderNode, TextPaint and Window, gathered in one abstract class that holds only static methods.
 * Each helper passes its arguments straight to one platform method and returns that result
 * unchanged.
 */
package unnamed;

import android.graphics.RenderNode;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.Window;

public abstract class RenderCompatHelper {
    public static float getRawYFirst(MotionEvent event) {
        return event.getRawY(0);
    }

    public static float getRawYSecond(MotionEvent event) {
        // Index 1 is the second pointer, so the event must carry at least two pointers.
        return event.getRawY(1);
    }

    public static SweepGradient createSweepGradient(
            float centerX,
            float centerY,
            long[] colorLongs,
            float[] stops
    ) {
        // The colours are packed long colour values. colorLongs and stops must have the same
        // length, or stops must be null for even spacing.
        return new SweepGradient(
                centerX,
                centerY,
                colorLongs,
                stops
        );
    }

    public static void applyCameraDistance(RenderNode renderNode, float cameraDistance) {
        renderNode.setCameraDistance(cameraDistance);
    }

    /**
     * The reset helpers set the value to 0, undoing any earlier rotation or translation on the
     * node.
     */
    public static void resetRotationX(RenderNode renderNode) {
        renderNode.setRotationX(0f);
    }

    public static void resetRotationY(RenderNode renderNode) {
        renderNode.setRotationY(0f);
    }

    public static void resetRotationZ(RenderNode renderNode) {
        renderNode.setRotationZ(0f);
    }

    public static void resetTranslationY(RenderNode renderNode) {
        renderNode.setTranslationY(0f);
    }

    public static void applyTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void applyElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void applyAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void applyAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static int forwardCursorOffset(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        // Works in a left-to-right context over text from 0 to contextEnd. CURSOR_AFTER gives the
        // next valid cursor position after offset, and the backward variant with CURSOR_BEFORE
        // gives the previous one.
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, TextPaint.CURSOR_AFTER);
    }

    public static int backwardCursorOffset(TextPaint textPaint, CharSequence text, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, TextPaint.CURSOR_BEFORE);
    }

    public static void emptyOp() {
    }

    public static void disableStatusBarContrast(Window window) {
        // Turns off the contrast scrim the system may draw behind status bar content.
        window.setStatusBarContrastEnforced(false);
    }
}
