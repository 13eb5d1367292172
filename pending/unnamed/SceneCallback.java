/*
 * Callback holding a PlaybackState, an action and a changed mask. Called with a Composer and a
 * number, it renders the scene through SceneRenderer.render and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SceneCallback extends ByteBasedEnum implements SuspendFunction2
{
    public final int changed;
    public final PlaybackState owner;
    public final Supplier2 action;

    public SceneCallback(final PlaybackState owner, final Supplier2 action, final int changed) {
        super(2);
        this.owner = owner;
        this.action = action;
        this.changed = changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The lowest bit is forced on before the mask goes through updateChangedFlags, e.g. a
        // stored 4 is passed on as 5.
        SceneRenderer.render(this.owner, this.action, composer, RecomposeFlags.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
