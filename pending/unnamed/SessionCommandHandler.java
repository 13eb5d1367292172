/*
 * Dispatches a media session command to the host's controller implementation, with execute picking
 * the action by kind. Most kinds call verifyState on the impl and then one player method, such as
 * stepping, seeking, resuming, stopping or restarting. Kinds 0 and 6 skip verifyState and act on
 * the client object instead. Kind 9 and the default branch pause only when the player is non-null
 * and reports command 1 as available.
 */
package unnamed;

import android.os.Bundle;

/**
 * One handler type serves many commands. kind is fixed at construction and picks the action. (A media
 * controller's command handler; the name PlaybackCommand is the phone's play command.)
 */
public final class SessionCommandHandler implements CommandHandler {
    /**
     * Any value outside 0 to 11, negatives included, takes the default branch, which pauses.
     */
    public final byte kind;
    public final SessionHost controller;

    public SessionCommandHandler(SessionHost controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void execute(final SessionClient innerResponse) {
        byte b = this.kind;
        final SessionHost mediaController = this.controller;
        switch (b) {
            case 0:
                mediaController.impl.handleClient(innerResponse);
                break;
            case 1:
                ControllerImpl defaultMediaController = mediaController.impl;
                defaultMediaController.verifyState();
                // The client is notified only while the player reports an error; with no error,
                // kind 1 does nothing after verifyState.
                if (defaultMediaController.player.getError() != null) {
                    CallbackSink callbacks = defaultMediaController.callbacks;
                    defaultMediaController.notifyClient(innerResponse);
                    callbacks.getClass();
                    FutureHelpers.immediate(new CommandResult(-6));
                }
                break;
            case 2:
                ControllerImpl defaultMediaController2 = mediaController.impl;
                defaultMediaController2.verifyState();
                defaultMediaController2.player.stepBack();
                break;
            case 3:
                ControllerImpl defaultMediaController3 = mediaController.impl;
                defaultMediaController3.verifyState();
                defaultMediaController3.player.stepForward();
                break;
            case 4:
                ControllerImpl defaultMediaController4 = mediaController.impl;
                defaultMediaController4.verifyState();
                defaultMediaController4.player.seekBack();
                break;
            case 5:
                ControllerImpl defaultMediaController5 = mediaController.impl;
                defaultMediaController5.verifyState();
                defaultMediaController5.player.seekAhead();
                break;
            case 6:
                ControllerImpl defaultMediaController6 = mediaController.impl;
                // Kind 6 does not call verifyState. It registers a ClientCallback, with its flag
                // set to true, on an already completed TRUE future, run through a
                // ControllerExecutor of kind 1.
                defaultMediaController6.getClass();
                FutureHelpers.addCallback(FutureHelpers.immediate(Boolean.TRUE), new ClientCallback(defaultMediaController6, innerResponse, true), new ControllerExecutor(defaultMediaController6, (byte) 1));
                break;
            case 7:
                ControllerImpl defaultMediaController7 = mediaController.impl;
                defaultMediaController7.verifyState();
                defaultMediaController7.player.resume();
                break;
            case 8:
                ControllerImpl defaultMediaController8 = mediaController.impl;
                defaultMediaController8.verifyState();
                defaultMediaController8.player.stop();
                break;
            case 9:
                ControllerImpl defaultMediaController9 = mediaController.impl;
                defaultMediaController9.verifyState();
                PlayerHandle player = defaultMediaController9.player;
                // Acts as a toggle. When shouldShowPlay says play should be offered, handlePlay
                // runs; otherwise the player pauses, but only if it exists and command 1 is
                // available.
                if (AudioDeviceMatcher.shouldShowPlay(player, defaultMediaController9.playFlag)) {
                    AudioDeviceMatcher.handlePlay(player);
                } else if (player != null && player.isCommandAvailable(1)) {
                    player.pause();
                }
                break;
            case 10:
                ControllerImpl defaultMediaController10 = mediaController.impl;
                defaultMediaController10.verifyState();
                defaultMediaController10.player.restart();
                break;
            case 11:
                ControllerImpl defaultMediaController11 = mediaController.impl;
                defaultMediaController11.verifyState();
                defaultMediaController11.player.skipToDefault();
                break;
            default:
                ControllerImpl defaultMediaController12 = mediaController.impl;
                defaultMediaController12.verifyState();
                PlayerHandle player2 = defaultMediaController12.player;
                String tag = AudioDeviceMatcher.TAG;
                // This is the same guarded pause as kind 9's else branch, without the play check.
                if (player2 != null && player2.isCommandAvailable(1)) {
                    player2.pause();
                }
                break;
        }
    }

    /**
     * Always builds a kind 0 handler.
     */
    public SessionCommandHandler(SessionHost controller, TokenInfo token, Bundle bundle) {
        this.kind = (byte) 0;
        this.controller = controller;
    }

    /**
     * Always builds a kind 1 handler, which takes the error-check path.
     */
    public SessionCommandHandler(SessionHost controller, BaseFlagState flagState) {
        this.kind = (byte) 1;
        this.controller = controller;
    }
}
