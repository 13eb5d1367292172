/*
 * Declares what a graphics layer implementation must provide: recording content from a draw block
 * with density, direction and owner, drawing onto a canvas, getting and setting transform, alpha,
 * blend mode, clip, outline, shadow and bounds values, and lifetime calls such as reset,
 * discardContent and release.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface GraphicsLayer2 {
    public static final CommonUtils3 defaultFactory = CommonUtils3.DEFAULT;

    float getRotationZ();

    void record(DrawDensity density, DrawDirection direction, LayerOwner layerOwner, DrawBlock block);

    float getScaleX();

    void setClip(boolean z);

    float getScaleY();

    void setBlendMode(int i);

    void reset();

    void setScaleX(float f);

    void setPivotOffset(long j);

    Matrix calculateMatrix();

    void setScaleY(float f);

    float getShadowElevation();

    float getTranslationX();

    int getBlendMode();

    float getAlpha();

    float getCameraDistance();

    void setAlpha(float f);

    void setOutline(Outline outline, long j);

    void setLayerType(int i);

    void discardContent();

    void draw(DrawCanvas canvas);

    int getLayerType();

    CompositingMode getCompositingMode();

    void setCameraDistance(float f);

    void setPosition(int i, int i2, long j);

    float getRotationX();

    /**
     * The only default method, so implementations report enabled unless they override it.
     */
    default boolean isEnabled() {
        return true;
    }

    float getRotationY();

    void setAmbientShadowColor(long j);

    long getTopLeft();

    void invalidate();

    void setShadowElevation(float shadowElevation);

    void setBounds(int i, int i2, int i3, int i4);

    float getTranslationY();

    void release();

    void applyChanges();

    long getSize();

    void setSpotShadowColor(long j);

    void resetTransform();

    void setRotationZ(float f);
}
