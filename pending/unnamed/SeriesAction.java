package unnamed;

import kotlin.Unit;
import java.time.Clock;

/**
 * One composable lambda serving two cards, selected by variant. The shared fields subject,
 * dependency and extra hold different types in each variant and are cast back in invoke, so
 * variant must match what they hold.
 */
public final class SeriesAction implements Lambda2 {
   public final byte variant;
   public final Object subject;
   public final Lambda2 content;
   public final Lambda0 primaryAction;
   public final Lambda0 secondaryAction;
   public final Lambda0 tertiaryAction;
   public final Lambda0 quaternaryAction;
   public final Object dependency;
   public final UiModifier modifier;
   public final boolean active;
   public final Lambda0 extraAction;
   public final int position;
   public final boolean highlighted;
   public final UiState uiState;
   public final Lambda2 trailingContent;
   public final Object extra;
   public final int changed;
   public final int changed1;

   public SeriesAction(Provider provider, Lambda2 content, Lambda0 primaryAction, Lambda0 secondaryAction, Lambda0 tertiaryAction, Lambda0 quaternaryAction, Clock clock, UiModifier modifier, boolean active, Lambda0 extraAction, int position, boolean highlighted, UiState uiState, Lambda2 trailingContent, SlotContent slot, int changed, int changed1) {
      // Variant 0 is the provider card: dependency holds a Clock and extra holds a SlotContent.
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

   public SeriesAction(SeriesInfo info, Lambda2 content, Lambda0 primaryAction, Lambda0 secondaryAction, Lambda0 tertiaryAction, Lambda0 quaternaryAction, UiModifier modifier, boolean active, Lambda0 extraAction, int position, boolean highlighted, UiState uiState, Lambda1 callback, Lambda2 trailingContent, String text, int changed, int changed1) {
      // Variant 1 is the series info card: dependency holds the callback and extra holds the text.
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
         // Bit 0 of changed is set before ChangedFlags.update; changed1 is updated as it is. The
         // provider card also always receives true just before active.
         int updatedChanged = ChangedFlags.update(changed | 1);
         int updatedChanged1 = ChangedFlags.update(changed1);
         SeriesCards.providerCard(provider, this.content, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, clock, this.modifier, true, this.active, this.extraAction, this.position, this.highlighted, this.uiState, this.trailingContent, slot, handle, updatedChanged, updatedChanged1);
         return unit;
      }
      // Every variant other than 0 lands here, and the constructors only ever set 1.
      default: {
         SeriesInfo info = (SeriesInfo)subject;
         Lambda1 callback = (Lambda1)dependency;
         String text = (String)extra;
         ComposerHandle handle = (ComposerHandle)composer;
         int updatedChanged = ChangedFlags.update(changed | 1);
         int updatedChanged1 = ChangedFlags.update(changed1);
         SeriesCards.seriesInfoCard(info, this.content, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, this.modifier, this.active, this.extraAction, this.position, this.highlighted, this.uiState, callback, this.trailingContent, text, handle, updatedChanged, updatedChanged1);
         return unit;
      }
      }
   }
}
