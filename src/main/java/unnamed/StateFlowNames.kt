package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The served MutableStateFlow under the name the subscription manager uses. */
typealias StateCell<T> = MutableStateFlow<T>

/** The served read-only StateFlow under the name the subscription manager uses. */
typealias FlowScope<T> = StateFlow<T>
