package app.norverio.feature.player.multiscreen

/** Where the remote moves the multi-view screen's focus (MultiViewModel.onMove, ReferenceInvoker kind 28). */
enum class MultiScreenDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
