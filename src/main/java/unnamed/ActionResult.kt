package unnamed

/** What WatchingViewModel.resolveAction gives when a programme's lookup found nothing to do. */
enum class ActionResult {
    NO_OP,
}
