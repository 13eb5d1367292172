package unnamed;

/** An event of the self-update that the update banner reports: a failed download, a failed install, or a missing install permission. */
public enum UpdateEvent {
    DOWNLOAD_FAILED,
    NOT_INSTALLED,
    ALLOW_INSTALL
}
