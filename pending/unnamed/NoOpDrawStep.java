/*
 * A render step that draws nothing and only advances the action stack; DEFAULT is a shared
 * instance built with arguments 0, 0 and 3.
 */
package unnamed;

public final class NoOpDrawStep extends BaseStackAction {
    public static final NoOpDrawStep DEFAULT = new NoOpDrawStep(0, 0, 3);

    @Override
    public final void render(RenderContext context, ActionStack stack, RenderOptions options, RatioSpec aspectRatio, RenderBounds rect) {
        stack.advance();
    }

    public NoOpDrawStep(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
