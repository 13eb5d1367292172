/*
 * Tracks presses of a fixed set of handled key codes and runs a repeat action once per hold, on a
 * key's first auto-repeat. A repeat count of 0 records the key in pressedKeys; the first repeat
 * adds it to repeatedKeys and fires the action; the release removes it from both. Both sets are
 * cleared when the node is disabled or loses focus, so a key held across those changes cannot fire
 * the action later.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

public final class KeyRepeatHandler
   extends ModifierNode
   implements KeyInputNode, FocusPropertiesNode {
   public final HashSet pressedKeys;
   public final HashSet repeatedKeys;
   public Supplier2 enabled;
   public Supplier2 repeatAction;

   @Override public final boolean onKeyEvent(final KeyEvent keyEvent) {
      keyEvent.getClass();
      final int key = Utils.toKeyCode(Utils.getKey(keyEvent));
      if (!HandledKeys.CODES.contains(key)) {
         return false;
      } else if (!(Boolean)this.enabled.perform()) {
         this.pressedKeys.clear();
         this.repeatedKeys.clear();
         return false;
      } else {
         final int type = Utils.getType(keyEvent);
         // For type 2, a repeat count of 0 records a fresh press and lets the event pass; a later
         // repeat of a recorded key may fire the action.
         if (GenreMapper.sameType(type, 2)) {
            final int repeatCount = keyEvent.getRepeatCount();
            if (repeatCount == 0) {
               this.pressedKeys.add(key);
               this.repeatedKeys.remove(key);
               return false;
            } else if (this.pressedKeys.contains(key)) {
               final Supplier2 action = this.repeatAction;
               if (action == null) {
                  return false;
               }

               // the repeat action fires once, on the first repeat of a held key
               if (repeatCount == 1 && this.repeatedKeys.add(key)) {
                  action.perform();
                  return true;
               }
            }
         } else {
            if (!GenreMapper.sameType(type, 1)) {
               return false;
            }

            // Releasing a key that was pressed but never repeated returns false, so the release
            // passes on; after a repeat, or for an unrecorded key, the release is consumed.
            final boolean wasPressed = this.pressedKeys.remove(key);
            final boolean wasRepeated = this.repeatedKeys.remove(key);
            if (wasPressed && !wasRepeated) {
               return false;
            }
         }

         return true;
      }
   }

   @Override public final boolean onPreKeyEvent(KeyEvent keyEvent) {
      keyEvent.getClass();
      return false;
   }

   public KeyRepeatHandler(Supplier2 enabled, Supplier2 repeatAction) {
      this.enabled = enabled;
      this.repeatAction = repeatAction;
      Set codes = HandledKeys.CODES;
      // Both sets are sized to the handled code count because they only ever hold those codes.
      this.pressedKeys = new HashSet(codes.size());
      this.repeatedKeys = new HashSet(codes.size());
   }

   @Override public final void onFocusEvent(FocusEvent event) {
      if (!event.isFocused()) {
         this.pressedKeys.clear();
         this.repeatedKeys.clear();
      }
   }
}
