package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The manage route's lost pieces (ScreenContentLambda kind 1's calls), written from what its content captures and
 * calls: the composition's view-model owner and the step once the phone's import has ended well.
 */

/** The composition's view-model owner (LocalViewModelStoreOwner.current); null when none is provided. */
object ViewModelHolder {
    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? = composeValue(composer) { LocalViewModelStoreOwner.current }
}

/**
 * Goes on from the manage route once the import that the phone started has stored its catalogue, as the Importing
 * route goes on (ScopedLaunch over PostImportStep): in [scope], the keyboard is hidden, [shouldGate] and
 * [resolveDestination] say where to (Home or the gate), and that destination takes the manage route's place. The
 * source under way ([pending], which the route's cancel clears) becomes the shell's switched playlist ([switched]:
 * Home's PLAYLIST_SWITCHED chip) when it holds one.
 */
class ManageAction(
    private val scope: CoroutineScope,
    private val shouldGate: Invokable,
    private val resolveDestination: Invokable,
    private val nav: NavController,
    private val pending: MutableState<Any?>,
    private val switched: MutableState<Any?>,
    private val keyboard: SoftwareKeyboardController?,
) : Supplier2<Job> {
    override fun invoke(): Job = scope.launch {
        keyboard?.hide()
        val next = PostImportStep(shouldGate, resolveDestination).step()
        pending.value?.let { switched.value = it }
        pending.value = null
        nav.navigate(AppNavHost.startDestination(next)) {
            popUpTo(ManageRoute.INSTANCE) { inclusive = true }
        }
    }
}
