/*
 * Holds the state of one drawn layer on a platform layer object and derives that layer's outline
 * and clip from a path or from an offset, size and corner radius. updateLayerProperties and record
 * change those inputs, set isDirty and call updateOutline, which pushes an outline and a clip flag
 * to the platform layer and then clears isDirty. createOutline builds a shape from the same inputs
 * and caches it until updateLayerProperties resets it. drawLayer runs the draw block while
 * parentTracker is marked loading, then drops references to layers left there; releaseParents
 * decrements refCount along those links and releases the platform layer once this layer is
 * releasable and unreferenced.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

public final class GraphicsLayer {
    public float cornerRadius;
    public long layerSize;
    public long outlineSize;
    /**
     * Explicit outline size as two packed floats, width in the high 32 bits and height in the low;
     * while it holds the unspecified sentinel, outlines are sized from layerSize instead.
     */
    public long size;
    public boolean isDirty;
    public Outline outline;
    /**
     * Number of references other layers hold on this one; releaseParents does nothing while it is
     * above zero, and each linked layer that lets go decrements it.
     */
    public int refCount;
    public boolean isReleasable;
    public Density density;
    public LayoutDirection layoutDirection;
    public Invokable drawBlock;
    public LayerPaint layerPaint;
    public final GraphicsLayer2 platformLayer;
    public final PagerController parentTracker;
    /**
     * Shape returned by createOutline, reused until updateLayerProperties sets it back to null.
     */
    public Outline cachedShape;
    public int translationX;
    public int translationY;
    public int pivotX;
    public int pivotY;
    public long pivotOffset;
    public CanvasDrawScope renderEffect;
    public final SwitchLambda recordingCallback;
    public PathWrapper path;
    public PathWrapper altPath;
    public long offset;
    public boolean clip;
    public RectF cachedBounds;
    /**
     * Set when the last path outline could not clip, either because the path was non-convex on API
     * 28 or below or because canClip was false; updateOutline then turns platform clipping off
     * even when clip is true.
     */
    public boolean outlineClipUnsupported;

    static {
        ObjectsUtil.areEqual(Build.FINGERPRINT, "robolectric");
    }

    /**
     * Starts dirty with no explicit size, so the first updateOutline computes an outline rather
     * than skipping.
     */
    public GraphicsLayer(GraphicsLayer2 graphicsLayer2) {
        this.platformLayer = graphicsLayer2;
        this.density = CoroutinesKt.defaultDensity;
        this.layoutDirection = LayoutDirection.Ltr;
        this.drawBlock = DrawBlocks.defaultBlock;
        this.recordingCallback = new SwitchLambda(this, (byte) 2);
        this.isDirty = true;
        this.offset = 0L;
        // packed pair of NaN halves marks an unspecified size
        this.size = 9205357640488583168L;
        this.parentTracker = new PagerController();
        graphicsLayer2.setClip(false);
        this.pivotOffset = 0L;
        this.layerSize = 0L;
        this.outlineSize = 9205357640488583168L;
    }

    /**
     * Does work only when isDirty is set, and picks one of three outcomes: a path outline when
     * path is set, a rounded-rect outline otherwise, or no outline and no clip when neither
     * clipping nor a positive rotationZ asks for one.
     */
    public final void updateOutline() {
        if (this.isDirty) {
            boolean z = this.clip;
            GraphicsLayer2 layer = this.platformLayer;
            if (z || layer.getRotationZ() > 0.0f) {
                Outline outline = null;
                PathWrapper pathWrapper = this.path;
                if (pathWrapper != null) {
                    Path path = pathWrapper.androidPath;
                    RectF rectF = this.cachedBounds;
                    if (rectF == null) {
                        rectF = new RectF();
                        this.cachedBounds = rectF;
                    }
                    // The bounds go into the one RectF kept in cachedBounds, so repeated updates
                    // allocate nothing; their rounded width and height become the size passed to
                    // setOutline.
                    path.computeBounds(rectF, false);
                    Outline pathOutline;
                    int i = Build.VERSION.SDK_INT;
                    // Android before API 29 accepts only convex paths for an outline, so a
                    // non-convex path there leaves the outline empty and marks clipping as
                    // unsupported instead of building one.
                    if (i <= 28 && !path.isConvex()) {
                        Outline current = this.outline;
                        if (current != null) {
                            current.setEmpty();
                        }
                        this.outlineClipUnsupported = true;
                        pathOutline = null;
                    } else {
                        pathOutline = this.outline;
                        if (pathOutline == null) {
                            pathOutline = new Outline();
                            this.outline = pathOutline;
                        }
                        // API 30 and up sets an arbitrary path through OutlineCompat; API 29 goes
                        // through setConvexPath.
                        if (i >= 30) {
                            OutlineCompat.setPath(pathOutline, pathWrapper);
                        } else {
                            pathOutline.setConvexPath(path);
                        }
                        pathOutline.offset(this.translationX, this.translationY);
                        this.outlineClipUnsupported = !pathOutline.canClip();
                    }
                    this.path = pathWrapper;
                    if (pathOutline != null) {
                        pathOutline.setAlpha(layer.getCameraDistance());
                        outline = pathOutline;
                    }
                    // The size packs the rounded width high and the rounded height low: bounds of
                    // 100.4 by 50.6 give (100 << 32) | 51.
                    layer.setOutline(outline, ((long) Math.round(rectF.width()) << 32) | (Math.round(rectF.height()) & 4294967295L));
                    // When clipping is asked for but the outline cannot clip, platform clipping is
                    // switched off and release is called on the platform layer; otherwise the clip
                    // flag follows clip.
                    if (this.outlineClipUnsupported && z) {
                        layer.setClip(false);
                        layer.release();
                    } else {
                        layer.setClip(z);
                    }
                } else {
                    layer.setClip(z);
                    Outline rectOutline = this.outline;
                    if (rectOutline == null) {
                        rectOutline = new Outline();
                        this.outline = rectOutline;
                    }
                    // Without a path the outline is a rectangle sized from layerSize, unless an
                    // explicit size other than the sentinel was given.
                    long sizeBits = ComposeUtilKt.swapFloatHalves(this.layerSize);
                    long offsetBits = this.offset;
                    long explicitSize = this.size;
                    if (explicitSize != 9205357640488583168L) {
                        sizeBits = explicitSize;
                    }
                    // The edges are offset x, offset y, x plus width and y plus height, each
                    // rounded: offset (10.4, 20.6) with size (100, 50) gives 10, 21, 110, 71, with
                    // cornerRadius on every corner.
                    rectOutline.setRoundRect(Math.round(Float.intBitsToFloat((int) (offsetBits >> 32))), Math.round(Float.intBitsToFloat((int) (offsetBits & 4294967295L))), Math.round(Float.intBitsToFloat((int) (offsetBits >> 32)) + Float.intBitsToFloat((int) (sizeBits >> 32))), Math.round(Float.intBitsToFloat((int) (offsetBits & 4294967295L)) + Float.intBitsToFloat((int) (sizeBits & 4294967295L))), this.cornerRadius);
                    rectOutline.setAlpha(layer.getCameraDistance());
                    layer.setOutline(rectOutline, ((long) Math.round(Float.intBitsToFloat((int) (sizeBits >> 32))) << 32) | (Math.round(Float.intBitsToFloat((int) (sizeBits & 4294967295L))) & 4294967295L));
                }
            } else {
                // Neither clip nor a positive rotationZ needs an outline, so both are cleared on
                // the platform layer.
                layer.setClip(false);
                layer.setOutline(null, 0L);
            }
        }
        // Reached on every call, so a clean layer stays clean and a dirty one is marked clean
        // after one update.
        this.isDirty = false;
    }

    /**
     * Acts only when the layer is releasable and refCount is zero. The parent held in viewRef and
     * every child in the listener set each lose one reference and are asked to release in turn, so
     * a chain of unreferenced layers is freed in one call; the links are then cleared and the
     * platform layer released.
     */
    public final void releaseParents() {
        if (this.isReleasable && this.refCount == 0) {
            PagerController pagerController = this.parentTracker;
            GraphicsLayer parent = (GraphicsLayer) pagerController.viewRef;
            if (parent != null) {
                parent.refCount--;
                parent.releaseParents();
                // Dropping the link stops a later call from decrementing the same parent twice.
                pagerController.viewRef = null;
            }
            LayerSet children = (LayerSet) pagerController.listener;
            if (children != null) {
                // Each metadata long holds eight one-byte slot entries. Words whose masked value
                // equals the mask are skipped, and in the rest a byte below 128 marks a present
                // element at index (i << 3) + i2.
                Object[] elements = children.elements;
                long[] metadata = children.metadata;
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = metadata[i];
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Words before the last scan 8 slots; at i == length the shift yields
                            // 1, so the last word scans 7 and the short count ends the loop.
                            int count = 8 - ((~(i - length)) >>> 31);
                            for (int i2 = 0; i2 < count; i2++) {
                                if ((255 & j) < 128) {
                                    GraphicsLayer child = (GraphicsLayer) elements[(i << 3) + i2];
                                    child.refCount--;
                                    child.releaseParents();
                                }
                                j >>= 8;
                            }
                            if (count != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // Clearing the set keeps a repeat call from decrementing the same children again.
                children.clear();
            }
            this.platformLayer.release();
        }
    }

    public final void drawLayer(LayerDrawScope canvas) {
        PagerController pagerController = this.parentTracker;
        // hostCallback starts out holding the current parent, and the children move from listener
        // into context, so both are kept aside while the draw block runs.
        pagerController.hostCallback = (GraphicsLayer) pagerController.viewRef;
        LayerSet current = (LayerSet) pagerController.listener;
        if (current != null && current.isNotEmpty()) {
            LayerSet previous = (LayerSet) pagerController.context;
            if (previous == null) {
                LayerSet emptySet = LayerSets.empty;
                previous = new LayerSet();
                pagerController.context = previous;
            }
            previous.addAll(current);
            current.clear();
        }
        // loading is true only for the duration of the draw block.
        pagerController.loading = true;
        this.drawBlock.apply(canvas);
        pagerController.loading = false;
        // Whatever layer is still in hostCallback after drawing loses one reference and may be
        // released.
        GraphicsLayer previousParent = (GraphicsLayer) pagerController.hostCallback;
        if (previousParent != null) {
            previousParent.refCount--;
            previousParent.releaseParents();
        }
        // Layers still in the context set after drawing each lose one reference, found with the
        // same slot scan as in releaseParents, and the set is then emptied.
        LayerSet previous = (LayerSet) pagerController.context;
        if (previous != null && previous.isNotEmpty()) {
            Object[] elements = previous.elements;
            long[] metadata = previous.metadata;
            int length = metadata.length - 2;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    long j = metadata[i];
                    if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                        int count = 8 - ((~(i - length)) >>> 31);
                        for (int i2 = 0; i2 < count; i2++) {
                            if ((255 & j) < 128) {
                                GraphicsLayer child = (GraphicsLayer) elements[(i << 3) + i2];
                                child.refCount--;
                                child.releaseParents();
                            }
                            j >>= 8;
                        }
                        if (count != 8) {
                            break;
                        }
                    }
                    if (i == length) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            previous.clear();
        }
    }

    /**
     * A cached shape is returned before anything else; next, a path becomes a PathOutline.
     * Otherwise a rectangle is built from offset and from the explicit size or layerSize, rounded
     * when cornerRadius is positive, and the result is stored in cachedShape.
     */
    public final Outline createOutline() {
        Outline shape = this.cachedShape;
        PathWrapper pathWrapper = this.path;
        if (shape != null) {
            return shape;
        }
        if (pathWrapper != null) {
            PathOutline pathOutline = new PathOutline(pathWrapper);
            this.cachedShape = pathOutline;
            return pathOutline;
        }
        long sizeBits = ComposeUtilKt.swapFloatHalves(this.layerSize);
        long offsetBits = this.offset;
        long explicitSize = this.size;
        if (explicitSize != 9205357640488583168L) {
            sizeBits = explicitSize;
        }
        float left = Float.intBitsToFloat((int) (offsetBits >> 32));
        float top = Float.intBitsToFloat((int) (offsetBits & 4294967295L));
        float right = Float.intBitsToFloat((int) (sizeBits >> 32)) + left;
        float bottom = Float.intBitsToFloat((int) (sizeBits & 4294967295L)) + top;
        float f = this.cornerRadius;
        Outline created;
        if (f > 0.0f) {
            // The radius bits fill both halves, giving equal x and y radii; a radius of 8 packs
            // floatToRawIntBits(8f) twice.
            created = new ValueWrapper2(ResourcesKt.roundRect(left, top, right, bottom, ((long) Float.floatToRawIntBits(f) << 32) | (4294967295L & Float.floatToRawIntBits(f))));
        } else {
            created = new WrappingKey(new Rect2(left, top, right, bottom));
        }
        this.cachedShape = created;
        return created;
    }

    public final void record(Density density, LayoutDirection layoutDirection, long size, Invokable drawBlock) {
        // Only a changed layer size repositions the platform layer with pivotOffset's two halves.
        // The outline is redone then only if no explicit size is set, because only in that case
        // does it depend on layerSize.
        if (!IntSizes.isEqual(this.layerSize, size)) {
            this.layerSize = size;
            long position = this.pivotOffset;
            this.platformLayer.setPosition((int) (position >> 32), (int) (position & 4294967295L), size);
            if (this.size == 9205357640488583168L) {
                this.isDirty = true;
                updateOutline();
            }
        }
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.drawBlock = drawBlock;
        // Recording goes to the platform layer with the callback built in the constructor, after
        // the density, direction and draw block it may read have been stored.
        this.platformLayer.drawInto(density, layoutDirection, this, this.recordingCallback);
    }

    /**
     * Merges translationX and translationY into the offset and rebuilds the outline when the
     * offset, size or radius differ or when a path is present.
     */
    public final void updateLayerProperties(float cornerRadius, long offset, long size) {
        int i = this.translationX;
        int i2 = this.translationY;
        // The integer translations are packed as float bits, x high and y low; translation (3, 4)
        // added to offset (10, 20) gives (13, 24).
        long translation = (Float.floatToRawIntBits(i2) & 4294967295L) | ((long) Float.floatToRawIntBits(i) << 32);
        long newOffset = PointOffset.plus(offset, translation);
        // Any change clears cachedShape and path, so the next outline and the next createOutline
        // fall back to the rectangle built from the new values.
        if (!PointOffset.isEqual(this.offset, newOffset) || !FloatSizes.isEqual(this.size, size) || this.cornerRadius != cornerRadius || this.path != null) {
            this.cachedShape = null;
            this.path = null;
            this.isDirty = true;
            this.outlineClipUnsupported = false;
            this.offset = newOffset;
            this.size = size;
            this.cornerRadius = cornerRadius;
            updateOutline();
        }
    }
}
