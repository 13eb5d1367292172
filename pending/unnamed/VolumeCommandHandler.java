/*
 * Handles a volume command on a SessionPlayer by making the player ready, checking the calling
 * thread, and logging a warning when its state reports command 34 as available.
 */
package unnamed;

public final class VolumeCommandHandler implements ObjectConsumer {
    public final boolean flag;
    public final int commandCode;

    public VolumeCommandHandler(int commandCode, boolean flag) {
        this.flag = flag;
        this.commandCode = commandCode;
    }

    @Override
    public final void accept(Object value) {
        SessionPlayer player = (SessionPlayer) value;
        player.ensureReady();
        PlayerState state = player.state;
        state.checkThread();
        if (state.isCommandAvailable(34)) {
            Preconditions3.warn(
                    "Missing implementation to handle COMMAND_ADJUST_DEVICE_VOLUME or COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS");
        }
    }
}
