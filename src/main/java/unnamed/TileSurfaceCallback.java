package unnamed;

import android.view.Surface;

/**
 * A multi-view tile's video surface callbacks, over the screen's setSurface (a tile's index and a surface): kind 3
 * when the surface is made (its surface, its size and the continuation; the tile's picture goes to it), kind 0 when
 * it goes away (the tile shows on none).
 */
public final class TileSurfaceCallback implements SuspendFunction3, Supplier2 {
    public final SuspendFunction2 setSurface;
    public final TileState tile;
    public final byte kind;

    public TileSurfaceCallback(SuspendFunction2 setSurface, TileState tile, byte kind) {
        this.setSurface = setSurface;
        this.tile = tile;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object surface, Object size, Object continuation) {
        this.setSurface.invoke(this.tile.index, (Surface) surface);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke() {
        this.setSurface.invoke(this.tile.index, null);
        return UnitValue.INSTANCE;
    }
}
