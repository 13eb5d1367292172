package unnamed;

/** What the updater does next to install a downloaded release. */
public interface InstallAction {
}
