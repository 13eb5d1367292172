package unnamed;

/**
 * Two-argument composable callback. variant 0 calls Host, 1 calls ProvideAnimationScale, and any
 * other value calls ProvideScope.
 */
public final class ActionDispatcher3 implements TwoArgFunction {
    public final byte variant;
    public final DisplayCallback content;

    public ActionDispatcher3(DisplayCallback content, int changed, byte variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte variant = this.variant;
        kotlin.Unit result = UnitResult.INSTANCE;
        DisplayCallback content = this.content;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (variant) {
            case 0:
                ContentHost.Host(content, composer, ComposerUtils.updateChangedFlags(7));
                return result;
            case 1:
                ProvideAnimationScale.ProvideAnimationScale(content, composer, ComposerUtils.updateChangedFlags(7));
                return result;
            default:
                ScopeUtils.ProvideScope(content, composer, ComposerUtils.updateChangedFlags(7));
                return result;
        }
    }
}
