/*
 * Handles hardware key events for a screen, routing Menu and media-play keys to callbacks held in
 * MutableState objects. screenState is moved between ScreenArea values along the way. Each
 * callback is read from its state when the key arrives, so the value assigned most recently is the
 * one that runs. Only the first press of a key triggers an action.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.view.KeyEvent;

public final class DpadKeyHandler implements Invokable {
    public final boolean disabled;
    public final Options config;
    public final MutableState screenState;
    public final MutableState onBackAction;
    public final MutableState onMenuAction;
    public final MutableState onMenuHideAction;
    public final MutableState onFromStartAction;
    public final MutableState onPrimaryAction;
    public final MutableState onSecondaryAction;

    public DpadKeyHandler(boolean disabled, Options options, MutableState screenState, 
            MutableState onBackAction, MutableState onMenuAction, MutableState onMenuHideAction,
            MutableState onFromStartAction, MutableState onPrimaryAction, MutableState onSecondaryAction) {
        this.disabled = disabled;
        this.config = options;
        this.screenState = screenState;
        this.onBackAction = onBackAction;
        this.onMenuAction = onMenuAction;
        this.onMenuHideAction = onMenuHideAction;
        this.onFromStartAction = onFromStartAction;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent event = ((KeyEventHolder) obj).event;
        // Null check on the event taken from the holder.
        event.getClass();
        if (this.disabled) {
            // While disabled, every key returns false, including the codes handled below.
            return Boolean.FALSE;
        }
        
        // The switch compares the high 32 bits of the packed key code.
        int shifted = (int) (Utils.packKeyCode(event.getKeyCode()) >> 32);
        // isDown is true only when getType returns 2 and the repeat count is 0, so holding a key
        // doesn't repeat the action. Key-ups and repeats of handled codes still return true but do
        // nothing.
        boolean isDown = Utils.getType(event) == 2 && event.getRepeatCount() == 0;
        
        MutableState ms = this.screenState;
        switch (shifted) {
            case 82: // Menu
                if (isDown) {
                    ScreenArea value = (ScreenArea) ms.getValue();
                    // In the Back area, Menu runs the back action and returns before the selection
                    // sync.
                    if (value == ScreenArea.Back) {
                        ((Supplier2) this.onBackAction.getValue()).get();
                        return true;
                    }
                    // In every other area, Menu syncs the selection between screenState and the
                    // menu show and hide actions.
                    MediaUtil2.syncSelection(ms, this.onMenuAction, this.onMenuHideAction);
                }
                return true;
                
            case 85: // Media Play/Pause
            case 126: // Media Play
                 if (isDown) {
                    ScreenArea value = (ScreenArea) ms.getValue();
                    Options cfg = this.config;
                    // FromStart with an active config runs the from-start action and leaves
                    // screenState unchanged.
                    if (value == ScreenArea.FromStart && cfg.isActive()) {
                        ((Supplier2)this.onFromStartAction.getValue()).get();
                    } else {
                        // Otherwise screenState becomes Primary before the action runs, and the
                        // config picks the action. Example: FromStart with an inactive config
                        // moves to Primary and runs the secondary action.
                        if (cfg.isActive()) {
                            ms.setValue(ScreenArea.Primary);
                            ((Supplier2)this.onPrimaryAction.getValue()).get();
                        } else {
                            ms.setValue(ScreenArea.Primary);
                            ((Supplier2)this.onSecondaryAction.getValue()).get();
                        }
                    }
                 }
                 return true;
                 
            case 127: // Media Pause
                // Pause returns true with no action.
                return true;
                
            default:
                // Any other key code returns false.
                return false;
        }
    }
}
