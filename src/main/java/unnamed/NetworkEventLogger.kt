package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dispatches on kind; each branch casts target and value to its own types, so a mismatched pair
 * fails with ClassCastException. A flow's collector: each value emitted goes to [invoke]. Kind 4 runs
 * a held supplier when a flag turns true, kind 5 logs an import event on the import diagnostics
 * ([ImportDiagnosticsObserver.collect]); the other kinds name classes with no file yet and are split
 * off into NetworkEventLoggerCases (pending/).
 */
class NetworkEventLogger(@JvmField val target: Any, @JvmField val kind: Byte) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		invoke(value)
	}

	suspend fun invoke(value: Any?): Any = when (kind.toInt()) {
		4 -> {
			if (value as Boolean) {
				((target as MutableState<*>).value as Supplier2<*>).perform()
			}
			Unit
		}

		5 -> {
			val event = value as NetworkEvent
			(target as ImportDiagnosticsObserver).logNetworkEvent(event)
		}

		else -> throw IllegalArgumentException("NetworkEventLogger kind $kind is in NetworkEventLoggerCases")
	}
}
