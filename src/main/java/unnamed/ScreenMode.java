package unnamed;

/** How the player fills the screen, such as {@link FullScreenChannel}. */
public interface ScreenMode {
}
