/*
 * Supplies animation settings to a composable subtree. ProvideAnimationScale reads the system
 * animator duration scale into a MotionMode state and keeps an observer keyed on the content
 * resolver. It provides that mode through MotionLocals.mode, together with a remembered
 * ScopeAnimationState through scaleState. rememberScaleState returns the state provided there, or
 * remembers a fresh one when none is provided.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public abstract class ProvideAnimationScale {
    public static final ByteKeyHolder scaleState;

    static {
        DefaultLocalProvider2 defaultFactory = new DefaultLocalProvider2((byte) 15);
        scaleState = new ByteKeyHolder(defaultFactory, (byte) 1);
    }

    public static final void ProvideAnimationScale(DisplayCallback invokable, Composer composer, int i) {
        composer.d0(728362038);
        if (composer.T(i & 1, (i & 3) != 2)) {
            ScopeAnimationState state = CountryLanguageFactory.remember(composer);
            ByteKeyHolder local = MotionLocals.mode;
            Object value = composer.j(AndroidCompositionLocals.localContext);
            ContentResolver contentResolver = ((Context) value).getContentResolver();
            boolean changed = composer.f(contentResolver);
            Object answer = composer.Q();
            Object empty = ComposerConstants.empty;
            // The mode state is rebuilt only when composer.f returns true for the resolver or Q
            // returns ComposerConstants.empty; otherwise the value Q returned is kept. A scale of
            // 0.5 still gives ANIMATIONS_ON, and a missing setting reads as 1.0.
            if (changed || answer == empty) {
                // A zero animator duration scale means the user turned animations off
                answer = KClassUtils.stateOf(Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0F) == 0.0F
                        ? MotionMode.ANIMATIONS_OFF
                        : MotionMode.ANIMATIONS_ON);
                composer.l0(answer);
            }
            ObservableValue transition = (Transition) answer;
            boolean observerChanged = composer.f(transition) | composer.h(contentResolver);
            Object observer = composer.Q();
            // The ActionDispatcher is recreated under the same rule, keyed on both the transition
            // and the resolver. rememberLatest then receives it along with the resolver.
            if (observerChanged || observer == empty) {
                observer = new ActionDispatcher(contentResolver, transition, (byte) 9);
                composer.l0(observer);
            }
            ComposeUtilKt.rememberLatest(contentResolver, (Invokable) observer, composer);
            // The mode is taken from the transition's current value at composition time.
            LocalBinding[] localArr = new LocalBinding[]{local.bind((MotionMode) transition.getValue()), scaleState.bind(state)};
            ComposeUtilKt.ProvideLocals(localArr, invokable, composer, 48);
        } else {
            composer.W();
        }
        RestartScope scope = composer.u();
        if (scope != null) {
            // On restart, the same content and flags i are passed back in through
            // ActionDispatcher3.
            scope.d = new ActionDispatcher3(invokable, i, (byte) 0);
        }
    }

    public static final ScopeAnimationState rememberScaleState(Composer composer) {
        ScopeAnimationState state;
        ScopeAnimationState provided = (ScopeAnimationState) composer.j(scaleState);
        if (provided == null) {
            composer.c0(1845258389);
            state = CountryLanguageFactory.remember(composer);
        } else {
            composer.c0(1845257490);
            state = provided;
        }
        composer.p(false);
        return state;
    }
}
