/*
 * Composable callback that, for the only kind its constructor sets, renders the About screen
 * inside an animated navigation destination. It remembers a counter, a start effect tied to
 * onEnter and two controller-bound dismiss actions in the composer. It also checks whether the
 * current back-stack entry is an UnlockRoute with isEntryGate set. That flag, onBack and the
 * config consumed from DefaultConfig2 are then fed into AboutScreen.AboutContent.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import java.time.Clock;
import androidx.navigation.NavBackStackEntryKt;

/**
 * Holds three behaviours, chosen by kind: 0 navigates with a PlaybackRequest, 1 renders through
 * ComposerUtils.render, and any other value renders AboutScreen.AboutContent (the About destination's content).
 * What first and second hold depends on kind. Kind 2 is built here; kinds 0 and 1 wait in ComposeLambdaAdapterCases
 * (pending).
 */
public final class ComposeLambdaAdapter implements ChannelSource {
   public final byte kind;
   public final Object first;
   public final NavController controller;
   public final Object second;

   public ComposeLambdaAdapter(Supplier2 onEnter, NavController controller, Supplier2 onBack) {
      this.kind = 2;
      this.second = onEnter;
      this.controller = controller;
      this.first = onBack;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
      Object empty = ComposerConstants.EMPTY;
      boolean flagEnabled = true;
      kotlin.Unit unit = UnitResult.INSTANCE;
      NavController controller = this.controller;
      switch (this.kind) {
      default: {
         Supplier2 onEnter = (Supplier2) this.second;
         Supplier2 onBack = (Supplier2) this.first;
         AnimatedContentScope scope = (AnimatedContentScope) arg1;
         NavBackStackEntry entry = (NavBackStackEntry) arg2;
         Composer composer = (Composer) arg3;
         ((Integer) arg4).intValue();
         scope.getClass();
         entry.getClass();
         Object cachedCounter = composer.rememberedValue();
         // When the slot is empty, the counter comes from rememberIntHolder starting at 0;
         // otherwise the stored Counter is reused.
         Counter counter = (Counter) (cachedCounter == empty ? ComposeUtilKt.rememberIntHolder(0, composer) : cachedCounter);
         boolean enterChanged = composer.changed(onEnter);
         Object effect = composer.rememberedValue();
         // The start effect is rebuilt whenever onEnter changes, and it captures onEnter and the
         // current counter.
         if (enterChanged || effect == empty) {
            effect = new AboutStartEffect(onEnter, counter, null);
            composer.updateRememberedValue(effect);
         }

         ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) effect, composer, unit);
         // flagEnabled stays true only when there is a current entry whose destination matches
         // the unlock route (UnlockRoute) and whose isEntryGate argument is set. Any missing step clears it.
         NavBackStackEntry current = controller.getCurrentBackStackEntry();
         if (current != null) {
            NavDestination destination = current.getDestination();
            if (destination != null) {
               ReflectionHolder factory = ReflectionHolder.factory;
               // The || short-circuits, so toRoute runs only after matches has confirmed the
               // destination; an entry on another route sets the flag to false without being
               // decoded.
               if (!Coroutines.matches(destination, factory.classOf(UnlockRoute.class)) || !((UnlockRoute) NavBackStackEntryKt.toRoute(current, factory.classOf(UnlockRoute.class))).isEntryGate) {
                  flagEnabled = false;
               }
            } else {
               flagEnabled = false;
            }
         } else {
            flagEnabled = false;
         }

         ConfigProvider config = (ConfigProvider) composer.consume(DefaultConfig2.DEFAULT_CONFIG);
         boolean dismissChanged = composer.changedInstance(controller);
         Object dismiss = composer.rememberedValue();
         // Dismiss (ScopeDismiss kind 4) and close (kind 5) are each keyed on the controller
         // instance alone.
         if (dismissChanged || dismiss == empty) {
            dismiss = new ScopeDismiss(controller, (byte) 4);
            composer.updateRememberedValue(dismiss);
         }

         // The computed flag, onBack and dismiss go to the config, which builds the content first
         // and then the title.
         AboutEntry content = config.content(flagEnabled, onBack, (Supplier2) dismiss, composer);
         String title = config.label(composer);
         // counter.getValue() is read on every call, so the About state carries the counter's
         // current value.
         AboutState navEntry = new AboutState(counter.getValue(), title, content);
         // A new system-default-zone clock is created on every call; it is not remembered.
         Clock clock = Clock.systemDefaultZone();
         clock.getClass();
         boolean closeChanged = composer.changedInstance(controller);
         Object close = composer.rememberedValue();
         if (closeChanged || close == empty) {
            close = new ScopeDismiss(controller, (byte) 5);
            composer.updateRememberedValue(close);
         }

         AboutScreen.AboutContent(navEntry, clock, (Supplier2) close, null, null, composer, 24576);
         return unit;
      }
      }
   }
}
