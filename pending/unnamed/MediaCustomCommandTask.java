/*
 * Handles one custom command sent by a media controller. The sender is looked up by its callback
 * binder in the session's StateHolder and dropped silently unless it is connected. The command is
 * then converted to a PredefinedCommand, and it is either answered with an error, routed to the
 * session command handler, rejected, or queued as a player command. stateHolder.complete is called
 * only on the reject and queue paths.
 */
package unnamed;

import android.os.IBinder;

public final class MediaCustomCommandTask implements Runnable {
    public final SessionStub session;
    public final IBinder callbackBinder;
    public final CustomCommand command;
    public final ControllerHandle controller;
    public final int seq;
    public final ResultCallback resultCallback;

    public MediaCustomCommandTask(SessionStub session, IBinder callbackBinder, CustomCommand command, ControllerHandle controller, int seq, ResultCallback resultCallback) {
        this.session = session;
        this.callbackBinder = callbackBinder;
        this.command = command;
        this.controller = controller;
        this.seq = seq;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        CustomCommand customCommand = this.command;
        String customAction = customCommand.customAction;
        ControllerHandle controller = this.controller;
        int seq = this.seq;
        SessionStub mediaSessionStub = this.session;
        StateHolder stateHolder = mediaSessionStub.stateHolder;
        // The binder, not the ControllerHandle field, identifies the sender; an unknown or
        // disconnected sender gets no reply at all.
        ConnectedController connectedController = stateHolder.findController(this.callbackBinder);
        if (connectedController == null || !stateHolder.isConnected(connectedController)) {
            return;
        }
        PredefinedCommand command;
        try {
            // A conversion failure is logged and answered with ErrorResult(-3) under the same seq.
            command = PredefinedCommand.fromCustomCommand(customCommand);
        } catch (RuntimeException e) {
            Logs.logWithThrowable("MediaSessionStub", "Failed to convert predefined custom command: ".concat(customAction), e);
            SessionStub.sendResult(controller, connectedController, seq, new ErrorResult(-3));
            return;
        }
        // Commands that convert but can't run are answered with ErrorResult(-6) instead.
        if (!command.canExecute()) {
            Logs.log("MediaSessionStub", "Can't execute predefined custom command: ".concat(customAction));
            SessionStub.sendResult(controller, connectedController, seq, new ErrorResult(-6));
            return;
        }
        CustomCommand sessionCommand = command.customCommand;
        if (sessionCommand != null) {
            // A command carrying a session command must have code 40010, else checkArgument fails.
            // It goes through handleSessionCommand with resultCallback and returns before
            // complete.
            Checks.checkArgument(sessionCommand.commandCode == 40010);
            ResultWrapper resultWrapper = new ResultWrapper(command);
            CommandComplete commandComplete = new CommandComplete(resultWrapper, (byte) 1);
            mediaSessionStub.handleSessionCommand(this.resultCallback, seq, null, 40010, commandComplete);
            return;
        }
        // Refreshes the handle's commands before isBlocked reads them, so the check sees the
        // current set.
        controller.refreshCommands();
        if (command.isBlocked(controller.commands)) {
            mediaSessionStub.rejectRequest(connectedController, seq);
        } else {
            int playerCommand = command.playerCommand;
            // Player command 31 needs a MediaItem2 payload; a null payload fails at getClass and
            // any other type fails the cast.
            if (playerCommand == 31) {
                Object payload = command.payload;
                payload.getClass();
                MediaItem2 value = (MediaItem2) payload;
                MediaItemCallback itemCallback = new MediaItemCallback(value, (byte) 25);
                Command2 commandWrapper = new Command2((byte) 24);
                Supplier2 actionWrapper = new Supplier2(itemCallback, commandWrapper, (byte) 11);
                CommandComplete commandComplete2 = new CommandComplete(actionWrapper, (byte) 1);
                mediaSessionStub.queueCommand(connectedController, seq, 31, commandComplete2);
            } else {
                ResultWrapper predefinedWrapper = new ResultWrapper(command);
                mediaSessionStub.queueCommand(connectedController, seq, playerCommand, SessionStub.wrapResult(predefinedWrapper));
            }
        }
        // Reached after both reject and queue, so the controller is marked complete either way.
        stateHolder.complete(connectedController);
    }
}
