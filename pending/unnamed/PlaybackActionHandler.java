/*
 * One class serves two callbacks, chosen by kind, that share a PlaybackController. Kind 0 marks
 * the controller started and runs onReady. Every other kind draws the controller's content shifted
 * by its translation.
 */
package unnamed;

public final class PlaybackActionHandler implements Invokable {
    public final byte kind;
    public final PlaybackController owner;

    public PlaybackActionHandler(PlaybackController controller, byte b) {
        this.kind = b;
        this.owner = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaybackController controller = this.owner;
        switch (this.kind) {
            case 0: {
                PlaybackEvent event = (PlaybackEvent) obj;
                // started is set before onReady runs, so the callback sees it as true.
                controller.started = true;
                controller.onReady.get();
                return UnitValue.INSTANCE;
            }
            default: {
                DrawContext context = (DrawContext) obj;
                VectorGroup content = controller.content;
                float translateX = controller.translateX;
                float translateY = controller.translateY;
                StateHolder canvasState = context.getCanvasState();
                long timeout = canvasState.getTimeout();
                // The canvas state is saved, and the value read into timeout is handed back when
                // it is reset.
                canvasState.getCallback().save();
                try {
                    ((ProviderHolder) canvasState.transform).translate(translateX, translateY, 0L);
                    content.bindTo(context);
                } finally {
                    // The reset is in finally, so it runs even when translate or bindTo throws.
                    StringHelpers.resetAndSeek(canvasState, timeout);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
