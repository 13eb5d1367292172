package unnamed;

/** The self-update install state: idle, downloading with progress, or showing an event. */
public interface InstallState {
}
