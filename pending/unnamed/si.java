/*
 * Composable lambda with three arguments. When the composer lets it run, it remembers a ri built
 * from t, s and u and installs it as a DisposableEffect keyed on the scope and s. It then records
 * s together with the scope's a in u.d and passes a remembered wi plus s to v. Otherwise it calls
 * W.
 */
package unnamed;

import kotlin.Unit;

public final class si extends gu4 implements SuspendFunction3 {
    public final Object s;
    public final xp8 t;
    public final ej u;
    public final DisplayCallback v;

    public si(Object s, xp8 t, ej u, DisplayCallback v) {
        super(3);
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        jj scope = (jj) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 6) == 0) {
            // When bits 1-2 of changed are clear, bit 3 picks h over f for the scope check, and a
            // true result adds 4, otherwise 2.
            changed |= ((changed & 8) == 0 ? composer.f(scope) : composer.h(scope)) ? 4 : 2;
        }
        if (composer.T(changed & 1, (changed & 0x13) != 18)) {
            xp8 t = this.t;
            boolean tChanged = composer.f(t);
            Object s = this.s;
            boolean sChanged = tChanged | composer.h(s);
            ej u = this.u;
            boolean invalid = sChanged | composer.h(u);
            Object disposeEffect = composer.Q();
            Object empty = ComposerConstants.EMPTY;
            // A reported change in t, s or u, or an EMPTY slot, rebuilds the ri; otherwise the
            // stored one is reused.
            if (invalid || disposeEffect == empty) {
                disposeEffect = new ri(t, s, u);
                composer.l0(disposeEffect);
            }
            EffectsAndCollections.DisposableEffect(scope, s, (Invokable) disposeEffect, composer);
            i06 sizeMap = u.d;
            // scope must be a kj here, or the cast throws ClassCastException.
            sizeMap.n(s, ((kj) scope).a);
            Object contentScope = composer.Q();
            if (contentScope == empty) {
                contentScope = new wi();
                composer.l0(contentScope);
            }
            wi rememberedScope = (wi) contentScope;
            v.D(rememberedScope, s, composer, 0);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
