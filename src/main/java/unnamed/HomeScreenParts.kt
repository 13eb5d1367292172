package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/*
 * The Home screen's lost pieces that HomeScreenUtils and its key handler (RemoteKeyHandler) call, written from their
 * calls.
 */

/** The trial pill's state: the focus requester that moves focus onto it and the popup it shows (a key closes it). */
class StateHolder4 {
    @JvmField val focus = Deferred2()
    @JvmField val popup: MutableState<Any?> = mutableStateOf(null)
}
