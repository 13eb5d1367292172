/*
 * Wraps two deferred jobs as one suspending function chosen by kind. Kind 0 hands a byte body and
 * an endpoint to PayloadSender.send. Any other kind runs an open request for a PanelViewModel and
 * maps the OpenResult to one of two outcomes. It either clears the open state through
 * controller.post, or it records key, target and access state, swaps in a reset OpenUiState,
 * publishes it, sets r on the jg7 and calls controller.open. Each constructor fixes the kind and
 * places its arguments in the shared generic fields.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import java.io.Serializable

class StateUpdateTask private constructor(
    val kind: Byte,
    val model: Any?,
    val enabled: Boolean,
    val session: Any?,
    val flag: Serializable?,
    val timeout: Long?,
) : suspend () -> Any? {

    /**
     * Kind 1 stores the request lambda in model, the view model in session and the jg7 in flag.
     */
    constructor(
        request: suspend (Boolean) -> Any?,
        enabled: Boolean,
        timeout: Long?,
        viewModel: PanelViewModel,
        opened: jg7,
    ) : this(1, request, enabled, viewModel, opened, timeout)

    /**
     * Kind 0 stores the endpoint in session and the byte body in flag.
     */
    constructor(
        sender: PayloadSender,
        enabled: Boolean,
        endpoint: Endpoint,
        body: ByteArray,
        timeout: Long?,
    ) : this(0, sender, enabled, endpoint, body, timeout)

    override suspend fun invoke(): Any? {
        return when (this.kind.toInt()) {
            0 -> {
                val sender = this.model as PayloadSender
                val endpoint = this.session as Endpoint
                val body = this.flag as ByteArray
                PayloadSender.send(sender, this.enabled, endpoint, body, this.timeout)
            }

            else -> {
                val viewModel = this.session as PanelViewModel
                val controller = viewModel.controller
                val request = this.model as suspend (Boolean) -> Any?
                val result = request(this.enabled) as OpenResult
                val notOpened = result == NotOpened
                if (notOpened) {
                    // A NotOpened result clears the open state only when a timeout was given;
                    // otherwise it just returns Unit.
                    if (this.timeout != null) {
                        controller.post(viewModel::clearOpenState)
                    }
                    return Unit
                } else {
                    if (result == OpenCancelled) {
                        controller.post(viewModel::clearOpenState)
                        return Unit
                    } else if (result is Opened) {
                        val restricted = result.restricted
                        // A restricted result is dropped unless the allowRestricted flow currently
                        // holds true.
                        if (restricted && !((viewModel.settings.preferences.allowRestricted as MutableStateFlow).value as Boolean)) {
                            controller.post(viewModel::clearOpenState)
                            return Unit
                        } else {
                            controller.currentKey = result.key
                            controller.currentRestricted = restricted
                            controller.currentTarget = result.target
                            val now = controller.clockSource.current()
                            val label = controller.labelState.value as String
                            controller.accessState.submit(AccessRules.evaluate(now, result.target, label))
                            // AccessRules.evaluate runs twice with the same inputs, once for
                            // accessState and once to read allowed.
                            val notAllowed = !AccessRules.evaluate(now, result.target, label).allowed
                            result.onOpened()
                            val position = result.position
                            val duration = result.duration
                            val uiState = controller.uiState
                            var updated: OpenUiState

                            // Each pass rebuilds the state from a fresh read, and the loop repeats
                            // while uiState.k(current, updated) returns false.
                            do {
                                val current = uiState.value
                                val previous = current as OpenUiState
                                val emptyEntries = emptyList<Nothing>()
                                // Position fills two slots and both entry lists become empty,
                                // while notAllowed is the only computed flag passed.
                                updated = OpenUiState.copyDefaults(
                                    previous,
                                    null,
                                    position,
                                    position,
                                    duration,
                                    false,
                                    false,
                                    false,
                                    notAllowed,
                                    false,
                                    false,
                                    null,
                                    false,
                                    false,
                                    emptyEntries,
                                    emptyEntries,
                                    null,
                                    null,
                                    false, 202481
                                )
                            } while (!uiState.k(current, updated))

                            controller.uiEvents.publish(updated)
                            (this.flag as jg7).r = true
                            val id = result.id
                            val openPosition = result.position
                            val openDuration = result.duration
                            val title = result.title
                            // A restricted result opens with an empty title instead of its own.
                            controller.open(id, openPosition, openDuration, if (restricted) "" else title, result.extras, this.enabled, result.options)
                            return Unit
                        }
                    } else {
                        DispatchTask4.unreachable()
                        return null
                    }
                }
            }
        }
    }
}
