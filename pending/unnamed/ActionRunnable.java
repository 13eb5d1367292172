/*
 * Runs one of three actions on the shared Host, picked by kind: kind 0 reports whether editing is
 * allowed, kind 1 selects all the text and publishes it, and any other kind runs the optional
 * onAction callback.
 */
package unnamed;

import kotlin.Unit;

public final class ActionRunnable implements Supplier2 {
   public final byte kind;
   public final Host owner;

   public ActionRunnable(Host owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Host owner = this.owner;
      switch (this.kind) {
      case 0:
         return !owner.readOnly;
      case 1: {
         // The range 0 to text length selects the whole text.
         EditValue value = Host.valueWithSelection(owner.textState().content,
                 Ranges.of(0, owner.textState().content.text.length()));
         owner.onValueChange.accept(value);
         long selection = value.selection;
         owner.pendingSelection = new SelectionRange(selection);
         owner.currentValue = EditValue.copy(owner.currentValue, null, selection, 5);
         owner.notifyChanged(true);
         return unit;
      }
      default: {
         Supplier2 action = owner.onAction;
         // With no callback set, nothing happens.
         if (action != null) {
            action.invoke();
         }
         return unit;
      }
      }
   }
}
