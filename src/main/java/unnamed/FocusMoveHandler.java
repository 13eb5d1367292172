/*
 * Handles key and focus input for the item at index in a list, with the constructor fixing the
 * mode. Mode 0 reads key events and, on up or down, asks AboutScreen.moveFocus to focus the
 * neighbouring index, returning whether it moved. Mode 1 reacts to focus: once the item is
 * focused, it reports the index to callback and launches a FocusRequestTask in the scope. data and
 * target hold lists in mode 0 and an action and an Options4 in mode 1, so each branch casts them
 * to its own types.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.view.KeyEvent;

import java.util.List;
import androidx.compose.ui.focus.FocusState;

public final class FocusMoveHandler implements Invokable {
   public final byte mode;
   public final int index;
   public final Object data;
   public final Object target;
   public final CoroutineScope scope;
   public final AdjustmentController controller;
   public final Invokable callback;
   public final float offset;

   public FocusMoveHandler(Invokable callback, int index, CoroutineScope scope, AdjustmentController controller, Invokable action, float offset, Options4 target) {
      this.mode = 1;
      this.callback = callback;
      this.index = index;
      this.scope = scope;
      this.controller = controller;
      this.data = action;
      this.offset = offset;
      this.target = target;
   }

   public FocusMoveHandler(float offset, int index, CoroutineScope scope, Invokable callback, AdjustmentController controller, List items, List extras) {
      this.mode = 0;
      this.index = index;
      this.data = items;
      this.target = extras;
      this.scope = scope;
      this.controller = controller;
      this.callback = callback;
      this.offset = offset;
   }

   @Override
   public final Object invoke(Object input) {
      byte mode = this.mode;
      int index = this.index;
      Object target = this.target;
      Object data = this.data;
      switch (mode) {
         case 0: {
            KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) input).getNativeKeyEvent();
            event.getClass();
            Boolean handled;
            // Only events for which eventType returns 2 are examined; any other event returns
            // false.
            if (ResultMapper2.eventType(event) == 2) {
               // the upper 32 bits hold the platform key code
               int keyCode = (int)(Utils.keyFromCode(event.getKeyCode()) >> 32);
               boolean moved = true;
               // Bounds keep the move inside the list: index 0 ignores up, and down needs an index
               // below ListUtils.lastIndex of the items. Both cases return false.
               if (keyCode == KeyEvent.KEYCODE_DPAD_UP && index > 0) {
                  List items = (List)data;
                  List extras = (List)target;
                  AboutScreen.moveFocus(this.offset, index - 1, this.scope, this.callback, this.controller, items, extras);
               } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && index < ListUtils.lastIndex((List)data)) {
                  List items = (List)data;
                  List extras = (List)target;
                  AboutScreen.moveFocus(this.offset, index + 1, this.scope, this.callback, this.controller, items, extras);
               } else {
                  moved = false;
               }

               handled = moved;
            } else {
               handled = Boolean.FALSE;
            }

            return handled;
         }
         default: {
            FocusState state = (FocusState)input;
            state.getClass();
            // Only gaining focus triggers work; an unfocused state returns without calling back.
            if (state.isFocused()) {
               this.callback.invoke(index);
               Invokable action = (Invokable)data;
               Options4 focusTarget = (Options4)target;
               // The task receives this handler's controller, index and offset, so it acts on the
               // same item that just gained focus.
               FocusRequestTask task = new FocusRequestTask(this.controller, this.index, action, this.offset, focusTarget, null, (byte)0);
               CoroutineUtils.launch(this.scope, null, null, task, 3);
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}
