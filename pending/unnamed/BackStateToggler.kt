package unnamed

import kotlin.coroutines.coroutineContext

class BackStateToggler(private val enabled: Boolean, private val targetFlow: MutableValue2<Any?>, private val leftFlow: MutableValue2<Any?>, private val rightFlow: MutableValue2<Any?>, private val focusTarget: Deferred2) {
    suspend fun toggleLeft() {
        // Acts only when left is set, enabled is false and right is clear; the flows must hold
        // Booleans or the cast throws.
        if (leftFlow.value as Boolean && !this.enabled && !(rightFlow.value as Boolean)) {
            targetFlow.value = NavDirection.Back
            // Wait for the next frame before handing focus over.
            FrameClocks.clockOf(coroutineContext).withFrame(ClearAction(24))
            Deferred2.request(focusTarget)
        }
        // Runs on every call, whether or not the branch ran.
        leftFlow.value = this.enabled
    }

    suspend fun toggleRight() {
        // Mirrors toggleLeft, with rightFlow as the gate.
        if (rightFlow.value as Boolean && !this.enabled && !(leftFlow.value as Boolean)) {
            targetFlow.value = ModeType.BACK
            // Wait for the next frame before handing focus over.
            FrameClocks.clockOf(coroutineContext).withFrame(PendingAction(29))
            Deferred2.request(focusTarget)
        }
        rightFlow.value = this.enabled
    }
}
