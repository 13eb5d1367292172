package unnamed;

/** Why the screen is being left (DeviceInfoProvider kind 15): the activity finishes, goes to the background, or the app navigates on. */
public enum LeaveReason {
    NAVIGATION,
    EXIT,
    BACKGROUND
}
