package unnamed;

/** One guide link's last load result as the source row stores it (StatusParser's tokens): ok or partial with a count, failed, skipped. */
public interface LoadingStatus {
}
