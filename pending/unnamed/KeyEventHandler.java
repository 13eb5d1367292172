/*
 * Decides whether a key event is consumed for a player screen, returning TRUE or FALSE to the
 * caller. A locked UI swallows everything but Back. A key captured for assignment is swallowed
 * until it is released. In assignment mode, a type 2 event of an assignable key is captured.
 * Otherwise, D-pad keys move via directionHandler while controls are hidden, and media keys go to
 * onCenterPress. Confirm keys call onSelect only for a short press. Mutable states are shared with
 * the owner and persist between events: pendingKeyCode, downFlag, consumedFlag and wasActive.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.view.KeyEvent;

public final class KeyEventHandler implements Invokable {
  public final State controller;
  public final MutableState uiState;
  public final MutableState onCenterPress;
  public final MutableState directionHandler;
  public final MutableState pendingKeyCode;
  public final MutableState enabledSupplier;
  public final MutableState downFlag;
  public final MutableState consumedFlag;
  public final MutableState wasActive;
  public final Counter counter;
  public final MutableState onSelect;

  public KeyEventHandler(
      State controller,
      MutableState uiState,
      MutableState pendingKeyCode,
      MutableState enabledSupplier,
      MutableState downFlag,
      MutableState consumedFlag,
      MutableState wasActive,
      Counter counter,
      MutableState onCenterPress,
      MutableState directionHandler,
      MutableState onSelect) {
    this.controller = controller;
    this.uiState = uiState;
    this.pendingKeyCode = pendingKeyCode;
    this.enabledSupplier = enabledSupplier;
    this.downFlag = downFlag;
    this.consumedFlag = consumedFlag;
    this.wasActive = wasActive;
    this.counter = counter;
    this.onCenterPress = onCenterPress;
    this.directionHandler = directionHandler;
    this.onSelect = onSelect;
  }

  @Override
  public Object invoke(Object event) {
    KeyEvent keyEvent = ((ComposeKeyEvent) event).nativeEvent;
    // The shift keeps the upper 32 bits of the value from Utils.keyOf, which the checks below
    // compare against plain Android key codes.
    int keyCode = (int) (Utils.keyOf(keyEvent.getKeyCode()) >> 32);
    // While locked, every key except 4 (Back) is reported consumed, so Back still gets through.
    if (((PlayerUiState) uiState.getValue()).locked && keyCode != 4) {
      return Boolean.TRUE;
    }
    Integer pendingCode = (Integer) pendingKeyCode.getValue();
    // Events of the key just captured for assignment are swallowed until its type 1 event clears
    // the capture, so that press triggers nothing else.
    if (pendingCode != null && pendingCode == keyCode) {
      if (ResultMapper2.eventType(keyEvent) == 1) pendingKeyCode.setValue(null);
      return Boolean.TRUE;
    }
    int action = ResultMapper2.eventType(keyEvent);
    // In assignment mode, a non-assignable key returns FALSE so it passes on. An assignable key is
    // captured, and the confirm flags are reset so no half-tracked press survives.
    if (action == 2 && (Boolean) ((Supplier2) enabledSupplier.getValue()).invoke()) {
      if (!KeyCodes.assignableKeys.contains(keyCode)) return Boolean.FALSE;
      pendingKeyCode.setValue(keyCode);
      downFlag.setValue(Boolean.FALSE);
      consumedFlag.setValue(Boolean.FALSE);
      return Boolean.TRUE;
    }
    if (AtomicHelper.isPressed(keyEvent)) {
      MutableState wasActiveState = wasActive;
      // The counter is bumped when controls visibility differs from the last recorded value or the
      // controller value is above zero. wasActive then stores the visibility just seen.
      if (((Boolean) wasActiveState.getValue()) != ((PlayerUiState) uiState.getValue()).controlsVisible ||
          ((Number) controller.currentValue()).floatValue() > 0.0f) {
        wasActiveState.setValue(((PlayerUiState) uiState.getValue()).controlsVisible);
        HashUtils.increment(counter, 1);
      }
    }
    boolean isCenter = (keyCode == 85 || keyCode == 127 || keyCode == 86);
    boolean isDirection = (keyCode == 19 || keyCode == 20 ||
        keyCode == 21 || keyCode == 22);
    boolean handled;
    if (!isCenter && !isDirection) {
      // Keys that are neither media nor D-pad are handled either as confirm keys with press
      // tracking, or only if listed in consumedKeys.
      handled = KeyCodes.confirmKeys.contains(keyCode);
      if (handled) {
        action = ResultMapper2.eventType(keyEvent);
        if (action == 2) {
          // A first type 2 event arms downFlag. A repeat while armed marks the press consumed, so
          // a held key does not select when released.
          if (keyEvent.getRepeatCount() == 0) {
            downFlag.setValue(Boolean.TRUE);
            consumedFlag.setValue(Boolean.FALSE);
          } else if (((Boolean) downFlag.getValue())) {
            consumedFlag.setValue(Boolean.TRUE);
          }
        } else if (action == 1) {
          // onSelect fires only for an armed, unconsumed press. For example, down then up selects,
          // but down, repeat, up does not. Both flags are cleared either way.
          if (((Boolean) downFlag.getValue()) && !((Boolean) consumedFlag.getValue())) {
            ((Supplier2) onSelect.getValue()).invoke();
          }
          downFlag.setValue(Boolean.FALSE);
          consumedFlag.setValue(Boolean.FALSE);
        }
      } else {
        handled = KeyCodes.consumedKeys.contains(keyCode);
      }
    } else if (isDirection) {
      // D-pad keys 19 to 22 are always reported handled, but move via directionHandler only on
      // type 2 events while controls are hidden.
      if (ResultMapper2.eventType(keyEvent) == 2 &&
          !((PlayerUiState) uiState.getValue()).controlsVisible) {
        Invokable handler = (Invokable) directionHandler.getValue();
        handler.invoke(keyCode == 19 ? Direction.UP :
                  keyCode == 20 ? Direction.DOWN :
                  keyCode == 21 ? Direction.LEFT : Direction.RIGHT);
      }
      handled = true;
    } else {
      // Media keys 85, 127 and 86 all invoke onCenterPress on presses and are always reported
      // handled.
      if (AtomicHelper.isPressed(keyEvent)) {
        ((Supplier2) onCenterPress.getValue()).invoke();
      }
      handled = true;
    }
    return handled;
  }
}
