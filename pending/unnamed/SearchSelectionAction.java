/*
 * Applies selectedIndex to the d5a snapshot held by selectionHolder and always returns Unit. When
 * the action is disabled or the index is -1, it may call snapshot.a() if snapshot.d is set.
 * Otherwise it writes the index into the snapshot and moves the shared version counter forward. It
 * does that only when the snapshot does not already hold this index.
 */
package unnamed;

import kotlin.Unit;

public final class SearchSelectionAction implements Supplier2 {
   public final i17 onDismiss;
   public final boolean pinned;
   public final boolean locked;
   public final boolean expanded;
   public final boolean dismissible;
   public final boolean keepFocus;
   public final boolean focusable;
   public final boolean clearable;
   public final k0a selectionHolder;
   public final boolean keepSelection;
   public final int selectedIndex;
   public final boolean enabled;

   @Override
   public final Object invoke() {
      k0a target = this.selectionHolder;
      Counter versionCounter = target.x;
      d5a snapshot = target.b;
      if (!this.enabled || this.selectedIndex == -1) {
         if (snapshot.d) {
            // snapshot.a() is skipped only when clearable and focusable are true, keepFocus,
            // dismissible, expanded, pinned and locked are false, onDismiss is non-null and
            // fz.N(onDismiss) returns false; any other combination calls it.
            if (!this.clearable || !this.focusable || this.keepFocus || this.dismissible || this.expanded || this.pinned
               || this.locked || this.onDismiss == null || fz.N(this.onDismiss)) {
               snapshot.a();
            }
         }

         return Unit.INSTANCE;
      } else {
         int index = this.selectedIndex;
         // With keepSelection the index is also written to target.a.a; this happens even when the
         // snapshot below is left unchanged.
         if (this.keepSelection) {
            target.a.a = index;
         }

         // The snapshot is rewritten only when d is false, b differs from the index, or c is
         // false; reselecting the same index leaves the counter alone.
         if (!snapshot.d
            || snapshot.b != index
            || !snapshot.c) {
            // One more than versionCounter.g() goes into snapshot.a and is passed to
            // versionCounter.h, so g() returning 4 yields 5 for both.
            int next = versionCounter.g() + 1;
            snapshot.a = next;
            snapshot.b = index;
            snapshot.c = true;
            snapshot.d = true;
            versionCounter.h(next);
         }

         return Unit.INSTANCE;
      }
   }

   public SearchSelectionAction(boolean enabled, int selectedIndex, boolean keepSelection, k0a selectionHolder, boolean clearable, boolean focusable, boolean keepFocus, boolean dismissible, boolean expanded, boolean pinned, boolean locked, i17 onDismiss) {
      this.enabled = enabled;
      this.selectedIndex = selectedIndex;
      this.keepSelection = keepSelection;
      this.selectionHolder = selectionHolder;
      this.clearable = clearable;
      this.focusable = focusable;
      this.keepFocus = keepFocus;
      this.dismissible = dismissible;
      this.expanded = expanded;
      this.pinned = pinned;
      this.locked = locked;
      this.onDismiss = onDismiss;
   }
}
