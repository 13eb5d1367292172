package unnamed

import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The add-source form as the Welcome route shows it while its view model's form is open (the first commit's lambda
 * for it was lost): the form of the route's view model ([PlaylistViewModel]) on [AppUtils.connectForm], with the view
 * model's actions: a tab picks the mode (selectMode), typing sets a field, leaving a field checks it (editEnd), the
 * toggle shows the password, the add button submits ([LoadJob] kind 3: the import starts and Importing opens), and back
 * leaves the form (leaveForm, [DispatchAction3] kind 11), so that Welcome shows again.
 */
class SourceFormContent(private val nav: NavController) : ChannelSource {
    override fun invoke(receiver: Any?, entryObj: Any?, composerObj: Any?, flags: Any?): Any? {
        val entry = entryObj as NavBackStackEntry
        val composer = composerObj as Composer
        val pl = CoroutineLauncher.rememberPlaylistViewModel(nav, entry, composer)
        val state = CoroutineIntrinsics.collectAsState(pl.uiState, composer, 0).value as PlaylistScreenState
        val actions = composeValue(composer) { remember(pl) { Actions(pl, nav) } }
        AppUtils.connectForm(
            state.form, pl.clock, actions.selectMode, actions.edit, actions.editEnd, actions.togglePassword,
            actions.submit, actions.back, IdentityModifier.INSTANCE, true, composer, 0,
        )
        return Unit
    }

    /** The form's actions on [pl], made once per view model. */
    private class Actions(pl: PlaylistViewModel, nav: NavController) {
        val selectMode = ReferenceDispatcher(pl, 0.toByte())
        val edit = SuspendFunction2 { field, text -> pl.edit(field as FormField, text as String) }
        val editEnd = ReferenceDispatcher(pl, 1.toByte())
        val togglePassword = DispatchAction3(pl, 10.toByte())
        val submit = LoadJob(pl, nav, 3.toByte())
        val back = DispatchAction3(pl, 11.toByte())
    }
}
