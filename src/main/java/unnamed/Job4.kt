package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The country picker's view model (ComponentFactory case 0; its file was lost, and its callers name it Job4): the
 * active source's countries with their channel counts, the hidden ones left out, and the country Home shows (the
 * settings' country pick, Repository.saveCountryPick, else Home's fallback: suggestCountry). Its members are the ones its callers name: start
 * (DispatchTask4 27), menuOpened (DispatchSuspendLambda 17), the clock (CountryMenuContent); the pick of the focused
 * country is SelectAction 4 and the hide ReferenceInvoker 4 (ActionCoroutine2 13).
 */
class Job4(
    @JvmField val channels: ChannelRepository,
    @JvmField val settings: Repository,
    @JvmField val clock: Clock,
    @JvmField val parentalGuard: CacheCleaner,
    @JvmField val pinGate: PinGate,
) : ViewModel() {
    @JvmField val state = MutableStateFlow(CountryPickerState(emptyList(), null, null, null, false))
    private var loading: Job? = null

    /** Follows the countries and the stored pick, once (the picker starts it as it shows). */
    fun start() {
        if (loading != null) return
        loading = viewModelScope.launch {
            // The pick is the country Home shows: the stored pick, else the one Home falls back to.
            combine(channels.observeCountryRows(), settings.dataTable) { rows, _ -> rows to suggestCountry(channels, settings) }
                // A failed read goes to the first commit's catch handler (ErrorLoggingCollector kind 0): a network
                // failure is logged and the last state kept, any other (a cancellation too) propagates.
                .catch(ErrorLoggingCollector(3, null, 0.toByte()) as suspend FlowCollector<Nothing>.(Throwable) -> Unit)
                .collect { (rows, picked) ->
                    val shown = rows.filter { !it.hidden }.map { PickerCountry(it.channelCount, it.code, it.name, it.code) }
                    state.update { old ->
                        // The focus starts on the pick (else the first country) and stays on a country still listed.
                        val focused = old.focused?.takeIf { code -> shown.any { it.code == code } }
                            ?: picked?.takeIf { code -> shown.any { it.code == code } } ?: shown.firstOrNull()?.code
                        CountryPickerState(shown, picked, focused, old.menuFor?.takeIf { code -> shown.any { it.code == code } }, true)
                    }
                }
        }
    }

    /** The card under focus. */
    fun focus(code: String) {
        state.update { it.copy(focused = code) }
    }

    /** The menu key: offers to hide the focused country. */
    fun menuOpened() {
        state.update { it.copy(menuFor = it.focused) }
    }

    /** Closes the hide offer. */
    fun closeMenu() {
        state.update { it.copy(menuFor = null) }
    }

    /** Stores [code] as the picked country (the one it replaces is remembered as recent). */
    fun pick(code: String): Job = viewModelScope.launch(NonCancellable) {
        val replaced = state.value.picked ?: code
        settings.saveCountryPick(code, replaced, code)
    }
}

/**
 * The country picker's state: the countries shown ([countries]), the stored pick ([picked]), the card under focus, the
 * country whose hide is offered ([menuFor]) and whether the first list was read ([loaded]).
 */
data class CountryPickerState(
    val countries: List<PickerCountry>,
    val picked: String?,
    val focused: String?,
    val menuFor: String?,
    val loaded: Boolean,
)
