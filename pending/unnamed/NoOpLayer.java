/*
 * Stack action whose execute only advances the slot editor and leaves its other arguments
 * untouched.
 */
package unnamed;

public final class NoOpLayer extends BaseStackAction {
    /**
     * One shared instance, built with the arguments 0, 0 and 3.
     */
    public static final NoOpLayer INSTANCE = new NoOpLayer(0, 0, 3);

    @Override
    public final void execute(OpArgs args, NodeTarget target, SlotEditor editor, RememberTracker tracker, OpContext context) {
        editor.advance();
    }

    public NoOpLayer(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
