/*
 * Runs one of two composable callbacks picked by kind, with first and second cast back to the
 * types its constructor stored. Kind 0 treats its four arguments as a URL, channel list, position
 * and flag, deactivates the player holder, resets the state, then navigates with a
 * PlaybackRequest. Kind 1 receives an animation scope, back-stack entry and composer. It keeps
 * four callbacks and one looked-up StackEntry in the composer's cached values, rebuilding each
 * only when its keys change or its slot is empty, and hands them all to ComposerUtils.render.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import kotlin.Result;
import java.time.Clock;

/**
 * ComposeLambdaAdapter's kinds 0 and 1, split off from it with their lines kept; kind 2 (the About destination's
 * content) is built in ComposeLambdaAdapter. 0 navigates with a PlaybackRequest, 1 renders through
 * ComposerUtils.render. What first and second hold depends on kind.
 */
public final class ComposeLambdaAdapterCases implements ComposableLambda {
   public final byte kind;
   public final Object first;
   public final RouteController controller;
   public final Object second;


   public ComposeLambdaAdapterCases(PlayerHolder holder, PlayerState state, RouteController controller) {
      this.kind = 0;
      this.second = holder;
      this.first = state;
      this.controller = controller;
   }

   public ComposeLambdaAdapterCases(PlayerState state, RouteController controller, RouteRestorer restorer) {
      this.kind = 1;
      this.first = state;
      this.controller = controller;
      this.second = restorer;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
      Object empty = ComposerConstants.EMPTY;
      boolean flagEnabled = true;
      kotlin.Unit unit = UnitResult.INSTANCE;
      RouteController controller = this.controller;
      switch (this.kind) {
      case 0: {
         PlayerHolder holder = (PlayerHolder) this.second;
         PlayerState state = (PlayerState) this.first;
         String url = (String) arg1;
         ChannelList channels = (ChannelList) arg2;
         long position = (Long) arg3;
         boolean flag = (Boolean) arg4;
         // Both getClass calls throw NullPointerException on a null url or channel list before any
         // holder or state is touched.
         url.getClass();
         channels.getClass();
         // The holder is deactivated and the state reset before the request is built, so both have
         // already run by the time navigate is called.
         holder.setActive(false);
         state.reset();
         // Only url, the channel list's key, position and flag come from the arguments; every
         // other request field is a fixed value.
         PlaybackRequest request = new PlaybackRequest(url, channels.key(), position, flag, false, 0L, 0L, null, 480);
         controller.navigate(new EventKind2((byte) 24), request);
         return unit;
      }
      case 1: {
         PlayerState state = (PlayerState) this.first;
         RouteRestorer restorer = (RouteRestorer) this.second;
         AnimatedContentScope scope = (AnimatedContentScope) arg1;
         StackEntry entry = (StackEntry) arg2;
         Composer composer = (Composer) arg3;
         ((Integer) arg4).intValue();
         scope.getClass();
         entry.getClass();
         // A single | rather than || makes both changed calls run every time, so both keys are
         // checked even when the first already differs.
         boolean stateChanged = composer.changed(state) | composer.changedInstance(controller);
         Object action = composer.cachedValue();
         if (stateChanged || action == empty) {
            action = new StateAction((byte) 1, state, controller);
            composer.updateCachedValue(action);
         }

         Supplier2 onAction = (Supplier2) action;
         boolean entryChanged = composer.changed(entry);
         Object cachedEntry = composer.cachedValue();
         if (entryChanged || cachedEntry == empty) {
            Object found;
            try {
               // The lookup runs only when the entry changed or nothing is cached yet; any
               // Throwable, errors included, is caught and wrapped rather than propagated.
               found = controller.entryFor(ReflectionHolder.factory.classOf(PlayerService.class));
            } catch (Throwable e) {
               found = new Result.Failure(e);
            }

            // a failed lookup is remembered as no entry
            cachedEntry = (StackEntry) (!(found instanceof Result.Failure) ? found : null);
            composer.updateCachedValue(cachedEntry);
         }

         StackEntry playerEntry = (StackEntry) cachedEntry;
         // The scope action and the seek callback below share the same two keys, controller and
         // restorer, so they are rebuilt together.
         boolean scopeChanged = composer.changedInstance(controller) | composer.changed(restorer);
         Object scopeAction = composer.cachedValue();
         if (scopeChanged || scopeAction == empty) {
            scopeAction = new ScopeAction(controller, restorer, (byte) 0);
            composer.updateCachedValue(scopeAction);
         }

         Invokable onScope = (Invokable) scopeAction;
         // The dismiss callback is keyed on the controller instance alone.
         boolean dismissChanged = composer.changedInstance(controller);
         Object dismiss = composer.cachedValue();
         if (dismissChanged || dismiss == empty) {
            dismiss = new ScopeDismiss(controller, (byte) 0);
            composer.updateCachedValue(dismiss);
         }

         Supplier2 onDismiss = (Supplier2) dismiss;
         boolean seekChanged = composer.changedInstance(controller) | composer.changed(restorer);
         Object seek = composer.cachedValue();
         if (seekChanged || seek == empty) {
            seek = new ScopeSeek(controller, restorer, (byte) 0);
            composer.updateCachedValue(seek);
         }

         Supplier2 onSeek = (Supplier2) seek;
         // An empty group is opened and closed before a second group wraps the render call.
         composer.startGroup(2120894936);
         composer.endGroup(false);
         composer.startGroup(-624319932);
         ComposerUtils.render(onAction, playerEntry, onScope, onDismiss, onSeek, composer, 0);
         composer.endGroup(false);
         return unit;
      }      default:
         throw new IllegalArgumentException("ComposeLambdaAdapter kind " + this.kind + " is in ComposeLambdaAdapter");
      }
   }
}
