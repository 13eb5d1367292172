/*
 * Runs as a two-argument composable body that takes a Composer and an int flag word. When the
 * composer check passes, it builds or reuses an ActionInvokable over the callbacks, back-stack
 * entry and section state and passes it to rememberLatest. It then launches a composable lambda
 * wrapping the session controller and entry with the actions modifier. Both branches return
 * UnitValue.INSTANCE.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;

public final class CarouselSection implements SuspendFunction2 {
    public final Modifier2 $actions;
    public final Listeners $callbacks;
    public final SessionController $sessionController;
    public final SectionState $state;
    public final NavBackStackEntry $this_CarouselSection;

    public CarouselSection(NavBackStackEntry receiver, SectionState sectionState, Modifier2 modifier2, Listeners listeners, SessionController sessionController) {
        this.$this_CarouselSection = receiver;
        this.$state = sectionState;
        this.$actions = modifier2;
        this.$callbacks = listeners;
        this.$sessionController = sessionController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer2.T(intValue & 1, (intValue & 3) != 2)) {
            NavBackStackEntry receiver = this.$this_CarouselSection;
            boolean zChanged = composer2.h(receiver);
            SectionState sectionState = this.$state;
            boolean zChanged2 = zChanged | composer2.h(sectionState);
            Object objRememberedValue = composer2.Q();
            // A new ActionInvokable is built and stored only when either composer check on
            // receiver or sectionState is true, or the read-back value is ComposerConstants.EMPTY;
            // otherwise the stored instance is reused.
            if (zChanged2 || objRememberedValue == ComposerConstants.EMPTY) {
                objRememberedValue = new ActionInvokable(this.$callbacks, receiver, sectionState, (byte) 9);
                composer2.l0(objRememberedValue);
            }
            ComposeUtilKt.rememberLatest(receiver, (Invokable) objRememberedValue, composer2);
            // The lambda is keyed by a fixed integer, and the entry is passed both to launch and
            // into the lambda.
            CoroutineLauncher.launch(receiver, this.$actions, ObjectsUtil.composableLambda(-497631156, new TaggedLambda2(this.$sessionController, receiver, (byte) 7), composer2), composer2, 384);
        } else {
            composer2.W();
        }
        return UnitValue.INSTANCE;
    }
}
