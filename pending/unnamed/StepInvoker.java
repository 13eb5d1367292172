/*
 * Implements three two-argument bodies selected by variant, each casting the seven shared fields
 * back to the types its constructor stored. Variant 0 is composable content: it remembers a
 * variant 1 instance built from the same captured values and hands it to a content callback.
 * Variant 1 runs when invoked with a channel id and channel, updating navigation state and
 * possibly launching work. Variant 2, built only by the second constructor, renders a chip label.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StepInvoker implements Function2 {
   // selects which of the three lambda bodies this instance runs
   public final byte variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final AnyFunction sixth;
   public final Object seventh;

   /**
    * Serves variants 0 and 1, which capture the same seven values; variant 0 creates its variant 1
    * partner through this constructor.
    */
   public StepInvoker(HostRequest hostRequest, BackStackEntry entry, Navigator navigator, MutableState skipFlag, CoroutineScope scope, Handler handler, Channel channel, byte variant) {
      this.variant = variant;
      this.first = hostRequest;
      this.second = entry;
      this.third = navigator;
      this.fourth = skipFlag;
      this.fifth = scope;
      this.sixth = handler;
      this.seventh = channel;
   }

   /**
    * Always produces variant 2, which forwards these seven values to ChipLabel; flags is not
    * stored.
    */
   public StepInvoker(String text, Invokable callback, String label, String description, ChatKeepAliveRepeat colors, Invokable secondCallback, Combinable modifier, int flags) {
      this.variant = 2;
      this.first = text;
      this.second = callback;
      this.third = label;
      this.fourth = description;
      this.fifth = colors;
      this.sixth = secondCallback;
      this.seventh = modifier;
   }

   @Override
   public final Object invoke(Object arg, Object arg2) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Object seventh = this.seventh;
      AnyFunction sixth = this.sixth;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch(variant) {
         case 0: {
            DisplayCallback content = ComposeHelpers.defaultBorderStyle;
            HostRequest hostRequest = (HostRequest)first;
            BackStackEntry entry = (BackStackEntry)second;
            Navigator navigator = (Navigator)third;
            MutableState skipFlag = (MutableState)fourth;
            CoroutineScope scope = (CoroutineScope)fifth;
            Handler handler = (Handler)sixth;
            Channel channel = (Channel)seventh;
            Composer composer = (Composer)arg;
            int changed = (Integer)arg2;
            // The body runs when shouldExecute accepts the changed bits; the second argument is
            // true unless the low two bits equal 2, so changed 6 gives 6 & 3 = 2 and passes false.
            if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
               // Uses | rather than || so every changed call runs. Any changed input, or a first
               // pass with nothing remembered, rebuilds the variant 1 callback; otherwise the
               // remembered one is reused, so the content callback sees the same instance across
               // recompositions.
               boolean invalid = composer.changed(hostRequest) | composer.changed(entry) | composer.changed(navigator) | composer.changedInstance(skipFlag) | composer.changed(scope) | composer.changed(handler) | composer.changed(channel);
               Object remembered = composer.rememberedValue();
               if(invalid || remembered == ComposerConstants.EMPTY) {
                  StepInvoker callback = new StepInvoker(hostRequest, entry, navigator, skipFlag, scope, handler, channel, (byte)1);
                  composer.updateRememberedValue(callback);
                  remembered = callback;
               }

               content.invoke((Function2)remembered, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            HostRequest hostRequest = (HostRequest)first;
            BackStackEntry entry = (BackStackEntry)second;
            Navigator navigator = (Navigator)third;
            MutableState skipFlag = (MutableState)fourth;
            CoroutineScope scope = (CoroutineScope)fifth;
            Handler handler = (Handler)sixth;
            Channel channel = (Channel)seventh;
            String channelId = (String)arg;
            Channel selected = (Channel)arg2;
            // The skip flag is read and then cleared, so it suppresses the launch below for one
            // invocation only.
            boolean skip = (Boolean)skipFlag.getValue();
            skipFlag.setValue(Boolean.FALSE);
            // When the host request is enabled, the entry's saved state is set to return to the
            // guide and not from the mode root; a null entry or store leaves it untouched.
            if(hostRequest.enabled) {
               if(entry != null) {
                  SavedStateStore store = entry.savedState();
                  if(store != null) {
                     store.put(Boolean.FALSE, "returnToGuideFromModeRoot");
                  }
               }

               if(entry != null) {
                  SavedStateStore store = entry.savedState();
                  if(store != null) {
                     store.put(Boolean.TRUE, "returnToGuide");
                  }
               }
            }

            // Pops back to the RootRoute destination, with false for both flags, before any work
            // is launched.
            navigator.popBackStack(ReflectionHolder.INSTANCE.getKClass(RootRoute.class), false, false);
            // Launches only when not skipped and a channel id was given, on the entry-derived
            // scope if there is an entry, else the captured scope, using the immediate main
            // dispatcher.
            if(!skip && channelId != null) {
               CoroutineScope launchScope = entry != null ? AppUtils2.getOrLaunchJob(entry) : scope;
               ClockSource clock = FrameClock.INSTANCE;
               CoroutineUtils.launch(launchScope, MainDispatcherHolder.dispatcher.immediate, null, new ContinuationTask(handler, channelId, selected, channel, null, (byte)28), 2);
            }

            return unit;
         }
         default: {
            String text = (String)first;
            Invokable callback = (Invokable)second;
            String label = (String)third;
            String description = (String)fourth;
            ChatKeepAliveRepeat colors = (ChatKeepAliveRepeat)fifth;
            Invokable secondCallback = (Invokable)sixth;
            Combinable modifier = (Combinable)seventh;
            Composer composer = (Composer)arg;
            // The second argument is ignored here; the changed flags come from a fixed value
            // passed through updateChangedFlags.
            LabelContent.ChipLabel(text, callback, label, description, colors, secondCallback, modifier, composer, Assertions.updateChangedFlags(1597441));
            return unit;
         }
      }
   }
}
