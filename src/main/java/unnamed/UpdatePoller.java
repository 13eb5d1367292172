package unnamed;

/**
 * The update poller MainActivity has the graph inject (one for the app). No first-commit line reads any member of
 * it; the update's checks run through UpdatePresenter (the activity's flavorExtension) and UpdateCheckWorker.
 */
public final class UpdatePoller {
}
