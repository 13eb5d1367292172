/*
 * Two-argument callable that captures every argument of one of two card-rendering calls and
 * replays them when invoked with a composer. The variant byte is fixed by the constructor used.
 * Variant 0 calls SeriesCards.providerCard with a Provider, Clock and SlotContent. Any other value
 * calls SeriesCards.seriesInfoCard with a SeriesInfo, an Invokable callback and a String. The
 * shared Object fields subject, dependency and extra hold these variant-specific values, and
 * invoke casts them back by variant.
 */
package unnamed;

import kotlin.Unit;
import java.time.Clock;

public final class SeriesAction implements SuspendFunction2 {
   /**
    * 0 when built from a Provider, 1 when built from a SeriesInfo; invoke must see the same value
    * that decided what the Object fields hold.
    */
   public final byte variant;
   /**
    * Provider for variant 0, SeriesInfo otherwise.
    */
   public final Object subject;
   public final SuspendFunction2 content;
   public final Supplier2 primaryAction;
   public final Supplier2 secondaryAction;
   public final Supplier2 tertiaryAction;
   public final Supplier2 quaternaryAction;
   /**
    * Clock for variant 0, Invokable callback otherwise.
    */
   public final Object dependency;
   public final UiModifier modifier;
   public final boolean active;
   public final Supplier2 extraAction;
   public final int position;
   public final boolean highlighted;
   public final UiState uiState;
   public final SuspendFunction2 trailingContent;
   /**
    * SlotContent for variant 0, String text otherwise.
    */
   public final Object extra;
   /**
    * Change bitmasks captured at construction and passed on through ChangedFlags.update in invoke.
    */
   public final int changed;
   public final int changed1;

   public SeriesAction(Provider provider, SuspendFunction2 content, Supplier2 primaryAction, Supplier2 secondaryAction, Supplier2 tertiaryAction, Supplier2 quaternaryAction, Clock clock, UiModifier modifier, boolean active, Supplier2 extraAction, int position, boolean highlighted, UiState uiState, SuspendFunction2 trailingContent, SlotContent slot, int changed, int changed1) {
      this.variant = 0;
      this.subject = provider;
      this.content = content;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.tertiaryAction = tertiaryAction;
      this.quaternaryAction = quaternaryAction;
      this.dependency = clock;
      this.modifier = modifier;
      this.active = active;
      this.extraAction = extraAction;
      this.position = position;
      this.highlighted = highlighted;
      this.uiState = uiState;
      this.trailingContent = trailingContent;
      this.extra = slot;
      this.changed = changed;
      this.changed1 = changed1;
   }

   public SeriesAction(SeriesInfo info, SuspendFunction2 content, Supplier2 primaryAction, Supplier2 secondaryAction, Supplier2 tertiaryAction, Supplier2 quaternaryAction, UiModifier modifier, boolean active, Supplier2 extraAction, int position, boolean highlighted, UiState uiState, Invokable callback, SuspendFunction2 trailingContent, String text, int changed, int changed1) {
      this.variant = 1;
      this.subject = info;
      this.content = content;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.tertiaryAction = tertiaryAction;
      this.quaternaryAction = quaternaryAction;
      this.modifier = modifier;
      this.active = active;
      this.extraAction = extraAction;
      this.position = position;
      this.highlighted = highlighted;
      this.uiState = uiState;
      this.dependency = callback;
      this.trailingContent = trailingContent;
      this.extra = text;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      int changed1 = this.changed1;
      int changed = this.changed;
      Object extra = this.extra;
      Object dependency = this.dependency;
      Object subject = this.subject;
      switch(variant) {
      case 0: {
         Provider provider = (Provider)subject;
         Clock clock = (Clock)dependency;
         SlotContent slot = (SlotContent)extra;
         ComposerHandle handle = (ComposerHandle)composer;
         // The lowest bit is set on changed before the update, so a captured 4 is passed as 5,
         // while changed1 is updated as it stands.
         int updatedChanged = ChangedFlags.update(changed | 1);
         int updatedChanged1 = ChangedFlags.update(changed1);
         // The ninth argument is the literal true, because the provider constructor accepts no
         // value for it.
         SeriesCards.providerCard(provider, this.content, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, clock, this.modifier, true, this.active, this.extraAction, this.position, this.highlighted, this.uiState, this.trailingContent, slot, handle, updatedChanged, updatedChanged1);
         return unit;
      }
      default: {
         SeriesInfo info = (SeriesInfo)subject;
         Invokable callback = (Invokable)dependency;
         String text = (String)extra;
         ComposerHandle handle = (ComposerHandle)composer;
         int updatedChanged = ChangedFlags.update(changed | 1);
         int updatedChanged1 = ChangedFlags.update(changed1);
         // Same argument order as the constructor that set variant 1, with the callback placed
         // after uiState.
         SeriesCards.seriesInfoCard(info, this.content, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, this.modifier, this.active, this.extraAction, this.position, this.highlighted, this.uiState, callback, this.trailingContent, text, handle, updatedChanged, updatedChanged1);
         return unit;
      }
      }
   }
}
