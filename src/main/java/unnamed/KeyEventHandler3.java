/*
 * Handles key events for a channel list, returning true for the keys it consumes and false for the
 * rest. Every event first runs shared callbacks: action 2 fires the dismiss action and, on
 * repeats, reports true to keyDownFlow, while action 1 reports false. Navigation keys move the
 * selection, select keys tell a quick press from a held one through the longPressed and pressed
 * flags, and media, menu and guide keys fire their actions on the first event only. Callbacks are
 * read from MutableState at event time, so the latest ones are used.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.view.KeyEvent;

public final class KeyEventHandler3 implements Invokable {
   public final MutableState onDismissAction;
   public final MutableState keyDownFlow;
   public final MutableState selectedItemState;
   public final MutableState onDpadUpAction;
   public final MutableState onDpadDownAction;
   public final MutableState onDpadSideAction;
   public final MutableState onSkipKeyAction;
   public final MutableState onMenuKeyAction;
   public final MutableState longPressedState;
   public final MutableState pressedState;
   public final MutableState onItemClickAction;
   public final MutableState onLongPressAction;

   public KeyEventHandler3(MutableState onDismissAction, MutableState keyDownFlow, MutableState selectedItemState, MutableState onDpadUpAction, MutableState onDpadDownAction, MutableState onDpadSideAction, MutableState onSkipKeyAction, MutableState onMenuKeyAction, MutableState longPressedState, MutableState pressedState, MutableState onItemClickAction, MutableState onLongPressAction) {
      super();
      this.onDismissAction = onDismissAction;
      this.keyDownFlow = keyDownFlow;
      this.selectedItemState = selectedItemState;
      this.onDpadUpAction = onDpadUpAction;
      this.onDpadDownAction = onDpadDownAction;
      this.onDpadSideAction = onDpadSideAction;
      this.onSkipKeyAction = onSkipKeyAction;
      this.onMenuKeyAction = onMenuKeyAction;
      this.longPressedState = longPressedState;
      this.pressedState = pressedState;
      this.onItemClickAction = onItemClickAction;
      this.onLongPressAction = onLongPressAction;
   }

   @Override
   public final Object invoke(Object value) {
      KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent)value).getNativeKeyEvent();
      event.getClass();
      // The switch below compares the high 32 bits of keyCodeBits with native KeyEvent codes.
      int keyCode = (int)(Utils.keyCodeBits(event.getKeyCode()) >> 32);
      int repeatCount = event.getRepeatCount();
      int action = ResultMapper2.getAction(event);
      MutableState keyDown = this.keyDownFlow;
      // This runs before the switch, so it fires for every key, including ones the switch then
      // reports as unhandled.
      if (action == 2) {
         ((Supplier2)this.onDismissAction.getValue()).get();
         if (repeatCount > 0) {
            ((Invokable)keyDown.getValue()).invoke(true);
         }
      } else if (ResultMapper2.getAction(event) == 1) {
         ((Invokable)keyDown.getValue()).invoke(false);
      }

      MutableState selectedItem = this.selectedItemState;
      MutableState itemClick = this.onItemClickAction;
      MutableState longPressed = this.longPressedState;
      MutableState pressed = this.pressedState;
      switch(keyCode) {
         case KeyEvent.KEYCODE_DPAD_UP:
            if (ResultMapper2.getAction(event) == 2) {
               ChannelUiState state = (ChannelUiState)selectedItem.getValue();
               // At index 0, up runs onDpadUpAction only when playback came from FROM_HOME and
               // otherwise does nothing; elsewhere it moves by -1 through onDpadDownAction, the
               // same callback down uses with +1.
               if (state.selectedIndex == 0) {
                  if (state.origin == PlaybackOrigin.FROM_HOME) {
                     ((Supplier2)this.onDpadUpAction.getValue()).get();
                  }
               } else {
                  ((Invokable)this.onDpadDownAction.getValue()).invoke(-1);
               }
            }

            return true;
         case KeyEvent.KEYCODE_DPAD_DOWN:
            // Up, down, left and right check no repeat count, so they fire again on every repeat.
            if (ResultMapper2.getAction(event) == 2) {
               ((Invokable)this.onDpadDownAction.getValue()).invoke(1);
            }

            return true;
         case KeyEvent.KEYCODE_DPAD_LEFT:
            // Left and right pass -1 and +1 to onDpadSideAction.
            if (ResultMapper2.getAction(event) == 2) {
               ((Invokable)this.onDpadSideAction.getValue()).invoke(-1);
            }

            return true;
         case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (ResultMapper2.getAction(event) == 2) {
               ((Invokable)this.onDpadSideAction.getValue()).invoke(1);
            }

            return true;
         case KeyEvent.KEYCODE_DPAD_CENTER:
         case KeyEvent.KEYCODE_ENTER:
         case KeyEvent.KEYCODE_NUMPAD_ENTER: {
            // Select keys: a repeat while held fires the item action once; a release without it fires the release action.
            int selectAction = ResultMapper2.getAction(event);
            if (selectAction == 2) {
               // Trace: repeat 0 sets longPressed true and pressed false; repeat 1 sees that pair,
               // sets pressed and clicks the channel once; later repeats see pressed true and do
               // nothing. Action 1 then finds pressed true and skips onLongPressAction; with no
               // repeat, it finds (true, false) and runs onLongPressAction instead.
               if (repeatCount == 0) {
                  longPressed.setValue(true);
                  pressed.setValue(false);
               } else if ((Boolean)longPressed.getValue() && !(Boolean)pressed.getValue()) {
                  pressed.setValue(true);
                  GuideChannel channel = (GuideChannel)((ChannelUiState)selectedItem.getValue()).channels.get(((ChannelUiState)selectedItem.getValue()).selectedIndex);
                  // A null channel at the selected index is skipped.
                  if (channel != null) {
                     ((Invokable)itemClick.getValue()).invoke(channel);
                  }
               }
            } else if (selectAction == 1) {
               if ((Boolean)longPressed.getValue() && !(Boolean)pressed.getValue()) {
                  ((Supplier2)this.onLongPressAction.getValue()).get();
               }

               // Both flags reset on action 1 so the next press starts fresh.
               longPressed.setValue(false);
               pressed.setValue(false);
            }

            return true;
         }
         case KeyEvent.KEYCODE_MENU:
            // Menu clicks the selected channel once per press, on repeat 0, with no hold needed.
            if (ResultMapper2.getAction(event) == 2 && repeatCount == 0) {
               GuideChannel channel = (GuideChannel)((ChannelUiState)selectedItem.getValue()).channels.get(((ChannelUiState)selectedItem.getValue()).selectedIndex);
               if (channel != null) {
                  ((Invokable)itemClick.getValue()).invoke(channel);
               }
            }

            return true;
         // These keys are reported as handled with no action of their own.
         case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
         case KeyEvent.KEYCODE_MEDIA_STOP:
         case KeyEvent.KEYCODE_MEDIA_PLAY:
         case KeyEvent.KEYCODE_MEDIA_PAUSE:
         case KeyEvent.KEYCODE_INFO:
         case KeyEvent.KEYCODE_CHANNEL_UP:
         case KeyEvent.KEYCODE_CHANNEL_DOWN:
            return true;
         case KeyEvent.KEYCODE_MEDIA_REWIND:
            // Rewind and fast forward pass -1 and +1 to onSkipKeyAction, on the first event only.
            if (ResultMapper2.getAction(event) == 2 && repeatCount == 0) {
               ((Invokable)this.onSkipKeyAction.getValue()).invoke(-1);
            }

            return true;
         case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            if (ResultMapper2.getAction(event) == 2 && repeatCount == 0) {
               ((Invokable)this.onSkipKeyAction.getValue()).invoke(1);
            }

            return true;
         case KeyEvent.KEYCODE_GUIDE:
            // Guide runs onMenuKeyAction on the first event only.
            if (ResultMapper2.getAction(event) == 2 && repeatCount == 0) {
               ((Supplier2)this.onMenuKeyAction.getValue()).get();
            }

            return true;
         default:
            // Unlisted keys return false, though the dismiss and keyDownFlow callbacks above have
            // already run.
            return false;
      }
   }
}
