/*
 * Three shared instances use their kind byte to choose how a presentation is built from the item's
 * factory: directly, not at all, or by the alternate path.
 */
package unnamed;

public final class PlaybackOp extends PlayerTrackUtils {
    public static final PlaybackOp DIRECT = new PlaybackOp((byte) 0);
    public static final PlaybackOp UNSUPPORTED = new PlaybackOp((byte) 1);
    public static final PlaybackOp ALTERNATE = new PlaybackOp((byte) 2);
    public final byte kind;

    public PlaybackOp(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Presentation createPresentation(PresentationSource item, PresentationOptions options) {
        // Kind 0 builds directly, kind 1 throws UnsupportedOperationException, and kind 2 or any
        // other value takes the alternate path. Each branch first null-checks both arguments with
        // getClass, so a null throws NullPointerException.
        switch (this.kind) {
            case 0:
                {
                    item.getClass();
                    options.getClass();
                    return item.factory.createDirect(options);
                }
            case 1:
                {
                    item.getClass();
                    options.getClass();
                    throw new UnsupportedOperationException("Should not be called");
                }
            default:
                {
                    item.getClass();
                    options.getClass();
                    return item.factory.createAlternate(options);
                }
        }
    }
}
