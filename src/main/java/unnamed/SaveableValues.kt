package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Compose's [rememberSaveable] of a value that [init] makes: kept across recomposition and saved with the saveable
 * state, made anew when one of [inputs] changes.
 */
@Composable
fun rememberSaveableValue(inputs: Array<Any?>, init: () -> Any): Any = rememberSaveable(*inputs) { init() }
