package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The served lifecycle's `viewModelScope`, under the name some compiled callers use. */
object vw9 {
    /** The view model's scope: on the main dispatcher, cancelled when the view model is cleared. */
    @JvmStatic
    fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
