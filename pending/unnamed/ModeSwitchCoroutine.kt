/*
 * Moves a ModeSwitcher to the Tabs or Grid placement in one suspending step. The chosen placement
 * is written into pinStore before switchTo is awaited, so the stored placement already shows the
 * new value while the switch is in progress. Label 1 means the switch to Tabs was awaited, and
 * label 2 means the switch to Grid was awaited. Both resume paths only check for a failure and
 * then finish.
 */
package unnamed

class ModeSwitchCoroutine(
    val enabled: Boolean,
    val inputSource: StateHolder?,
    val suppressed: Boolean,
    val controller: ModeSwitcher,
    val settings: ClientSettings?,
    completion: ContinuationFrame?,
) : SuspendLambda2(2, completion), SuspendFunction2 {
    var label: Byte = 0

    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame =
        ModeSwitchCoroutine(enabled, inputSource, suppressed, controller, settings, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val stepper = p1 as CoroutineStepper?
        return (create(p2 as ContinuationFrame?, stepper) as ModeSwitchCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val switcher = controller; val placementState = switcher.pinStore
        if(label.toInt() == 0){ Coroutines.throwOnFailure(result); val isSuppressed = suppressed; val isEnabled = enabled
            val suspended = SuspendState.COROUTINE_SUSPENDED
            val source = inputSource
            // Tabs is chosen only when the coroutine is enabled, the input source is present and
            // in ActiveInputState, the switch is not suppressed, the switcher is open, and its
            // placement is not Trailing.
            if(isEnabled && source != null && source.current is ActiveInputState && !isSuppressed && !switcher.isClosed && switcher.currentPlacement() != TabPlacement.Trailing){
                val placement = TabPlacement.Tabs; placementState.setValue(placement); label = 1; if(switcher.switchTo(placement, ResultSink(1.toByte()), this) == suspended) return suspended
            }else if(switcher.currentPlacement() == TabPlacement.PinPad && !isEnabled){
                val options = settings
                if((options == null || !options.keepPinPad) && !isSuppressed){ val placement = TabPlacement.Grid; placementState.setValue(placement); label = 2; if(switcher.switchTo(placement, ResultSink(1.toByte()), this) == suspended) return suspended }
            }
        }else{
            // Any label other than 1 or 2 at this point means the coroutine was resumed without
            // being started.
            if(label.toInt() != 1 && label.toInt() != 2){
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Coroutines.throwOnFailure(result)
        }
        return UnitValue.INSTANCE
    }
}
